/*
 * Injects the older post fragment. After the base fragment's injector, it assigns the server API,
 * Picasso and the photo placer from their providers, in that order. The static create method
 * builds it from the four providers. The constructor's null checks are asserts, so they apply only
 * when assertions are enabled. A null target is rejected with a NullPointerException before any
 * provider is asked.
 */
package pro.zenroto.lifestory.android.screen.profile;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class PostFragmentOld_MembersInjector implements MembersInjector<PostFragmentOld> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<PhotoPlacer> photoPlacerProvider;

  public PostFragmentOld_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<PhotoPlacer> photoPlacerProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert photoPlacerProvider != null;
    this.photoPlacerProvider = photoPlacerProvider;
  }

  @Override
  public void injectMembers(PostFragmentOld instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment's injector runs first, so its fields are in place before this class's own
    // fields are assigned.
    supertypeInjector.injectMembers(instance);
    // Each get() asks the provider again. Whether the fragment gets a shared or a new object
    // depends on how that provider is bound.
    instance.api = apiProvider.get();
    instance.picasso = picassoProvider.get();
    instance.photoPlacer = photoPlacerProvider.get();
  }

  public static MembersInjector<PostFragmentOld> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<PhotoPlacer> photoPlacerProvider) {  
    return new PostFragmentOld_MembersInjector(supertypeInjector, apiProvider, picassoProvider, photoPlacerProvider);
  }
}
