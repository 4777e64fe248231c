/*
 * Dagger factory for LocationHelper. get() constructs a new one from the App that appProvider
 * supplies. LocationHelper has no injected fields, so no members injector is involved.
 */
package pro.zenroto.lifestory.android.ensuring;

import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;

/**
 * Builds a new LocationHelper on each get(); the component keeps a single one.
 */
public final class LocationHelper_Factory implements Factory<LocationHelper> {
  private final Provider<App> appProvider;

  public LocationHelper_Factory(Provider<App> appProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public LocationHelper get() {
    return new LocationHelper(appProvider.get());
  }

  public static Factory<LocationHelper> create(Provider<App> appProvider) {
    return new LocationHelper_Factory(appProvider);
  }
}
