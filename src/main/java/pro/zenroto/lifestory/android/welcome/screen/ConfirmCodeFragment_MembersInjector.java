/*
 * Fills ConfirmCodeFragment's injected fields. The BaseFragment injector runs first, then
 * analitics and api are assigned from their providers. create() is a static factory that only
 * wraps the constructor, so each call returns a new injector holding the given providers.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class ConfirmCodeFragment_MembersInjector implements MembersInjector<ConfirmCodeFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Analitics> analiticsProvider;
  private final Provider<ServerApi> apiProvider;

  public ConfirmCodeFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<Analitics> analiticsProvider, Provider<ServerApi> apiProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analiticsProvider != null;
    this.analiticsProvider = analiticsProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(ConfirmCodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are injected before this class's own, so inherited state is in place
    // first.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so whether fragments share one instance depends on the
    // provider's scope.
    instance.analitics = analiticsProvider.get();
    instance.api = apiProvider.get();
  }

  public static MembersInjector<ConfirmCodeFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<Analitics> analiticsProvider, Provider<ServerApi> apiProvider) {  
      return new ConfirmCodeFragment_MembersInjector(supertypeInjector, analiticsProvider, apiProvider);
  }
}
