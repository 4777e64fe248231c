/*
 * Dagger factory that gets the App from AppModule.provideApp() on every get() and refuses a null
 * result.
 */
package pro.zenroto.lifestory.android.app;

import dagger.internal.Factory;

/**
 * Calls AppModule.provideApp() on each get(); scoping is applied by the component.
 */
public final class AppModule_ProvideAppFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    // The assert runs only with assertions enabled; otherwise a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public App get() {
    App provided = module.provideApp();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<App> create(AppModule module) {
    return new AppModule_ProvideAppFactory(module);
  }
}
