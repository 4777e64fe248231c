/*
 * Fills RestorePasswordFragment's injected fields. The BaseFragment injector runs first, then api
 * is assigned from its provider. create() is a static factory that wraps the constructor and
 * returns a new injector for each call.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class RestorePasswordFragment_MembersInjector implements MembersInjector<RestorePasswordFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public RestorePasswordFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
    // Active only with assertions enabled. Otherwise null providers pass here and fail in
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(RestorePasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class injection first, so inherited fields are ready before api is set.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<RestorePasswordFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
      return new RestorePasswordFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
