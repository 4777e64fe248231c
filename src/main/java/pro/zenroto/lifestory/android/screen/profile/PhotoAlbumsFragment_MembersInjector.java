/*
 * Fills a PhotoAlbumsFragment's injected fields: first the base fragment's members through the
 * supertype injector, then api from its provider. create is the factory that pairs the two.
 */
package pro.zenroto.lifestory.android.screen.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class PhotoAlbumsFragment_MembersInjector implements MembersInjector<PhotoAlbumsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public PhotoAlbumsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider) {  
    // These checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(PhotoAlbumsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get() on each injection, so every instance receives whatever the provider supplies at
    // that moment.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<PhotoAlbumsFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
      return new PhotoAlbumsFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
