/*
 * Creates WebSocketHelper instances for dependency injection. The constructor keeps four
 * providers, and each get() call asks every provider for a value and builds a new helper from
 * them.
 */
package pro.zenroto.lifestory.android.ensuring;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;

public final class WebSocketHelper_Factory implements Factory<WebSocketHelper> {
  private final Provider<NetworkUtil> networkUtilProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<App> appProvider;
  private final Provider<DatabaseLog> logProvider;

  public WebSocketHelper_Factory(
      Provider<NetworkUtil> networkUtilProvider,
      Provider<Gson> gsonProvider,
      Provider<App> appProvider,
      Provider<DatabaseLog> logProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise a null is
    // stored and fails later inside get().
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert logProvider != null;
    this.logProvider = logProvider;
  }

  @Override
  public WebSocketHelper get() {
    // The argument order must match the WebSocketHelper constructor: network util, Gson, App, then
    // log.
    return new WebSocketHelper(
        networkUtilProvider.get(), gsonProvider.get(), appProvider.get(), logProvider.get());
  }

  /**
   * Static shortcut to the constructor that returns the object as the Factory interface.
   */
  public static Factory<WebSocketHelper> create(
      Provider<NetworkUtil> networkUtilProvider,
      Provider<Gson> gsonProvider,
      Provider<App> appProvider,
      Provider<DatabaseLog> logProvider) {
    return new WebSocketHelper_Factory(networkUtilProvider, gsonProvider, appProvider, logProvider);
  }
}
