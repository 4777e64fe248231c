/*
 * Fills an AdditionalGiftsFragment's dependencies for Dagger: injectMembers first runs the
 * BaseFragment injector on the instance and then sets api from its provider, so base class fields
 * are ready before the fragment's own.
 */
package pro.zenroto.lifestory.android.screen.presents;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class AdditionalGiftsFragment_MembersInjector implements MembersInjector<AdditionalGiftsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public AdditionalGiftsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise the arguments are
    // stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(AdditionalGiftsFragment instance) {
    // A null instance fails with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<AdditionalGiftsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
    return new AdditionalGiftsFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
