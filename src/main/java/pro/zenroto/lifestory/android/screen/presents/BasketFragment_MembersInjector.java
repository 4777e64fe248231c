/*
 * Dagger members injector for BasketFragment. Each injectMembers call first lets the BaseFragment
 * injector fill the inherited fields. It then takes one instance each of ServerApi, WebSocketAPI,
 * WebSocketEvents and Picasso from their providers and assigns them to the fragment's fields. The
 * providers are fixed at construction and are asked again on every injection.
 */
package pro.zenroto.lifestory.android.screen.presents;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

public final class BasketFragment_MembersInjector implements MembersInjector<BasketFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<WebSocketAPI> socketApiProvider;
  private final Provider<WebSocketEvents> socketEventsProvider;
  /**
   * One provider per injected field of BasketFragment, matched by type.
   */
  private final Provider<Picasso> picassoProvider;

  public BasketFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<WebSocketAPI> socketApiProvider,
      Provider<WebSocketEvents> socketEventsProvider,
      Provider<Picasso> picassoProvider) {  
    // Null checks only apply when JVM assertions are enabled; otherwise each reference is stored
    // unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert socketApiProvider != null;
    this.socketApiProvider = socketApiProvider;
    assert socketEventsProvider != null;
    this.socketEventsProvider = socketEventsProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(BasketFragment instance) {  
    // Rejects a null fragment with a NullPointerException before any injection is done.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.socketApi = socketApiProvider.get();
    instance.socketEvents = socketEventsProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Static factory that forwards the supertype injector and the four providers, in the same order,
   * to the constructor.
   */
  public static MembersInjector<BasketFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<WebSocketAPI> socketApiProvider,
      Provider<WebSocketEvents> socketEventsProvider,
      Provider<Picasso> picassoProvider) {  
    return new BasketFragment_MembersInjector(
        supertypeInjector, apiProvider, socketApiProvider, socketEventsProvider, picassoProvider);
  }
}
