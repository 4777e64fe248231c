/*
 * Fills a NewProfileFragment's injected fields. injectMembers rejects a null target with a
 * NullPointerException, hands the instance to the BaseUsersFragment injector for the inherited
 * fields, then sets the API client, photo placer and photo uploader from their providers. The
 * providers are kept from construction and queried on every injection. Whether repeated injections
 * get fresh objects therefore depends on each provider's scope. create returns a new injector
 * built from the same arguments.
 */
package pro.zenroto.lifestory.android.screen.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

@SuppressWarnings("unchecked")
public final class NewProfileFragment_MembersInjector implements MembersInjector<NewProfileFragment> {
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<PhotoPlacer> photoPlacerProvider;
  private final Provider<PhotosUploader> photosUploaderProvider;

  public NewProfileFragment_MembersInjector(
      MembersInjector<BaseUsersFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<PhotoPlacer> photoPlacerProvider,
      Provider<PhotosUploader> photosUploaderProvider) {
    // These asserts apply only when the JVM has assertions enabled; with them off, a null provider
    // is stored and fails at its first get() during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert photoPlacerProvider != null;
    this.photoPlacerProvider = photoPlacerProvider;
    assert photosUploaderProvider != null;
    this.photosUploaderProvider = photosUploaderProvider;
  }

  @Override
  public void injectMembers(NewProfileFragment instance) {
    // A null target fails here, before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first; the supertype here is BaseUsersFragment, so that injector must
    // accept NewProfileFragment instances.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.photoPlacer = photoPlacerProvider.get();
    instance.photosUploader = photosUploaderProvider.get();
  }

  public static MembersInjector<NewProfileFragment> create(
      MembersInjector<BaseUsersFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<PhotoPlacer> photoPlacerProvider,
      Provider<PhotosUploader> photosUploaderProvider) {
    return new NewProfileFragment_MembersInjector(supertypeInjector, apiProvider, photoPlacerProvider, photosUploaderProvider);
  }
}
