/*
 * Fills the injectable fields of a SelectUsersToTalkFragment. It first runs the BaseUsersFragment
 * injector for inherited fields, and then assigns api from its provider. The constructor and
 * create only store these two collaborators, which are reused on each injection.
 */
package pro.zenroto.lifestory.android.screen.messages;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class SelectUsersToTalkFragment_MembersInjector
    implements MembersInjector<SelectUsersToTalkFragment> {
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public SelectUsersToTalkFragment_MembersInjector(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise null arguments are kept
    // and fail later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(SelectUsersToTalkFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() runs once per injection, so whether fragments share an instance depends on the
    // provider.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<SelectUsersToTalkFragment> create(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    return new SelectUsersToTalkFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
