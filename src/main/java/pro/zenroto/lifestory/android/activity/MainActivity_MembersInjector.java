/*
 * Dagger members injector for MainActivity. It holds a supertype injector for BaseActivity and one
 * provider per injected field, and injectMembers first runs the supertype injector, then assigns
 * each field from its provider. The constructor's assert checks run only when assertions are
 * enabled. create is a static factory that passes its arguments to the constructor unchanged.
 */
package pro.zenroto.lifestory.android.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.data.NotificationsSettings;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.GCMUtil;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.Toaster;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Fills the fields that BaseActivity's injector covers; it runs before any MainActivity field is
   * assigned.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  /**
   * Supplies the User object assigned to the field named auth.
   */
  private final Provider<User> authProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<PhotosUploader> photosUploaderProvider;
  private final Provider<ServerApi> apiProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<Toaster> toasterProvider;
  private final Provider<WebSocketEvents> webSocketEventsProvider;
  private final Provider<WebSocketAPI> webSocketAPIProvider;
  private final Provider<WebSocketHelper> webSocketHelperProvider;
  /**
   * Feeds the notificationSettings field, whose type is NotificationsSettings.
   */
  private final Provider<NotificationsSettings> notificationSettingsProvider;
  private final Provider<GCMUtil> gcmUtilProvider;

  /**
   * Takes the supertype injector, then one provider per field in the order injectMembers assigns
   * them.
   */
  public MainActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<User> authProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<ServerApi> apiProvider,
      Provider<Picasso> picassoProvider,
      Provider<Toaster> toasterProvider,
      Provider<WebSocketEvents> webSocketEventsProvider,
      Provider<WebSocketAPI> webSocketAPIProvider,
      Provider<WebSocketHelper> webSocketHelperProvider,
      Provider<NotificationsSettings> notificationSettingsProvider,
      Provider<GCMUtil> gcmUtilProvider) {
    // With assertions disabled, a null provider is stored as given and fails with a
    // NullPointerException only when injectMembers calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authProvider != null;
    this.authProvider = authProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert photosUploaderProvider != null;
    this.photosUploaderProvider = photosUploaderProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert webSocketEventsProvider != null;
    this.webSocketEventsProvider = webSocketEventsProvider;
    assert webSocketAPIProvider != null;
    this.webSocketAPIProvider = webSocketAPIProvider;
    assert webSocketHelperProvider != null;
    this.webSocketHelperProvider = webSocketHelperProvider;
    assert notificationSettingsProvider != null;
    this.notificationSettingsProvider = notificationSettingsProvider;
    assert gcmUtilProvider != null;
    this.gcmUtilProvider = gcmUtilProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Refuses a null activity before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseActivity fields are set first, so no MainActivity field is assigned until the
    // supertype injection has completed.
    supertypeInjector.injectMembers(instance);
    // Each call to get() asks the provider again; whether it returns a shared instance depends on
    // the binding's scope.
    instance.auth = authProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.photosUploader = photosUploaderProvider.get();
    instance.api = apiProvider.get();
    instance.picasso = picassoProvider.get();
    instance.toaster = toasterProvider.get();
    instance.webSocketEvents = webSocketEventsProvider.get();
    instance.webSocketAPI = webSocketAPIProvider.get();
    instance.webSocketHelper = webSocketHelperProvider.get();
    instance.notificationSettings = notificationSettingsProvider.get();
    instance.gcmUtil = gcmUtilProvider.get();
  }

  /**
   * Returns the injector typed as MembersInjector<MainActivity>, so callers depend only on the
   * interface.
   */
  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<User> authProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<ServerApi> apiProvider,
      Provider<Picasso> picassoProvider,
      Provider<Toaster> toasterProvider,
      Provider<WebSocketEvents> webSocketEventsProvider,
      Provider<WebSocketAPI> webSocketAPIProvider,
      Provider<WebSocketHelper> webSocketHelperProvider,
      Provider<NotificationsSettings> notificationSettingsProvider,
      Provider<GCMUtil> gcmUtilProvider) {
    return new MainActivity_MembersInjector(
        supertypeInjector,
        authProvider,
        preferencesProvider,
        gsonProvider,
        photosUploaderProvider,
        apiProvider,
        picassoProvider,
        toasterProvider,
        webSocketEventsProvider,
        webSocketAPIProvider,
        webSocketHelperProvider,
        notificationSettingsProvider,
        gcmUtilProvider);
  }
}
