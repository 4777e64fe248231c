/*
 * Dagger module that builds the app-wide singletons: resources, preferences, a Gson with custom
 * adapters, the Retrofit REST client, Picasso, a UI-thread Rx scheduler, the StorIO SQLite store
 * and the two WebSocket RPC interfaces. The App given to the constructor backs every
 * Android-dependent object. provideServerAPI calls provideGson directly, so the cached gson field
 * makes the REST converter and the injected Gson one instance. The REST client re-reads
 * authentication headers on each request and masks them in its log output.
 */
package pro.zenroto.lifestory.android.app;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import pro.zenroto.lifestory.android.BuildConfig;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.database.DBOpenHelper;
import pro.zenroto.lifestory.android.ensuring.CacheableWrapper;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.ensuring.HTTPHeaders;
import pro.zenroto.lifestory.android.ensuring.RPC;
import pro.zenroto.lifestory.android.ensuring.UIExecutor;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.ensuring.WebkitCookieManagerProxy;
import pro.zenroto.lifestory.android.ensuring.serializing.DateTypeAdapter;
import pro.zenroto.lifestory.android.ensuring.serializing.LatLngTypeAdapter;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessage;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessageStorIOSQLiteDeleteResolver;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessageStorIOSQLiteGetResolver;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessageStorIOSQLitePutResolver;
import pro.zenroto.lifestory.android.ensuring.serializing.StringMap;
import pro.zenroto.lifestory.android.ensuring.serializing.StringMapTypeAdapter;
import pro.zenroto.lifestory.android.ensuring.serializing.StrongGsonConverter;
import pro.zenroto.lifestory.android.network.Chat;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.Message;
import pro.zenroto.lifestory.android.network.MessageStorIOSQLiteDeleteResolver;
import pro.zenroto.lifestory.android.network.MessageStorIOSQLiteGetResolver;
import pro.zenroto.lifestory.android.network.MessageStorIOSQLitePutResolver;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

import rx.Scheduler;
import rx.schedulers.Schedulers;

@dagger.Module
public class AppModule {

	private static final String PREFERENCES_NAME = "preferences";

	/**
	 * Filled on the first provideGson call and null until then, so it should only be read through
	 * provideGson.
	 */
	private Gson gson;
	private App app;

	AppModule(App app) {
		this.app = app;
	}

	@Provides
	@Singleton
	Resources provideResources() {
		return app.getResources();
	}

	@Provides
	@Singleton
	App provideApp() {
		return app;
	}

	@Provides
	@Singleton
	Gson provideGson() {
		// The null check matters because provideServerAPI calls this method directly, outside
		// Dagger's singleton scope; without it the converter would get a second Gson.
		if (gson == null) {
			gson = new GsonBuilder()
					.serializeNulls()
					.registerTypeAdapter(StringMap.class, new StringMapTypeAdapter())
					.registerTypeAdapter(Date.class, new DateTypeAdapter())
					.registerTypeAdapter(LatLng.class, new LatLngTypeAdapter())
					.create();
		}
		return gson;
	}

