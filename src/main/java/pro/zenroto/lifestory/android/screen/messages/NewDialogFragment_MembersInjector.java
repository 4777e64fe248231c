/*
 * Fills the injectable fields of a NewDialogFragment. It first passes the instance to the
 * BaseUsersFragment injector so inherited fields are set, and then assigns api from its provider.
 * The constructor and create both only store these two collaborators, which are then reused for
 * every injection.
 */
package pro.zenroto.lifestory.android.screen.messages;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class NewDialogFragment_MembersInjector implements MembersInjector<NewDialogFragment> {
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public NewDialogFragment_MembersInjector(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // here and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(NewDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection, so whether fragments share one ServerApi depends on how
    // that provider is scoped.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<NewDialogFragment> create(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    return new NewDialogFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
