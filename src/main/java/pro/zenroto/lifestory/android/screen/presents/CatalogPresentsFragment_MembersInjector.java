/*
 * Fills a CatalogPresentsFragment's injected fields: it runs the BaseFragment injector first, then
 * sets api from its provider. Both dependencies are checked only by assertions at construction. A
 * null fragment is rejected with NullPointerException.
 */
package pro.zenroto.lifestory.android.screen.presents;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class CatalogPresentsFragment_MembersInjector implements MembersInjector<CatalogPresentsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public CatalogPresentsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(CatalogPresentsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before api, and api is obtained with one provider call per
    // injection.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<CatalogPresentsFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider) {  
    return new CatalogPresentsFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
