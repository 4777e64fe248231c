/*
 * Fills the injectable fields of a RemoveUsersFromTalkFragment. It first runs the
 * BaseUsersFragment injector for inherited fields, and then sets api from the provider. The
 * constructor and create both just store these two collaborators, which every call to
 * injectMembers reuses.
 */
package pro.zenroto.lifestory.android.screen.messages;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class RemoveUsersFromTalkFragment_MembersInjector
    implements MembersInjector<RemoveUsersFromTalkFragment> {
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public RemoveUsersFromTalkFragment_MembersInjector(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null argument is
    // stored and fails later, during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(RemoveUsersFromTalkFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked for a ServerApi on each injection; sharing depends on the provider's
    // own scoping.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<RemoveUsersFromTalkFragment> create(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    return new RemoveUsersFromTalkFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
