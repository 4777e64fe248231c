package pro.zenroto.lifestory.android.ensuring;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.serializing.RPCBody;
import pro.zenroto.lifestory.android.ensuring.serializing.RPCGeneratedError;
import pro.zenroto.lifestory.android.ensuring.serializing.RPCRequest;
import pro.zenroto.lifestory.android.ensuring.serializing.StrongGsonConverter;

import retrofit.converter.ConversionException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Web socket helper.
 * Used to listen for events from the server and to invoke methods on it.
 */
@Singleton
public class WebSocketHelper {

	public static final String LOG_TAG = "wsh";

	/**
	 * Web socket.
	 * Synchronized access to this field.
	 */
	private WebSocket socket;

	/**
	 * Checks deserialized results.
	 */
	private final StrongGsonConverter converter;

	/**
	 * Used to serialize and deserialize.
	 */
	private final Gson gson;

	/**
	 * Network utilities.
	 */
	private final NetworkUtil networkUtil;

	/**
	 * Used to indicate current connection state.
	 */
	private final Subject<Boolean, Boolean> connection;

	/**
	 * Advertises income messages from server to subscribers.
	 * Typically, it will be updates or responses from the invoked methods.
	 */
	private final Subject<RPCBody, RPCBody> emitter;

	/**
	 * <code>true</code> means this web socket connecting currently.
	 * Guarded by this.
	 */
	private boolean connecting;

	/**
	 * The pending connect attempt, or the pause before the next one, that disconnect() cancels.
	 * Guarded by this.
	 */
	private Subscription attempt;

	/**
	 * Pause before another attempt after one failed while the network stayed up.
	 */
	private static final int RETRY_DELAY_SEC = 5;

	/**
	 * Messages go both to this database log and to the debug log.
	 */
	private final DatabaseLog log;

	/**
	 * Interval for ping.
	 */
	private final int PING_INTERVAL;

	/**
	 * Creates a new web socket with network util for make good use resources.
	 * @param networkUtil network utilities.
	 * @param gson JSON serializer/deserializer.
	 */
	@Inject
	public WebSocketHelper(NetworkUtil networkUtil, Gson gson, App app, DatabaseLog log) {
		this.networkUtil = networkUtil;
		this.gson = gson;
		this.log = log;
		converter = new StrongGsonConverter(gson);
		// The resource is in seconds while the socket ping interval is in milliseconds, so 30
		// becomes 30000.
		PING_INTERVAL = 1000 * app.getResources().getInteger(R.integer.ping_interval_sec);
		/* Thread safe subjects with applied behavior.
		BehaviorSubject emit latest events on new subscription.
		By default connection status is not connected.*/
		emitter = PublishSubject.<RPCBody>create().toSerialized();
		// Starts false so late subscribers see the current state and invoke() waits for a real
		// connection.
		connection = BehaviorSubject.create(false).toSerialized();
	}

