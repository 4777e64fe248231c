/*
 * Fills OrdersFragment's injected members: it first runs the BaseFragment injector on the same
 * instance, then sets api from the provider. create builds the injector from those two parts.
 */
package pro.zenroto.lifestory.android.screen.orders;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public OrdersFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are stored as
    // given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(OrdersFragment instance) {
    // A null instance fails at once, before any member is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<OrdersFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    return new OrdersFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
