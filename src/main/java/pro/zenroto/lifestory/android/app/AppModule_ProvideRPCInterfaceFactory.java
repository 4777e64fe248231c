/*
 * Dagger factory for the WebSocketAPI: each get() first takes a WebSocketHelper from its provider,
 * then passes it to AppModule.provideRPCInterface().
 */
package pro.zenroto.lifestory.android.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.network.WebSocketAPI;

/**
 * Calls AppModule.provideRPCInterface() on each get(); scoping is applied by the component.
 */
public final class AppModule_ProvideRPCInterfaceFactory implements Factory<WebSocketAPI> {
  private final AppModule module;
  /**
   * Supplies the helper that the module builds the API from; it is asked again on every get().
   */
  private final Provider<WebSocketHelper> webSocketProvider;

  public AppModule_ProvideRPCInterfaceFactory(AppModule module, Provider<WebSocketHelper> webSocketProvider) {
    assert module != null;
    this.module = module;
    assert webSocketProvider != null;
    this.webSocketProvider = webSocketProvider;
  }

  @Override
  public WebSocketAPI get() {
    WebSocketAPI provided = module.provideRPCInterface(webSocketProvider.get());
    // A null API from the module is turned into a NullPointerException at once rather than handed
    // to the injected classes.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WebSocketAPI> create(AppModule module, Provider<WebSocketHelper> webSocketProvider) {
    return new AppModule_ProvideRPCInterfaceFactory(module, webSocketProvider);
  }
}
