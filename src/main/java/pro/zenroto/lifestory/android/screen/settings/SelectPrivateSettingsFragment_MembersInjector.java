/*
 * Fills the fragment's injected fields. The base fragment's injector runs first, then api and user
 * are taken from their providers on every call. The static create method builds the injector from
 * the three dependencies.
 */
package pro.zenroto.lifestory.android.screen.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class SelectPrivateSettingsFragment_MembersInjector implements MembersInjector<SelectPrivateSettingsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<User> userProvider;

  /**
   * The asserts reject null dependencies only when assertions are enabled; otherwise a null is
   * stored and shows up later as a failure in injectMembers.
   */
  public SelectPrivateSettingsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<User> userProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(SelectPrivateSettingsFragment instance) {  
    // A null target throws before any injection happens, so no partial injection can occur.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.user = userProvider.get();
  }

  public static MembersInjector<SelectPrivateSettingsFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<User> userProvider) {  
      return new SelectPrivateSettingsFragment_MembersInjector(supertypeInjector, apiProvider, userProvider);
  }
}
