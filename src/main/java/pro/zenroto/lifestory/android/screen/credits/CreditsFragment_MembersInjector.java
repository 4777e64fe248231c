/*
 * Fills the injectable fields of a CreditsFragment. The BaseFragment injector runs first, then the
 * server API, socket API, socket events and analytics fields are each assigned from a get() call
 * on their provider. Construction only stores the providers, so nothing is obtained until
 * injectMembers is called on a non-null fragment.
 */
package pro.zenroto.lifestory.android.screen.credits;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

public final class CreditsFragment_MembersInjector implements MembersInjector<CreditsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<WebSocketAPI> socketApiProvider;
  private final Provider<WebSocketEvents> socketEventsProvider;
  private final Provider<Analitics> analiticsProvider;

  public CreditsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<WebSocketAPI> socketApiProvider,
      Provider<WebSocketEvents> socketEventsProvider,
      Provider<Analitics> analiticsProvider) {
    // Java asserts are active only when assertions are enabled; with them off, a null provider is
    // accepted here and fails only when injectMembers calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert socketApiProvider != null;
    this.socketApiProvider = socketApiProvider;
    assert socketEventsProvider != null;
    this.socketEventsProvider = socketEventsProvider;
    assert analiticsProvider != null;
    this.analiticsProvider = analiticsProvider;
  }

  @Override
  public void injectMembers(CreditsFragment instance) {
    // A null target is rejected before any provider is touched, so no dependency is obtained for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first, matching the order used for every subclass injector that delegates to
    // the BaseFragment injector.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.socketApi = socketApiProvider.get();
    instance.socketEvents = socketEventsProvider.get();
    instance.analitics = analiticsProvider.get();
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor.
   */
  public static MembersInjector<CreditsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<WebSocketAPI> socketApiProvider,
      Provider<WebSocketEvents> socketEventsProvider,
      Provider<Analitics> analiticsProvider) {
    return new CreditsFragment_MembersInjector(
        supertypeInjector, apiProvider, socketApiProvider, socketEventsProvider, analiticsProvider);
  }
}
