/*
 * Injects a UserFromPushFragment. BaseFragment's fields are filled through supertypeInjector
 * first, then api takes one value from its provider per injection.
 */
package pro.zenroto.lifestory.android.screen.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class UserFromPushFragment_MembersInjector implements MembersInjector<UserFromPushFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  /**
   * The null checks are assertions and run only when assertions are enabled.
   */
  public UserFromPushFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(UserFromPushFragment instance) {
    // A null fragment is refused before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<UserFromPushFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    return new UserFromPushFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
