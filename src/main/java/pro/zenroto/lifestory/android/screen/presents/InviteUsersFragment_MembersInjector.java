/*
 * Fills the injected fields of an InviteUsersFragment. It first delegates to the injector for
 * BaseUsersFragment so the inherited fields are set, then assigns a ServerApi taken from the
 * provider to the fragment's api field.
 */
package pro.zenroto.lifestory.android.screen.presents;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class InviteUsersFragment_MembersInjector implements MembersInjector<InviteUsersFragment> {
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public InviteUsersFragment_MembersInjector(MembersInjector<BaseUsersFragment> supertypeInjector,
      Provider<ServerApi> apiProvider) {
    // The asserts check only when assertions are enabled; otherwise a null argument is stored and
    // fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(InviteUsersFragment instance) {
    // A null target is rejected before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<InviteUsersFragment> create(MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    return new InviteUsersFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
