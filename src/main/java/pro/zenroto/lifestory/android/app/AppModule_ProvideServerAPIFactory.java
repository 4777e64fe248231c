/*
 * Dagger factory returning AppModule.provideServerAPI() for every get(), with a null result
 * rejected.
 */
package pro.zenroto.lifestory.android.app;

import dagger.internal.Factory;

import pro.zenroto.lifestory.android.network.ServerApi;

/**
 * Calls AppModule.provideServerAPI() on each get(); scoping is applied by the component.
 */
public final class AppModule_ProvideServerAPIFactory implements Factory<ServerApi> {
  private final AppModule module;

  public AppModule_ProvideServerAPIFactory(AppModule module) {
    // Java assertions are off unless enabled, so a null module may only show up as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ServerApi get() {
    ServerApi provided = module.provideServerAPI();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ServerApi> create(AppModule module) {
    return new AppModule_ProvideServerAPIFactory(module);
  }
}
