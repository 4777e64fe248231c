/*
 * Answers whether the device has a connected network and turns that answer into streams.
 * observeNetworkState wraps a connectivity broadcast receiver in an Observable. The receiver is
 * registered for each subscriber and unregistered when that subscriber unsubscribes. retryInfinite
 * builds a retryWhen handler on top of it. After each transport failure found by isNetworkError,
 * the handler waits for the first online state plus a fixed pause, then lets retryWhen resubscribe
 * the failed source from the start.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import pro.zenroto.lifestory.android.app.App;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Network state of the device, and retrying of requests that failed for lack of network.
 */
@Singleton
public class NetworkUtil {

    /**
     * Pause before a retry once the network is up, so a server that can't be reached is not
     * called in a tight loop.
     */
    private static final int RETRY_DELAY_SEC = 5;

    /**
     * Kept for the whole life of this singleton. Receivers registered on it stay registered until
     * their subscriber unsubscribes.
     */
    private final Context context;

    @Inject
    public NetworkUtil(App app) {
        this.context = app;
    }

    private boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A missing active network gives null, which counts as offline, just like a network that
        // is still connecting.
        return info != null && info.isConnected();
    }

    /**
     * Emits the current state on subscription (true = online), then each change of it.
     */
    public Observable<Boolean> observeNetworkState() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        // Every connectivity broadcast re-reads the state. Repeats of the same
                        // value are dropped by distinctUntilChanged below.
                        subscriber.onNext(isOnline());
                    }
                };
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                // Unregistering on unsubscribe keeps a receiver from outliving its stream, e.g.
                // when first() in retryInfinite ends that stream.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        context.unregisterReceiver(receiver);
                    }
                }));
                // The current state is sent after registering, so a change that happens between
                // the two steps still arrives through the receiver.
                subscriber.onNext(isOnline());
            }
        }).distinctUntilChanged();
    }

    /**
     * For retryWhen: a network error is retried, without limit, once the network is up; any
     * other error ends the stream.
     */
    public Func1<Observable<? extends Throwable>, Observable<?>> retryInfinite() {
        return new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                return errors.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable error) {
                        // Returning an error from the handler ends retryWhen with that error, so
                        // the source's subscriber gets onError.
                        if (!isNetworkError(error))
                            return Observable.error(error);
                        // Example: a timeout while online gets true at once, waits 5 seconds and
                        // retries. With no network, the handler waits for the next online
                        // broadcast and then 5 seconds more. first() ends the state stream, which
                        // unregisters its receiver. There is no limit on the number of retries.
                        return observeNetworkState().filter(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean online) {
                                return online;
                            }
                        }).first().delay(RETRY_DELAY_SEC, TimeUnit.SECONDS);
                    }
                });
            }
        };
    }

    /**
     * True when the request failed in transport (no connection, timeout), not on the server.
     */
    public static boolean isNetworkError(Throwable error) {
        // Walks the cause chain, and the first RetrofitError decides. A RetrofitError of any kind
        // other than NETWORK therefore returns false, even if a deeper cause is an IOException.
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof RetrofitError)
                return ((RetrofitError) t).getKind() == RetrofitError.Kind.NETWORK;
            if (t instanceof IOException)
                return true;
        }
        return false;
    }
}
