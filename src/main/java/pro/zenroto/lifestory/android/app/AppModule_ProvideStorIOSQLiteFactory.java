/*
 * Dagger factory for the StorIOSQLite database access object, taken from
 * AppModule.provideStorIOSQLite() on each get().
 */
package pro.zenroto.lifestory.android.app;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

/**
 * Calls AppModule.provideStorIOSQLite() on each get(); scoping is applied by the component.
 */
public final class AppModule_ProvideStorIOSQLiteFactory implements Factory<StorIOSQLite> {
  private final AppModule module;

  public AppModule_ProvideStorIOSQLiteFactory(AppModule module) {
    // The assert guards only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public StorIOSQLite get() {
    StorIOSQLite provided = module.provideStorIOSQLite();
    // Null from the module is rejected here rather than passed to injected fields.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StorIOSQLite> create(AppModule module) {
    return new AppModule_ProvideStorIOSQLiteFactory(module);
  }
}
