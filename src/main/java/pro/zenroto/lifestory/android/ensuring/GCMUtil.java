/*
 * Keeps the device's GCM token known to the server. register fetches a token from Google Play
 * services on an io thread and stops when it matches the token saved in preferences. Otherwise it
 * asks the server for its device list, posts the token only when that list lacks it, and then
 * saves it under REGISTERED_TOKEN. Network failures restart the whole chain once the device is
 * back online. unregister cancels a running registration, forgets the saved token so the next
 * register sends again, and drops the token with Google Play services. The registration field is
 * the shared state, and both methods guard it with the instance lock.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.network.ServerApi;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Registers this device's push token with the server while a user is signed in.
 */
@Singleton
public class GCMUtil {

    /**
     * Project number of the push sender; a placeholder until the app has its GCM project.
     */
    private static final String SENDER_ID = "000000000000";
    /**
     * The token the server last confirmed for this device.
     */
    private static final String REGISTERED_TOKEN = "gcm_registered_token";

    /**
     * These three fields are set by GCMUtil_MembersInjector after the constructor has run, so the
     * constructor cannot use them.
     */
    @Inject NetworkUtil networkUtil;
    @Inject ServerApi api;
    @Inject SharedPreferences preferences;

    private final App app;
    /**
     * Holds the running registration chain, or the last finished or cancelled one. register
     * replaces it and unregister cancels it.
     */
    private Subscription registration;

    @Inject
    public GCMUtil(App app) {
        this.app = app;
    }

    /**
     * Gets the push token and sends it to the server unless the server already lists it;
     * retried while the network is missing. Does nothing until the phone state permission,
     * whose grant calls this again, is given.
     */
    public synchronized void register() {
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return;
        // Cancelling the previous chain keeps two registrations from running and saving tokens at
        // the same time.
        if (registration != null)
            registration.unsubscribe();
        registration = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // This is a blocking call, run on the io scheduler set below. An IOException
                // thrown here counts as a network error for retryInfinite, so it is retried like a
                // failed server call.
                return GoogleCloudMessaging.getInstance(app).register(SENDER_ID);
            }
        }).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(final String token) {
                // A token that matches the saved one ends the chain without a value, so nothing is
                // sent or saved again.
                if (token.equals(preferences.getString(REGISTERED_TOKEN, null)))
                    return Observable.empty();
                return api.getDevices().flatMap(new Func1<Object, Observable<String>>() {
                    @Override
                    public Observable<String> call(Object devices) {
                        // When the server already lists the token, it is passed on only to be
                        // saved locally, with no second send.
                        if (contains(devices, token))
                            return Observable.just(token);
                        // The device id, the platform name and the OS release go along with the
                        // token. The server's reply is ignored and replaced by the token.
                        return api.sendGCMId(deviceHash(), "android", Build.VERSION.RELEASE, token)
                                .map(new Func1<Object, String>() {
                                    @Override
                                    public String call(Object o) {
                                        return token;
                                    }
                                });
                    }
                });
            }
        }).retryWhen(networkUtil.retryInfinite())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String token) {
                        // The token is saved only after the server is known to have it, so a
                        // failed send leaves the saved value unchanged and the next register tries
                        // again.
                        preferences.edit().putString(REGISTERED_TOKEN, token).apply();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This handler gets only the errors that retryInfinite passes on, i.e.
                        // those not caused by the network. The chain then stays stopped until
                        // register is called again.
                        Easy.logE("Push registration failed", throwable);
                    }
                });
    }

    /**
     * Drops the push token, so no more messages reach this device.
     */
    public synchronized void unregister() {
        if (registration != null)
            registration.unsubscribe();
        // The saved token is removed before the Google call, so a later register never finds the
        // old token counted as already registered.
        preferences.edit().remove(REGISTERED_TOKEN).apply();
        // This chain is not kept in registration, so a later register does not cancel it.
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                GoogleCloudMessaging.getInstance(app).unregister();
                return true;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Easy.logE("Push unregistration failed", throwable);
            }
        });
    }

    /**
     * Whether the token is anywhere in the device list the server sent.
     */
    private static boolean contains(Object json, String token) {
        // Walks any JSON shape: maps by their values only, lists by their elements, leaves by
        // equality. Example: {"d":[{"t":"x"}]} with token "x" goes map, list, map, then "x", and
        // returns true. A number or null leaf never equals the String.
        if (json instanceof Map)
            json = ((Map<?, ?>) json).values();
        if (json instanceof Collection) {
            for (Object item : (Collection<?>) json) {
                if (contains(item, token))
                    return true;
            }
            return false;
        }
        return token.equals(json);
    }

    private String deviceHash() {
        String id = null;
        try {
            id = ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // Newer systems keep the device id from ordinary apps.
        }
        // getDeviceId can return null or throw, and in both cases Settings.Secure.ANDROID_ID is
        // used instead.
        return id != null ? id : Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
