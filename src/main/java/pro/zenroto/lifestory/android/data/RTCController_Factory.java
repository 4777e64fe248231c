/*
 * Builds an RTCController for Dagger. Each get() takes one value from each of four providers and
 * passes them to the constructor. create() is a static wrapper around the constructor, and the
 * asserts reject null providers only when Java assertions are enabled.
 */
package pro.zenroto.lifestory.android.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.DatabaseLog;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

public final class RTCController_Factory implements Factory<RTCController> {
  private final Provider<App> appProvider;

  private final Provider<WebSocketAPI> apiProvider;

  private final Provider<WebSocketEvents> eventsProvider;

  private final Provider<DatabaseLog> logProvider;

  public RTCController_Factory(
      Provider<App> appProvider,
      Provider<WebSocketAPI> apiProvider,
      Provider<WebSocketEvents> eventsProvider,
      Provider<DatabaseLog> logProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert logProvider != null;
    this.logProvider = logProvider;
  }

  @Override
  public RTCController get() {
    // Every call builds a new RTCController. The providers are called in constructor-parameter
    // order: app, api, events, then log.
    return new RTCController(
        appProvider.get(), apiProvider.get(), eventsProvider.get(), logProvider.get());
  }

  public static Factory<RTCController> create(
      Provider<App> appProvider,
      Provider<WebSocketAPI> apiProvider,
      Provider<WebSocketEvents> eventsProvider,
      Provider<DatabaseLog> logProvider) {
    return new RTCController_Factory(appProvider, apiProvider, eventsProvider, logProvider);
  }
}
