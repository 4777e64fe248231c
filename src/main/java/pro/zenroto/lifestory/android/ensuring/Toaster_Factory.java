/*
 * Builds a new Toaster on every get() call from the App its provider supplies.
 */
package pro.zenroto.lifestory.android.ensuring;

import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;

public final class Toaster_Factory implements Factory<Toaster> {
  private final Provider<App> appProvider;

  public Toaster_Factory(Provider<App> appProvider) {
    // A null provider is rejected here only when assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public Toaster get() {
    return new Toaster(appProvider.get());
  }

  public static Factory<Toaster> create(Provider<App> appProvider) {
    return new Toaster_Factory(appProvider);
  }
}
