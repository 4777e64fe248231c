/*
 * Fills a SelectPhotosFragment's picasso and uploader fields from two providers after the
 * BasePhotoSelectFragment injector has filled the inherited fields. The providers are stored once,
 * through the constructor or the static create factory, and asked again on each injectMembers
 * call. Null providers are checked only by assert, and a null fragment throws a
 * NullPointerException before any provider is asked.
 */
package pro.zenroto.lifestory.android.screen.profile;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.ensuring.PhotosUploader;

public final class SelectPhotosFragment_MembersInjector
    implements MembersInjector<SelectPhotosFragment> {
  /**
   * Covers the fields declared in BasePhotoSelectFragment, which are injected before this class's
   * own.
   */
  private final MembersInjector<BasePhotoSelectFragment> supertypeInjector;
  private final Provider<Picasso> picassoProvider;
  private final Provider<PhotosUploader> uploaderProvider;

  public SelectPhotosFragment_MembersInjector(
      MembersInjector<BasePhotoSelectFragment> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<PhotosUploader> uploaderProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert uploaderProvider != null;
    this.uploaderProvider = uploaderProvider;
  }

  @Override
  public void injectMembers(SelectPhotosFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the parent injector first means the base class's dependencies are set before picasso
    // and uploader.
    supertypeInjector.injectMembers(instance);
    instance.picasso = picassoProvider.get();
    instance.uploader = uploaderProvider.get();
  }

  /**
   * Static factory that passes its three arguments to the constructor in the same order.
   */
  public static MembersInjector<SelectPhotosFragment> create(
      MembersInjector<BasePhotoSelectFragment> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<PhotosUploader> uploaderProvider) {  
    return new SelectPhotosFragment_MembersInjector(supertypeInjector, picassoProvider, uploaderProvider);
  }
}
