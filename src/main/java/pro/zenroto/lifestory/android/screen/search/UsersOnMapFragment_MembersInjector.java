/*
 * Injects UsersOnMapFragment's dependencies with Dagger, holding one injector for the base
 * fragment and one provider per injected field. injectMembers first runs the base-class injector
 * and then assigns picasso, api, searchFilter and user from their providers' get(), so the base
 * fields are set before these. The static create method only builds an injector from the same five
 * arguments.
 */
package pro.zenroto.lifestory.android.screen.search;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.data.SearchFilter;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment;

public final class UsersOnMapFragment_MembersInjector implements MembersInjector<UsersOnMapFragment> {
  private final MembersInjector<UserMapBaseFragment> supertypeInjector;
  private final Provider<Picasso> picassoProvider;
  private final Provider<ServerApi> apiProvider;
  private final Provider<SearchFilter> searchFilterProvider;
  private final Provider<User> userProvider;

  public UsersOnMapFragment_MembersInjector(
      MembersInjector<UserMapBaseFragment> supertypeInjector, 
      Provider<Picasso> picassoProvider, 
      Provider<ServerApi> apiProvider, 
      Provider<SearchFilter> searchFilterProvider, 
      Provider<User> userProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider is stored
    // and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert searchFilterProvider != null;
    this.searchFilterProvider = searchFilterProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(UsersOnMapFragment instance) {
    // A null fragment fails immediately, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment's fields are injected first, then this class's four fields, in declaration
    // order.
    supertypeInjector.injectMembers(instance);
    instance.picasso = picassoProvider.get();
    instance.api = apiProvider.get();
    instance.searchFilter = searchFilterProvider.get();
    instance.user = userProvider.get();
  }

  public static MembersInjector<UsersOnMapFragment> create(
      MembersInjector<UserMapBaseFragment> supertypeInjector, 
      Provider<Picasso> picassoProvider, 
      Provider<ServerApi> apiProvider, 
      Provider<SearchFilter> searchFilterProvider, 
      Provider<User> userProvider) {  
      return new UsersOnMapFragment_MembersInjector(supertypeInjector, picassoProvider, apiProvider, searchFilterProvider, userProvider);
  }
}
