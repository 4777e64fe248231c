/*
 * Fills the friend picker's injected fields. The user-list base injector runs first, then the
 * server API from its provider is assigned to api.
 */
package pro.zenroto.lifestory.android.screen.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class SelectUserFragment_MembersInjector implements MembersInjector<SelectUserFragment> {
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  
  public SelectUserFragment_MembersInjector(MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
    // These asserts check only when assertions are enabled. Otherwise a null provider would
    // surface later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(SelectUserFragment instance) {  
    // A null fragment fails at once with an explicit message instead of failing inside the
    // supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before this class's own api field.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  /**
   * Static factory that forwards both non-null arguments to the constructor.
   */
  public static MembersInjector<SelectUserFragment> create(MembersInjector<BaseUsersFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
      return new SelectUserFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
