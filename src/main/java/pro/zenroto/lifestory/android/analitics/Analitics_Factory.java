/*
 * Supplies Analitics for dependency injection by taking the App from its provider and passing it
 * to the constructor.
 */
package pro.zenroto.lifestory.android.analitics;

import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;

public final class Analitics_Factory implements Factory<Analitics> {
  private final Provider<App> appProvider;

  public Analitics_Factory(Provider<App> appProvider) {  
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public Analitics get() {  
    // Each call builds a fresh Analitics; reuse of one instance has to come from whatever wraps
    // this factory.
    return new Analitics(appProvider.get());
  }

  public static Factory<Analitics> create(Provider<App> appProvider) {  
    return new Analitics_Factory(appProvider);
  }
}
