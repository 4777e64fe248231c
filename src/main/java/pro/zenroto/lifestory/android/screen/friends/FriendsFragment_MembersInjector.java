/*
 * Dagger members injector for FriendsFragment. It first runs the UserMapBaseFragment injector,
 * then sets api and user from their providers, calling each provider once per injection. create is
 * a static factory that wraps the constructor.
 */
package pro.zenroto.lifestory.android.screen.friends;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment;

public final class FriendsFragment_MembersInjector implements MembersInjector<FriendsFragment> {
  private final MembersInjector<UserMapBaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<User> userProvider;

  public FriendsFragment_MembersInjector(MembersInjector<UserMapBaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider, Provider<User> userProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(FriendsFragment instance) {  
    // A null instance fails at once with a message, before the supertype injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.user = userProvider.get();
  }

  public static MembersInjector<FriendsFragment> create(MembersInjector<UserMapBaseFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<User> userProvider) {  
      return new FriendsFragment_MembersInjector(supertypeInjector, apiProvider, userProvider);
  }
}
