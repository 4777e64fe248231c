/*
 * Fills the @Inject fields of a SearchCityFragment. The BaseFragment injector runs first for the
 * inherited fields, then api is taken from the ServerApi Provider on each call. create is a static
 * factory that does the same as the constructor.
 */
package pro.zenroto.lifestory.android.screen.dialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class SearchCityFragment_MembersInjector implements MembersInjector<SearchCityFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public SearchCityFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(SearchCityFragment instance) {
    // Injecting into null fails fast with a NullPointerException, before the parent injector is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<SearchCityFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    return new SearchCityFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
