/*
 * Performs Dagger field injection for GlobalSearchFragment: the BaseFragment injector fills the
 * inherited fields first, then a ServerApi taken from the provider is written straight into the
 * fragment's api field, so that field must stay non-private. The constructor, or the static create
 * factory, stores both collaborators for later injectMembers calls.
 */
package pro.zenroto.lifestory.android.screen.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class GlobalSearchFragment_MembersInjector implements MembersInjector<GlobalSearchFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public GlobalSearchFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and throws a NullPointerException at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(GlobalSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<GlobalSearchFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider) {
    return new GlobalSearchFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
