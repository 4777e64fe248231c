/*
 * Dagger members injector for PresentsFragment. injectMembers first runs the BaseEventsFragment
 * injector and then fills the api and user fields from their providers. Each call asks the
 * providers again, so their scoping decides whether the same instances come back.
 */
package pro.zenroto.lifestory.android.screen.presents;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.events.BaseEventsFragment;

public final class PresentsFragment_MembersInjector implements MembersInjector<PresentsFragment> {
  private final MembersInjector<BaseEventsFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<User> userProvider;

  public PresentsFragment_MembersInjector(MembersInjector<BaseEventsFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<User> userProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(PresentsFragment instance) {
    // A null instance fails at once, before the supertype injector sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.user = userProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<PresentsFragment> create(
      MembersInjector<BaseEventsFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<User> userProvider) {
    return new PresentsFragment_MembersInjector(supertypeInjector, apiProvider, userProvider);
  }
}
