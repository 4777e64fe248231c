/*
 * Dagger factory that builds a MessagesProvider from six providers. get fetches one value from
 * each provider in constructor order and builds a new instance on every call, and create only
 * wraps the providers.
 */
package pro.zenroto.lifestory.android.data;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

public final class MessagesProvider_Factory implements Factory<MessagesProvider> {
  private final Provider<ServerApi> apiProvider;
  private final Provider<StorIOSQLite> dbProvider;
  private final Provider<App> appProvider;
  private final Provider<WebSocketAPI> socketAPIProvider;
  private final Provider<WebSocketEvents> eventsProvider;
  private final Provider<PhotosUploader> photosUploaderProvider;

  public MessagesProvider_Factory(
      Provider<ServerApi> apiProvider,
      Provider<StorIOSQLite> dbProvider,
      Provider<App> appProvider,
      Provider<WebSocketAPI> socketAPIProvider,
      Provider<WebSocketEvents> eventsProvider,
      Provider<PhotosUploader> photosUploaderProvider) {
    // These checks run only when Java assertions are on; otherwise a null provider fails later, in
    // get.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert socketAPIProvider != null;
    this.socketAPIProvider = socketAPIProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert photosUploaderProvider != null;
    this.photosUploaderProvider = photosUploaderProvider;
  }

  @Override
  public MessagesProvider get() {
    // This calls the package-private injecting constructor, so the provider starts its event
    // subscriptions and pending resend here.
    return new MessagesProvider(
        apiProvider.get(),
        dbProvider.get(),
        appProvider.get(),
        socketAPIProvider.get(),
        eventsProvider.get(),
        photosUploaderProvider.get());
  }

  public static Factory<MessagesProvider> create(
      Provider<ServerApi> apiProvider,
      Provider<StorIOSQLite> dbProvider,
      Provider<App> appProvider,
      Provider<WebSocketAPI> socketAPIProvider,
      Provider<WebSocketEvents> eventsProvider,
      Provider<PhotosUploader> photosUploaderProvider) {
    return new MessagesProvider_Factory(
        apiProvider, dbProvider, appProvider, socketAPIProvider, eventsProvider, photosUploaderProvider);
  }
}
