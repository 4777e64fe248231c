/*
 * Dagger factory for NetworkUtil. get() constructs a new one from the App that appProvider
 * supplies, with no field injection.
 */
package pro.zenroto.lifestory.android.ensuring;

import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;

/**
 * Builds a new NetworkUtil on each get(); the component keeps a single one.
 */
public final class NetworkUtil_Factory implements Factory<NetworkUtil> {
  private final Provider<App> appProvider;

  public NetworkUtil_Factory(Provider<App> appProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public NetworkUtil get() {
    return new NetworkUtil(appProvider.get());
  }

  public static Factory<NetworkUtil> create(Provider<App> appProvider) {
    return new NetworkUtil_Factory(appProvider);
  }
}
