/*
 * Fills an EditProfileFragment's injected fields. injectMembers rejects a null target, lets the
 * BaseFragment injector set the inherited fields, then asks each of its six providers for a value
 * and assigns it to the matching fragment field. The providers are stored once at construction and
 * queried again on every injectMembers call. Whether two fragments share the same image loader,
 * uploader, user or API object therefore depends on how each provider is scoped. create only
 * forwards its arguments to the constructor.
 */
package pro.zenroto.lifestory.android.screen.profile;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.NetworkUtil;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.ServerApi;

@SuppressWarnings("unchecked")
public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Picasso> picassoProvider;
  private final Provider<PhotosUploader> photosUploaderProvider;
  private final Provider<User> userProvider;
  private final Provider<ServerApi> apiProvider;
  private final Provider<NetworkUtil> networkUtilProvider;
  private final Provider<Analitics> analiticsProvider;

  public EditProfileFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<User> userProvider,
      Provider<ServerApi> apiProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<Analitics> analiticsProvider) {
    // The asserts are checked only when the JVM runs with assertions enabled; with them off, a
    // null provider is accepted here and throws a NullPointerException at its first get() in
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert photosUploaderProvider != null;
    this.photosUploaderProvider = photosUploaderProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert analiticsProvider != null;
    this.analiticsProvider = analiticsProvider;
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    // A null target fails before any provider is queried, so no dependency is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injection runs first so inherited fields are ready before the subclass fields
    // are assigned.
    supertypeInjector.injectMembers(instance);
    // Each get() is made per injection; the field order here has no effect unless a provider
    // depends on another's side effects.
    instance.picasso = picassoProvider.get();
    instance.photosUploader = photosUploaderProvider.get();
    instance.user = userProvider.get();
    instance.api = apiProvider.get();
    instance.networkUtil = networkUtilProvider.get();
    instance.analitics = analiticsProvider.get();
  }

  public static MembersInjector<EditProfileFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<User> userProvider,
      Provider<ServerApi> apiProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<Analitics> analiticsProvider) {
    return new EditProfileFragment_MembersInjector(supertypeInjector, picassoProvider, photosUploaderProvider, userProvider, apiProvider, networkUtilProvider, analiticsProvider);
  }
}
