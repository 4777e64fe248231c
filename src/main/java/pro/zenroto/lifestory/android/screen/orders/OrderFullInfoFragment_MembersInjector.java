/*
 * Fills the order-details fragment's injected fields: the base fragment's injector runs first,
 * then five fields are set from four providers.
 */
package pro.zenroto.lifestory.android.screen.orders;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

public final class OrderFullInfoFragment_MembersInjector implements MembersInjector<OrderFullInfoFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  /**
   * One provider serves both ServerApi fields.
   */
  private final Provider<ServerApi> apiAndServerApiProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<WebSocketAPI> socketApiProvider;
  private final Provider<WebSocketEvents> socketEventsProvider;

  public OrderFullInfoFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiAndServerApiProvider, Provider<Picasso> picassoProvider, Provider<WebSocketAPI> socketApiProvider, Provider<WebSocketEvents> socketEventsProvider) {  
    // These checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiAndServerApiProvider != null;
    this.apiAndServerApiProvider = apiAndServerApiProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert socketApiProvider != null;
    this.socketApiProvider = socketApiProvider;
    assert socketEventsProvider != null;
    this.socketEventsProvider = socketEventsProvider;
  }

  @Override
  public void injectMembers(OrderFullInfoFragment instance) {
    // A null fragment is rejected before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this fragment's own.
    supertypeInjector.injectMembers(instance);
    instance.api = apiAndServerApiProvider.get();
    instance.picasso = picassoProvider.get();
    // get() is called a second time, so api and serverApi are the same object only if the provider
    // returns one shared instance.
    instance.serverApi = apiAndServerApiProvider.get();
    instance.socketApi = socketApiProvider.get();
    instance.socketEvents = socketEventsProvider.get();
  }

  /**
   * Static factory that passes its arguments unchanged to the constructor.
   */
  public static MembersInjector<OrderFullInfoFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiAndServerApiProvider, Provider<Picasso> picassoProvider, Provider<WebSocketAPI> socketApiProvider, Provider<WebSocketEvents> socketEventsProvider) {  
      return new OrderFullInfoFragment_MembersInjector(supertypeInjector, apiAndServerApiProvider, picassoProvider, socketApiProvider, socketEventsProvider);
  }
}
