/*
 * Fills the injectable fields of a CallFragment from five providers. The BaseFragment injector
 * runs first, then the socket API, socket events, RTC controller and Picasso fields are each set
 * from a get() call on their provider. The constructor and the create factory only store the
 * providers, so nothing is fetched until injectMembers runs.
 */
package pro.zenroto.lifestory.android.screen.calling;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.RTCController;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

public final class CallFragment_MembersInjector implements MembersInjector<CallFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WebSocketAPI> apiProvider;
  private final Provider<WebSocketEvents> eventsProvider;
  private final Provider<RTCController> rtcControllerProvider;
  private final Provider<Picasso> picassoProvider;

  public CallFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WebSocketAPI> apiProvider,
      Provider<WebSocketEvents> eventsProvider,
      Provider<RTCController> rtcControllerProvider,
      Provider<Picasso> picassoProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and shows up only as a NullPointerException once injectMembers calls get() on
    // it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert rtcControllerProvider != null;
    this.rtcControllerProvider = rtcControllerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(CallFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are injected before this class's own, so BaseFragment state is in
    // place when the four fields below are assigned.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.events = eventsProvider.get();
    instance.rtcController = rtcControllerProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Static factory that takes the providers in the same order as the constructor.
   */
  public static MembersInjector<CallFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<WebSocketAPI> apiProvider,
      Provider<WebSocketEvents> eventsProvider,
      Provider<RTCController> rtcControllerProvider,
      Provider<Picasso> picassoProvider) {
    return new CallFragment_MembersInjector(
        supertypeInjector, apiProvider, eventsProvider, rtcControllerProvider, picassoProvider);
  }
}
