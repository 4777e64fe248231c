/*
 * Fills InviteUsersAfishaFragment's injected fields. injectMembers first lets the BaseFragment
 * injector fill the inherited fields, then sets api from the provider, asking the provider on
 * every call. create is a static factory that calls the same constructor.
 */
package pro.zenroto.lifestory.android.screen.events;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class InviteUsersAfishaFragment_MembersInjector implements MembersInjector<InviteUsersAfishaFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled; otherwise nulls are stored
   * as given.
   */
  public InviteUsersAfishaFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null; 
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(InviteUsersAfishaFragment instance) {  
    // A null target fails at once with a NullPointerException, before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<InviteUsersAfishaFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
    return new InviteUsersAfishaFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