	/** Makes a connection to server for web socket if not connected yet. Async call.
	 * Connection state changes are published by {@link #observeConnection()}. */
	public synchronized final void connect() {
		// Guards against starting a second network subscription while one is already trying to
		// connect.
		if (!connecting) {
			connecting = true;
			log("connecting");
			// Wait until connection available, call connecting and connection will change his state on response
			attempt = networkUtil.observeNetworkState().filter(new Func1<Boolean, Boolean>() {
				@Override
				public Boolean call(Boolean isOnline) {
					// Only online states pass, so each time the network comes back another connect
					// attempt is made.
					return isOnline;
				}
			}).observeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(Boolean aBoolean) {
					try {
						// A fresh socket is made per attempt, since a failed or closed socket is
						// not reused here.
						WebSocket newSocket = new WebSocketFactory().createSocket(System.getProperty("lifestory.socket", "wss://socket.example"));
						// The session cookie is read at every attempt, so a renewed SID is used
						// after reconnecting.
						newSocket.addHeader("Cookie", "SID=" + HTTPHeaders.getAuthenticationHeader().get("SID"));
						newSocket.addListener(new WebSocketAdapter() {

							@Override
							public void onTextMessage(WebSocket websocket, String text) throws Exception {
								log("<--- " + text);
								// Parse message and notify corresponding listeners
								RPCBody response = gson.fromJson(text, RPCBody.class);
								// Every parsed message goes to all subscribers; invoke() and
								// observeType() each filter for their own.
								emitter.onNext(response);
							}

							@Override
							public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
								Easy.logE("Web socket:", cause.toString());
								connection.onNext(false);
								// Marks the connection down before reconnecting so waiting
								// requests hold until the next connection.
								reconnect();
							}

							@Override
							public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
								log("disconnected");
								connection.onNext(false);
								// A null socket means disconnect() closed it on purpose, so no
								// reconnect follows.
								synchronized (WebSocketHelper.this) {
									// Reconnect only by engine, not by user
									if (socket == null)
										return;
								}
								reconnect();
							}

							@Override
							public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
								log("Pong");
								// Heart beat callback
							}

						});
						newSocket.setPingInterval(PING_INTERVAL);
						newSocket.connect();
						log("connected");
						synchronized (WebSocketHelper.this) {
							// An attempt that disconnect() cancelled meanwhile keeps no socket.
							if (isUnsubscribed()) {
								newSocket.disconnect();
								return;
							}
							// Replaces any old socket and clears the connecting flag together
							// under the lock, so a new connect() can start.
							setSocket(newSocket);
							connecting = false;
						}
						// Emitted after the socket is stored, so pending invoke() requests find a
						// usable socket.
						connection.onNext(true);
						// Break connection with networkUtil
						unsubscribe();
					} catch (IOException | WebSocketException e) {
						Easy.logE("Web socket:", e.toString());
						log("connection error, retry");
						// The network state may not change again, so another attempt starts
						// after a pause.
						synchronized (WebSocketHelper.this) {
							if (isUnsubscribed())
								return;
							unsubscribe();
							attempt = Observable.timer(RETRY_DELAY_SEC, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
								@Override
								public void call(Long tick) {
									connect();
								}
							});
							connecting = false;
						}
					}
				}
			});
		}
	}

	/**
	 * Disconnect web socket. If socket is disconnected, method does nothing.
	 * A socket closed this way is not reconnected automatically.
	 */
	public synchronized final void disconnect() {
		// A pending attempt is cancelled, so it does not connect later.
		if (attempt != null)
			attempt.unsubscribe();
		connecting = false;
		if (socket != null) {
			WebSocket s = socket;
			// Cleared before disconnecting so onDisconnected sees null and does not reconnect.
			socket = null;
			s.disconnect();
		}
	}

    /**
     * Invoke method on server. Async call.
     * The request is sent on subscription as soon as the web socket is connected;
     * if it is disconnected, the request waits for the next connection.
     * @param <T> the type of response emitted.
     * @param request request body, must contain a valid id and method.
     * @param type type of response parameters, must contain correspond to method description.
     * @return observable which contains RPC response body. Result will be parsed to {@code type},
     * otherwise it generate an error.
     */
    public final <T> Observable<T> invoke(final RPCRequest request, final Class<T> type) {
        if (request == null)
            throw new IllegalArgumentException("Body must not be null");
        if (type == null)
            throw new IllegalArgumentException("Type must not be null");
        // The request is sent only when something subscribes, and after the subscription to the
        // emitter is made (merge subscribes its sources in order), so a fast reply is not missed.
        return emitter.mergeWith(Observable.<RPCBody>empty().doOnCompleted(new Action0() {
            @Override
            public void call() {

                // Subscribe to connection. If already connected then do request immediately else wait next connect new request.
                connection.filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean connected) {
                        // BehaviorSubject replays the last state, so an open connection sends the
                        // request right away.
                        return connected;
                    }
                }).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Send a request after connection available
                        String message = gson.toJson(request);
                        log("---> " + message);
                        // Sent once; unsubscribing stops a resend on a later reconnect.
                        socket.sendText(message);
                        unsubscribe();
                    }
                });
            }
        })).subscribeOn(Schedulers.io()).filter(new Func1<RPCBody, Boolean>() {
            @Override
            public Boolean call(RPCBody result) {
                // Return only that messages what with id equals to request id
                return request.id == result.id;
            }
        }).first().flatMap(new Func1<RPCBody, Observable<T>>() {
            @Override
            public Observable<T> call(RPCBody body) {
                return deserializeResult(body, type, false);
            }
        }).observeOn(Schedulers.io());
    }

	/**
	 * Observe income notifications from server with the specific method. Actually, receives json from server,
	 * interpret it as string message-notifications serialized by json, find corresponding
	 * class to deserialize this message and translate notified result.
	 *
	 * @param <T> type of notification parameters.
	 * @param method method of notification.
	 * @param type type of notification parameters.
	 * @return observable which contains the body of web socket notifications parameters.
	 */
	public final <T> Observable<T> observeType(final String method, final Class<T> type) {
		return emitter.filter(new Func1<RPCBody, Boolean>() {
			@Override
			public Boolean call(RPCBody rpcBody) {
				// check, that this not a response and not an error
				return !rpcBody.isResponse() && !rpcBody.isError();
			}
		}).filter(new Func1<RPCBody, Boolean>() {
			@Override
			public Boolean call(RPCBody result) {
				return method.equals(result.method);
            }
        }).flatMap(new Func1<RPCBody, Observable<T>>() {
            @Override
            public Observable<T> call(RPCBody body) {
                return deserializeResult(body, type, true);
            }
		}).observeOn(Schedulers.io()).onBackpressureBuffer();
	}

	/**
	 * Observe connection state of this web socket.
	 * @return observable which emits connection state of the web socket.
	 */
	public final Observable<Boolean> observeConnection() {
		return connection.asObservable();
	}

	/**
	 * Reconnect web socket
	 */
	private synchronized void reconnect() {
		// Closes the current socket before connecting again; setSocket disconnects the old one.
		setSocket(null);
		log("Starting reconnect");
		// connect() does nothing while an attempt is already running.
		connect();
	}

	/**
	 * Disconnect current socket and set new
	 * @param newSocket new socket
	 */
	private synchronized void setSocket(WebSocket newSocket) {
		// Clean current
		if (socket != null)
			socket.disconnect();
		socket = newSocket;
	}

	/**
	 * Deserialize body to an observable of some type using converter and gson.
	 * @param body source of deserialization.
	 * @param type result class of deserialization.
	 * @param isParams <code>true</code> means, the result predicted will be contains in {@link RPCBody#params} otherwise result predicted will be contains in {@link RPCBody#result}.
	 * @param <T> type of result class.
	 * @return result observable.
	 */
	private <T> Observable<T> deserializeResult(RPCBody body, Class<T> type, boolean isParams) {
		Observable<T> observable;
		if (body.isError()) {
			// A server error body becomes an error on the stream rather than a value.
			observable = Observable.error(new RPCGeneratedError(body.error));
		} else {
			try {
				T deserialized;
				if (isParams)
					deserialized = body.getParamsAs(type, gson);
				else
					deserialized = body.getResultAs(type, gson);
				// Checks the deserialized value; failures become errors on the stream.
				converter.check(deserialized);
				observable = Observable.just(deserialized);
			} catch (JsonSyntaxException | ConversionException e) {
				// Error on conversion of invalid result or result strictly converted to error
				observable = Observable.error(new RPCGeneratedError(e));
			}
		}
		return observable;
	}

	/**
	 * Logs message to database and debug.
	 * @param message a message
	 */
	private void log(String message) {
		log.message(LOG_TAG, message);
		Easy.logD("Web socket:", message);
	}

}
