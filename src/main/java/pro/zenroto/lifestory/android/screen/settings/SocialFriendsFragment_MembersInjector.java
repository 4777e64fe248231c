/*
 * Sets a SocialFriendsFragment's api and picasso fields after the BaseUsersFragment injector has
 * filled the inherited ones. Each field takes its provider's value at injection time.
 */
package pro.zenroto.lifestory.android.screen.settings;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class SocialFriendsFragment_MembersInjector implements MembersInjector<SocialFriendsFragment> {
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<Picasso> picassoProvider;

  /**
   * These asserts check the arguments only when assertions are enabled.
   */
  public SocialFriendsFragment_MembersInjector(MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<Picasso> picassoProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(SocialFriendsFragment instance) {
    // A null instance is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static MembersInjector<SocialFriendsFragment> create(MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<Picasso> picassoProvider) {
    return new SocialFriendsFragment_MembersInjector(supertypeInjector, apiProvider, picassoProvider);
  }
}
