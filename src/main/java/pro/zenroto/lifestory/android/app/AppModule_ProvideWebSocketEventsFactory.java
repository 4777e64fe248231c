/*
 * Dagger factory for WebSocketEvents: every get() takes a WebSocketHelper from its provider and
 * hands it to AppModule.provideWebSocketEvents().
 */
package pro.zenroto.lifestory.android.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

/**
 * Calls AppModule.provideWebSocketEvents() on each get(); scoping is applied by the component.
 */
public final class AppModule_ProvideWebSocketEventsFactory implements Factory<WebSocketEvents> {
  private final AppModule module;
  /**
   * The helper comes from the provider passed in, and that provider, not this factory, decides
   * whether it is the same helper each time.
   */
  private final Provider<WebSocketHelper> webSocketProvider;

  public AppModule_ProvideWebSocketEventsFactory(AppModule module, Provider<WebSocketHelper> webSocketProvider) {
    assert module != null;
    this.module = module;
    assert webSocketProvider != null;
    this.webSocketProvider = webSocketProvider;
  }

  @Override
  public WebSocketEvents get() {
    WebSocketEvents provided = module.provideWebSocketEvents(webSocketProvider.get());
    // Null from the module is refused at once.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WebSocketEvents> create(AppModule module, Provider<WebSocketHelper> webSocketProvider) {
    return new AppModule_ProvideWebSocketEventsFactory(module, webSocketProvider);
  }
}
