/*
 * Fills a SocialPhotosFragment's injected fields under Dagger's MembersInjector contract. The
 * BasePhotoSelectFragment injector runs first, then api and uploader are each set from their
 * Provider. Because the providers are stored rather than their results, every injectMembers call
 * fetches again.
 */
package pro.zenroto.lifestory.android.screen.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class SocialPhotosFragment_MembersInjector
    implements MembersInjector<SocialPhotosFragment> {
  private final MembersInjector<BasePhotoSelectFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<PhotosUploader> uploaderProvider;

  public SocialPhotosFragment_MembersInjector(
      MembersInjector<BasePhotoSelectFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<PhotosUploader> uploaderProvider) {
    // These are assert statements, so they check for null only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert uploaderProvider != null;
    this.uploaderProvider = uploaderProvider;
  }

  @Override
  public void injectMembers(SocialPhotosFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the supertype injector first sets inherited fields before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.uploader = uploaderProvider.get();
  }

  public static MembersInjector<SocialPhotosFragment> create(
      MembersInjector<BasePhotoSelectFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<PhotosUploader> uploaderProvider) {
    return new SocialPhotosFragment_MembersInjector(supertypeInjector, apiProvider, uploaderProvider);
  }
}
