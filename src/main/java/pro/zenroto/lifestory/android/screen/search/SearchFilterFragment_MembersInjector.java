/*
 * Performs Dagger field injection for SearchFilterFragment: the BaseFragment injector fills the
 * inherited fields first, then a ServerApi, a SearchFilter and a User are taken from their
 * providers and written straight into the fragment's fields. Those fields must therefore stay
 * non-private. The constructor, or the static create factory, keeps the four collaborators, and
 * injectMembers can then be called for each new fragment instance.
 */
package pro.zenroto.lifestory.android.screen.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.SearchFilter;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class SearchFilterFragment_MembersInjector implements MembersInjector<SearchFilterFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<SearchFilter> searchFilterProvider;
  private final Provider<User> userProvider;

  public SearchFilterFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<SearchFilter> searchFilterProvider,
      Provider<User> userProvider) {
    // These asserts only run when JVM assertions are enabled, so a null provider can otherwise be
    // stored and fail later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert searchFilterProvider != null;
    this.searchFilterProvider = searchFilterProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(SearchFilterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled before the subclass fields, and each provider's get() is called once
    // per injected fragment.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.searchFilter = searchFilterProvider.get();
    instance.user = userProvider.get();
  }

  public static MembersInjector<SearchFilterFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<SearchFilter> searchFilterProvider,
      Provider<User> userProvider) {
    return new SearchFilterFragment_MembersInjector(
        supertypeInjector, apiProvider, searchFilterProvider, userProvider);
  }
}
