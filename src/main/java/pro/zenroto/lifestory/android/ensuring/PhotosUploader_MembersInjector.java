/*
 * Dagger members injector: create builds it around a ServerApi provider, and injectMembers writes
 * that provider's current value into the api field of an already built instance.
 */
package pro.zenroto.lifestory.android.ensuring;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;

/**
 * Sets PhotosUploader's injected ServerApi after its constructor has run.
 */
public final class PhotosUploader_MembersInjector implements MembersInjector<PhotosUploader> {
  private final Provider<ServerApi> apiProvider;

  public PhotosUploader_MembersInjector(
      Provider<ServerApi> apiProvider) {
    // The assert only runs with assertions enabled; otherwise a null provider is stored and first
    // fails inside injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(PhotosUploader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether instances share one ServerApi depends
    // on that provider's scope.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<PhotosUploader> create(
      Provider<ServerApi> apiProvider) {
    return new PhotosUploader_MembersInjector(apiProvider);
  }
}
