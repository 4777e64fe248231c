/*
 * Fills BlackListFragment's injected fields as a Dagger members injector. It runs the
 * BaseUsersFragment injector first for inherited fields, then sets api from its provider. A null
 * instance throws NullPointerException. The constructor's null checks are asserts and run only
 * when assertions are enabled. create is a static factory for the same constructor.
 */
package pro.zenroto.lifestory.android.screen.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class BlackListFragment_MembersInjector implements MembersInjector<BlackListFragment> {
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public BlackListFragment_MembersInjector(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(BlackListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before api, so superclass members are set by the time this
    // fragment's own field is.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<BlackListFragment> create(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    return new BlackListFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
