/*
 * Fills an AddUsersToTalkFragment's injected fields. It first applies everything BaseUsersFragment
 * needs through the supertype injector, then sets api from its provider. create pairs the two.
 */
package pro.zenroto.lifestory.android.screen.messages;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class AddUsersToTalkFragment_MembersInjector
    implements MembersInjector<AddUsersToTalkFragment> {
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public AddUsersToTalkFragment_MembersInjector(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    // These null checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(AddUsersToTalkFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each injection, so each fragment gets whatever instance it
    // supplies.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<AddUsersToTalkFragment> create(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    return new AddUsersToTalkFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
