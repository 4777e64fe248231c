/*
 * Fills the injected fields of a photo gallery fragment. The base fragment's injector runs first,
 * then a Picasso instance and the server API are taken from their providers and stored on the
 * fragment. Instances come from the static create method. Each injection call asks the providers
 * again, so whether two fragments share an object depends on how the providers are bound.
 */
package pro.zenroto.lifestory.android.screen.profile;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class PhotoGalleryFragment_MembersInjector implements MembersInjector<PhotoGalleryFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Picasso> picassoProvider;
  private final Provider<ServerApi> apiProvider;

  public PhotoGalleryFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<Picasso> picassoProvider, Provider<ServerApi> apiProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(PhotoGalleryFragment instance) {  
    // A null target is rejected before any provider is asked, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.picasso = picassoProvider.get();
    instance.api = apiProvider.get();
  }

  public static MembersInjector<PhotoGalleryFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<Picasso> picassoProvider, Provider<ServerApi> apiProvider) {  
    return new PhotoGalleryFragment_MembersInjector(supertypeInjector, picassoProvider, apiProvider);
  }
}
