/*
 * Fills the eight injected fields of a MessagesFragment after the BaseAttachePhotosFragment
 * injector has handled the inherited ones. Each field receives whatever its Provider returns when
 * injectMembers runs, so whether fragments share an instance depends on the providers passed in.
 * The constructor and create take the same nine arguments in the same order. injectMembers assigns
 * the fields in a different order, which makes no difference because no assignment depends on
 * another.
 */
package pro.zenroto.lifestory.android.screen.messages;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.data.MessagesProvider;
import pro.zenroto.lifestory.android.data.NotificationsSettings;
import pro.zenroto.lifestory.android.ensuring.NetworkUtil;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  /**
   * Covers everything declared in BaseAttachePhotosFragment and above, so this class touches only
   * MessagesFragment's own fields.
   */
  private final MembersInjector<BaseAttachePhotosFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<NetworkUtil> networkUtilProvider;
  private final Provider<MessagesProvider> messagesProvider;
  private final Provider<NotificationsSettings> notificationsSettingsProvider;
  private final Provider<WebSocketAPI> socketApiProvider;
  private final Provider<WebSocketHelper> socketHelperProvider;
  private final Provider<PhotoPlacer> photoPlacerProvider;
  private final Provider<PhotosUploader> photosUploaderProvider;

  /**
   * Each assert runs only when assertions are enabled. With assertions off, a null provider is
   * stored here and fails later in injectMembers with a NullPointerException.
   */
  public MessagesFragment_MembersInjector(MembersInjector<BaseAttachePhotosFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<NetworkUtil> networkUtilProvider, Provider<MessagesProvider> messagesProvider, Provider<NotificationsSettings> notificationsSettingsProvider, Provider<WebSocketAPI> socketApiProvider, Provider<WebSocketHelper> socketHelperProvider, Provider<PhotoPlacer> photoPlacerProvider, Provider<PhotosUploader> photosUploaderProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert messagesProvider != null;
    this.messagesProvider = messagesProvider;
    assert notificationsSettingsProvider != null;
    this.notificationsSettingsProvider = notificationsSettingsProvider;
    assert socketApiProvider != null;
    this.socketApiProvider = socketApiProvider;
    assert socketHelperProvider != null;
    this.socketHelperProvider = socketHelperProvider;
    assert photoPlacerProvider != null;
    this.photoPlacerProvider = photoPlacerProvider;
    assert photosUploaderProvider != null;
    this.photosUploaderProvider = photosUploaderProvider;
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields come first. If a provider throws partway through, the fragment is left
    // partly injected, with the base fields and any earlier fields already set.
    supertypeInjector.injectMembers(instance);
    instance.messagesProvider = messagesProvider.get();
    instance.notificationsSettings = notificationsSettingsProvider.get();
    instance.api = apiProvider.get();
    instance.socketApi = socketApiProvider.get();
    instance.photoPlacer = photoPlacerProvider.get();
    instance.photosUploader = photosUploaderProvider.get();
    instance.socketHelper = socketHelperProvider.get();
    instance.networkUtil = networkUtilProvider.get();
  }

  /**
   * A static entry point with the constructor's parameter order. It only builds the instance.
   */
  public static MembersInjector<MessagesFragment> create(MembersInjector<BaseAttachePhotosFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<NetworkUtil> networkUtilProvider, Provider<MessagesProvider> messagesProvider, Provider<NotificationsSettings> notificationsSettingsProvider, Provider<WebSocketAPI> socketApiProvider, Provider<WebSocketHelper> socketHelperProvider, Provider<PhotoPlacer> photoPlacerProvider, Provider<PhotosUploader> photosUploaderProvider) {
    return new MessagesFragment_MembersInjector(supertypeInjector, apiProvider, networkUtilProvider, messagesProvider, notificationsSettingsProvider, socketApiProvider, socketHelperProvider, photoPlacerProvider, photosUploaderProvider);
  }
}
