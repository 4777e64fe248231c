/*
 * Injects OrderFullFragment's ServerApi and Picasso fields with Dagger. It runs the BaseFragment
 * injector first, so inherited fields are filled before this class's own fields. Each injection
 * asks the providers for fresh instances. The constructor asserts that its arguments are non-null,
 * which is checked only when assertions are enabled. The static create method builds the injector
 * from the same three arguments.
 */
package pro.zenroto.lifestory.android.screen.orders;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class OrderFullFragment_MembersInjector
    implements MembersInjector<OrderFullFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<Picasso> picassoProvider;

  public OrderFullFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<Picasso> picassoProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(OrderFullFragment instance) {
    // A null instance fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException(
          "Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static MembersInjector<OrderFullFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<Picasso> picassoProvider) {
    return new OrderFullFragment_MembersInjector(supertypeInjector, apiProvider, picassoProvider);
  }
}
