/*
 * Dagger factory that reads SharedPreferences from AppModule.provideSharedPreferences() each time
 * get() runs.
 */
package pro.zenroto.lifestory.android.app;

import android.content.SharedPreferences;

import dagger.internal.Factory;

/**
 * Calls AppModule.provideSharedPreferences() on each get(); scoping is applied by the component.
 */
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    SharedPreferences provided = module.provideSharedPreferences();
    // Null is refused with a NullPointerException naming the @Provides rule, so the failure shows
    // at injection time.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<SharedPreferences> create(AppModule module) {
    return new AppModule_ProvideSharedPreferencesFactory(module);
  }
}
