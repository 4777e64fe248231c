/*
 * Dagger members injector: create is given the superclass injector and three providers, and
 * injectMembers fills the BaseUsersFragment fields first and then this class's own api, picasso
 * and user.
 */
package pro.zenroto.lifestory.android.screen.friends;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class RelationRequestsFragment_MembersInjector implements MembersInjector<RelationRequestsFragment> {
  /**
   * Fills the fields declared in BaseUsersFragment, so subclass injection does not repeat them.
   */
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<User> userProvider;

  public RelationRequestsFragment_MembersInjector(MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<User> userProvider) {
    // Like the other asserts, this only runs when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(RelationRequestsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass runs first, so its fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.picasso = picassoProvider.get();
    // Each field gets the provider's current value; sharing depends on each provider's scope.
    instance.user = userProvider.get();
  }

  public static MembersInjector<RelationRequestsFragment> create(MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<User> userProvider) {
    return new RelationRequestsFragment_MembersInjector(supertypeInjector, apiProvider, picassoProvider, userProvider);
  }
}
