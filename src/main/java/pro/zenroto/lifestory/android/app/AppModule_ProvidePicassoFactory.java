/*
 * Dagger factory that hands out the Picasso that AppModule.providePicasso() returns, one module
 * call per get().
 */
package pro.zenroto.lifestory.android.app;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

/**
 * Calls AppModule.providePicasso() on each get(); scoping is applied by the component.
 */
public final class AppModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final AppModule module;

  public AppModule_ProvidePicassoFactory(AppModule module) {
    // Assertions may be off, so this null check on the module is not certain to run.
    assert module != null;
    this.module = module;
  }

  @Override
  public Picasso get() {
    Picasso provided = module.providePicasso();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Picasso> create(AppModule module) {
    return new AppModule_ProvidePicassoFactory(module);
  }
}
