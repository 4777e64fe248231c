/*
 * Dagger factory that asks AppModule.provideGson() for a Gson on each call of get(), throwing
 * instead of passing on null.
 */
package pro.zenroto.lifestory.android.app;

import com.google.gson.Gson;

import dagger.internal.Factory;

/**
 * Calls AppModule.provideGson() on each get(); scoping is applied by the component.
 */
public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_ProvideGsonFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.provideGson();
    // A null from the module becomes a NullPointerException here, so users of the Gson never see
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(AppModule module) {
    return new AppModule_ProvideGsonFactory(module);
  }
}
