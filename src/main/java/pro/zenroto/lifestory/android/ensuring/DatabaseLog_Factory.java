/*
 * Dagger factory: each get takes a StorIOSQLite from the provider and builds a DatabaseLog, and
 * create wraps a provider into a factory.
 */
package pro.zenroto.lifestory.android.ensuring;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DatabaseLog on each get(); the component keeps a single one.
 */
public final class DatabaseLog_Factory implements Factory<DatabaseLog> {
  private final Provider<StorIOSQLite> dbProvider;

  public DatabaseLog_Factory(Provider<StorIOSQLite> dbProvider) {
    // Checked only when assertions are enabled.
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public DatabaseLog get() {
    return new DatabaseLog(dbProvider.get());
  }

  public static Factory<DatabaseLog> create(Provider<StorIOSQLite> dbProvider) {
    return new DatabaseLog_Factory(dbProvider);
  }
}
