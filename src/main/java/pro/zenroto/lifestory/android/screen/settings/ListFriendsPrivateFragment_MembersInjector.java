/*
 * Fills ListFriendsPrivateFragment's injected fields as a Dagger members injector. It runs the
 * BaseFragment injector first for inherited fields, then sets api from its provider. A null
 * instance throws NullPointerException. The constructor checks for null arguments only through
 * asserts, which run only when assertions are enabled. create is a static factory wrapping the
 * constructor.
 */
package pro.zenroto.lifestory.android.screen.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class ListFriendsPrivateFragment_MembersInjector
    implements MembersInjector<ListFriendsPrivateFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public ListFriendsPrivateFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(ListFriendsPrivateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before api, so superclass members are set by the time this
    // fragment's own field is.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<ListFriendsPrivateFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    return new ListFriendsPrivateFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