	@Provides
	@Singleton
	SharedPreferences provideSharedPreferences() {
		// Private preference file shared by every injection of SharedPreferences; providePicasso
		// reads a different file named application.
		return app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	@Provides @Singleton ServerApi provideServerAPI() {
		final OkHttpClient okHttpClient = new OkHttpClient();
		okHttpClient.setCookieHandler(new WebkitCookieManagerProxy());
		// Connect and read timeouts both use the same build-time value, counted in seconds.
		okHttpClient.setConnectTimeout(BuildConfig.REQUEST_TIMEOUT, TimeUnit.SECONDS);
		okHttpClient.setReadTimeout(BuildConfig.REQUEST_TIMEOUT, TimeUnit.SECONDS);

		final StrongGsonConverter converter = new StrongGsonConverter(provideGson());
		// Rule for Chat objects: a private chat passes only with a non-null user, and any other
		// chat only with both name and members non-null, so a group chat with a name but null
		// members fails.
		converter.registerCheckingRule(Chat.class, new StrongGsonConverter.CheckingRule<Chat>() {
			@Override
			public boolean check(Chat object) {
				if (object.isPrivate) {
					return object.user != null;
				}
				return object.name != null && object.members != null;
			}
		});

        final ServerApi serverApi = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(System.getProperty("lifestory.api", "https://api.example/v1/"))
                .setConverter(converter)
                .setClient(new OkClient(okHttpClient))
                .setRequestInterceptor(new RequestInterceptor() {
					@Override
					public void intercept(RequestFacade request) {
						request.addHeader("Accept-Language", app.getString(R.string.language));
						request.addHeader("Accept", "application/json");

						// Authentication headers are fetched on every request rather than once, so
						// a changed header value applies without rebuilding the client.
						for (Map.Entry<String, String> header : HTTPHeaders.getAuthenticationHeader().entrySet())
							request.addHeader(header.getKey(), header.getValue());
					}
				})
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String msg) {
                        Easy.logD("Retrofit:", maskAuthenticationHeaders(msg));
                    }
                })
                .build()
                .create(ServerApi.class);
		// Callers receive the CacheableWrapper result for ServerApi, not the bare Retrofit proxy.
		return new CacheableWrapper(app).wrap(ServerApi.class, serverApi);
	}

	/**
	 * A log line that starts with an authentication header name plus a colon, compared
	 * case-insensitively, becomes the name and three asterisks: for a key Token, the line token:
	 * abc123 becomes Token: ***. Lines where the name appears only later are returned unchanged,
	 * and null returns null.
	 */
	private static String maskAuthenticationHeaders(String msg) {
		if (msg == null) {
			return null;
		}
		for (String name : HTTPHeaders.getAuthenticationHeader().keySet()) {
			// Comparing name length plus one covers the colon, so a header such as Tokens: x does
			// not match the key Token.
			if (name != null && msg.regionMatches(true, 0, name + ":", 0, name.length() + 1)) {
				return name + ": ***";
			}
		}
		return msg;
	}

	@Provides @Singleton Picasso providePicasso() {
		// The cache size is kept in megabytes; the default 100 gives 100 * 1024 * 1024 = 104857600
		// bytes, and the int product stays in range only for values up to 2047.
		final SharedPreferences preferences = app.getSharedPreferences("application", Context.MODE_APPEND);
		return new Picasso.Builder(app)
				.downloader(new OkHttpDownloader(app, 1024 * 1024 * preferences.getInt("cache_size", 100)))
				.build();
	}

	@Provides @Singleton Scheduler provideUIThreadScheduler() {
		final UIExecutor executor = new UIExecutor();
		executor.ready();

		return Schedulers.from(executor);
	}

	@Provides
	@Singleton
	public StorIOSQLite provideStorIOSQLite() {
		// A plain Gson without the adapters registered in provideGson; here it only handles the
		// images list of each Message.
		final Gson gson = new Gson();
		return DefaultStorIOSQLite.builder()
				.sqliteOpenHelper(new DBOpenHelper(app))
				.addTypeMapping(Message.class, SQLiteTypeMapping.<Message>builder()
						.putResolver(new MessageStorIOSQLitePutResolver() {
							@NonNull
							@Override
							public ContentValues mapToContentValues(@NonNull Message object) {
								ContentValues values = super.mapToContentValues(object);
								if (object.images != null) {
									values.put("c_images", gson.toJson(object.images));
								}
								return values;
							}
						})
						.getResolver(new MessageStorIOSQLiteGetResolver() {
							@NonNull
							@Override
							public Message mapFromCursor(@NonNull Cursor cursor) {
								Message message = super.mapFromCursor(cursor);
								// A null c_images leaves images as the base resolver set it;
								// otherwise the JSON is parsed back into an ArrayList of
								// ImageObject, mirroring the put resolver.
								String imageSource = cursor.getString(cursor.getColumnIndex("c_images"));
								if (imageSource != null) {
									// TypeToken keeps the generic element type that a plain class
									// literal would lose to erasure.
									java.lang.reflect.Type type = new TypeToken<ArrayList<ImageObject>>() {
									}.getType();
									message.images = gson.fromJson(imageSource, type);
								}
								return message;
							}
						})
						.deleteResolver(new MessageStorIOSQLiteDeleteResolver())
						.build())
				.addTypeMapping(LogMessage.class, SQLiteTypeMapping.<LogMessage>builder()
						.putResolver(new LogMessageStorIOSQLitePutResolver())
						.getResolver(new LogMessageStorIOSQLiteGetResolver())
						.deleteResolver(new LogMessageStorIOSQLiteDeleteResolver())
						.build())
				.build();
	}

	@Provides @Singleton
	public WebSocketAPI provideRPCInterface(WebSocketHelper webSocket) {
		// Each provider builds its own RPC over the injected WebSocketHelper: create for
		// WebSocketAPI here, createInbox for WebSocketEvents below.
		return new RPC(webSocket).create(WebSocketAPI.class);
	}

	@Provides @Singleton
	public WebSocketEvents provideWebSocketEvents(WebSocketHelper webSocket) {
		return new RPC(webSocket).createInbox(WebSocketEvents.class);
	}
}
