/*
 * Fills the injected fields of a BaseAttachePhotosFragment. injectMembers first runs the
 * BaseFragment injector on the instance, then takes one value from each of four providers and
 * stores them in the preferences, photosUploader, picasso and api fields. The constructor and the
 * static create method only store the supertype injector and the four providers. Nothing is
 * resolved until injectMembers runs, and each call asks every provider again.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class BaseAttachePhotosFragment_MembersInjector
    implements MembersInjector<BaseAttachePhotosFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<PhotosUploader> photosUploaderProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<ServerApi> apiProvider;

  public BaseAttachePhotosFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<Picasso> picassoProvider,
      Provider<ServerApi> apiProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert photosUploaderProvider != null;
    this.photosUploaderProvider = photosUploaderProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(BaseAttachePhotosFragment instance) {
    // A null fragment is rejected before the base injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields declared on BaseFragment are filled first, then the four fields this subclass
    // declares.
    supertypeInjector.injectMembers(instance);
    instance.preferences = preferencesProvider.get();
    instance.photosUploader = photosUploaderProvider.get();
    instance.picasso = picassoProvider.get();
    instance.api = apiProvider.get();
  }

  public static MembersInjector<BaseAttachePhotosFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<Picasso> picassoProvider,
      Provider<ServerApi> apiProvider) {
    return new BaseAttachePhotosFragment_MembersInjector(
        supertypeInjector, preferencesProvider, photosUploaderProvider, picassoProvider, apiProvider);
  }
}
