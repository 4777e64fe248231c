/*
 * Fills a ComplaintFragment's injected fields: injectMembers rejects a null target, lets the
 * BaseFragment injector set the inherited fields, then sets api from its provider. create is a
 * plain factory that builds the same injector.
 */
package pro.zenroto.lifestory.android.screen.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

@SuppressWarnings("unchecked")
public final class ComplaintFragment_MembersInjector implements MembersInjector<ComplaintFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public ComplaintFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(ComplaintFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own field, so the fragment is complete from
    // the base class down.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<ComplaintFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    return new ComplaintFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
