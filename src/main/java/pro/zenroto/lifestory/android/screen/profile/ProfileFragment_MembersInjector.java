/*
 * Fills the dependency fields of a ProfileFragment: a MembersInjector for the parent
 * BaseUsersFragment runs first, then each of seven Provider objects supplies one field of the
 * fragment. The providers are captured once, through the constructor or the static create factory.
 * Each injectMembers call asks every provider again, so whether two fragments share an instance
 * depends on the providers given.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class ProfileFragment_MembersInjector
    implements MembersInjector<ProfileFragment> {
  /**
   * Handles the fields declared in BaseUsersFragment; it is called before this class's own fields
   * are assigned.
   */
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<Picasso> picassoProvider;
  private final Provider<User> userProvider;
  private final Provider<ServerApi> apiProvider;
  private final Provider<PhotosUploader> photosUploaderProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<PhotoPlacer> photoPlacerProvider;
  private final Provider<WebSocketAPI> rpcProvider;

  public ProfileFragment_MembersInjector(
      MembersInjector<BaseUsersFragment> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<User> userProvider,
      Provider<ServerApi> apiProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PhotoPlacer> photoPlacerProvider,
      Provider<WebSocketAPI> rpcProvider) {  
    // Java assert statements check only when the runtime has assertions enabled; otherwise a null
    // provider is stored as is and only surfaces as a NullPointerException when injectMembers
    // calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert photosUploaderProvider != null;
    this.photosUploaderProvider = photosUploaderProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert photoPlacerProvider != null;
    this.photoPlacerProvider = photoPlacerProvider;
    assert rpcProvider != null;
    this.rpcProvider = rpcProvider;
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null fragment is rejected before any provider is asked, so no provider does work for a
    // target that cannot receive the values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited dependencies are filled first, so by the time the fragment's own fields are set,
    // everything from BaseUsersFragment is already in place.
    supertypeInjector.injectMembers(instance);
    // Each get() runs on every injection; a provider that makes new objects gives each fragment
    // its own instance.
    instance.picasso = picassoProvider.get();
    instance.user = userProvider.get();
    instance.api = apiProvider.get();
    instance.photosUploader = photosUploaderProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.photoPlacer = photoPlacerProvider.get();
    instance.rpc = rpcProvider.get();
  }

  /**
   * Static factory that forwards its eight arguments to the constructor in the same order and
   * returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<ProfileFragment> create(
      MembersInjector<BaseUsersFragment> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<User> userProvider,
      Provider<ServerApi> apiProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PhotoPlacer> photoPlacerProvider,
      Provider<WebSocketAPI> rpcProvider) {  
    return new ProfileFragment_MembersInjector(supertypeInjector, picassoProvider, userProvider, apiProvider, photosUploaderProvider, preferencesProvider, photoPlacerProvider, rpcProvider);
  }
}
