/*
 * Fills the injected fields of a NewConversationFragment. The BaseUsersFragment injector runs
 * first for the inherited fields, then api, photosUploader and picasso are each taken from their
 * own Provider. create is a static factory equivalent to the constructor. Whether each get returns
 * a new or a shared instance depends on how the Provider is bound.
 */
package pro.zenroto.lifestory.android.screen.messages;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class NewConversationFragment_MembersInjector implements MembersInjector<NewConversationFragment> {
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<PhotosUploader> photosUploaderProvider;
  private final Provider<Picasso> picassoProvider;

  public NewConversationFragment_MembersInjector(
      MembersInjector<BaseUsersFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<Picasso> picassoProvider) {
    // These asserts only check when Java assertions are enabled. Without them, a null provider
    // first fails as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert photosUploaderProvider != null;
    this.photosUploaderProvider = photosUploaderProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(NewConversationFragment instance) {
    // An explicit check gives a clear message instead of a failure deep inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.photosUploader = photosUploaderProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static MembersInjector<NewConversationFragment> create(
      MembersInjector<BaseUsersFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<Picasso> picassoProvider) {
    return new NewConversationFragment_MembersInjector(
        supertypeInjector, apiProvider, photosUploaderProvider, picassoProvider);
  }
}
