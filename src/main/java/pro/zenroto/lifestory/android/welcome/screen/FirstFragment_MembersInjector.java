/*
 * Fills FirstFragment's injected fields. The BaseFragment injector runs first, then auth and api
 * are assigned from their providers. create() is a static factory that wraps the constructor, so
 * each call builds a new injector around the given providers.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class FirstFragment_MembersInjector implements MembersInjector<FirstFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<User> authProvider;
  private final Provider<ServerApi> apiProvider;

  public FirstFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<User> authProvider, Provider<ServerApi> apiProvider) {  
    // Checked only when assertions are enabled. Otherwise a null provider is stored and fails at
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authProvider != null;
    this.authProvider = authProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(FirstFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members first, so anything BaseFragment injects is set before this class's
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again, so sharing one User across screens depends on the
    // provider's scope.
    instance.auth = authProvider.get();
    instance.api = apiProvider.get();
  }

  public static MembersInjector<FirstFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<User> authProvider, Provider<ServerApi> apiProvider) {  
      return new FirstFragment_MembersInjector(supertypeInjector, authProvider, apiProvider);
  }
}
