/*
 * Fills the six @Inject fields of a User from providers handed to it at construction. Each
 * injectMembers call asks every provider anew and overwrites the fields, so a second call replaces
 * the values the first one set.
 */
package pro.zenroto.lifestory.android.data;

import android.content.SharedPreferences;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.ensuring.NetworkUtil;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.network.ServerApi;

/**
 * Sets User's six injected fields. User's constructor injects itself through App.inject, so the
 * fields are already set when the factory calls this again.
 */
public final class User_MembersInjector implements MembersInjector<User> {
  private final Provider<ServerApi> apiProvider;
  private final Provider<SharedPreferences> prefProvider;
  private final Provider<NetworkUtil> networkUtilProvider;
  private final Provider<PhotosUploader> photosUploaderProvider;
  private final Provider<StorIOSQLite> dbProvider;
  private final Provider<WebSocketHelper> webSocketHelperProvider;

  /**
   * Keeps the providers only; no object is made until injectMembers runs.
   */
  public User_MembersInjector(
      Provider<ServerApi> apiProvider,
      Provider<SharedPreferences> prefProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<StorIOSQLite> dbProvider,
      Provider<WebSocketHelper> webSocketHelperProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert prefProvider != null;
    this.prefProvider = prefProvider;
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert photosUploaderProvider != null;
    this.photosUploaderProvider = photosUploaderProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert webSocketHelperProvider != null;
    this.webSocketHelperProvider = webSocketHelperProvider;
  }

  @Override
  public void injectMembers(User instance) {
    // A null User is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in this order; if a provider throws, the fields before it are already set
    // and the later ones keep their old values.
    instance.api = apiProvider.get();
    instance.pref = prefProvider.get();
    instance.networkUtil = networkUtilProvider.get();
    instance.photosUploader = photosUploaderProvider.get();
    instance.db = dbProvider.get();
    instance.webSocketHelper = webSocketHelperProvider.get();
  }

  /**
   * Static form of the constructor, with the providers in the same order.
   */
  public static MembersInjector<User> create(
      Provider<ServerApi> apiProvider,
      Provider<SharedPreferences> prefProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<PhotosUploader> photosUploaderProvider,
      Provider<StorIOSQLite> dbProvider,
      Provider<WebSocketHelper> webSocketHelperProvider) {
    return new User_MembersInjector(apiProvider, prefProvider, networkUtilProvider, photosUploaderProvider, dbProvider, webSocketHelperProvider);
  }
}
