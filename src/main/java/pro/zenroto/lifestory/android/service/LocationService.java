/*
 * Keeps the server told of the device location while the user is signed in and allows sharing it.
 * onCreate subscribes to location fixes, sending each one to the server and storing the returned
 * user object. It also watches sign-in state and stops listening and the service on sign-out.
 * onStartCommand switches listening to match the request and the privacy setting. All
 * subscriptions share one list that onDestroy unsubscribes.
 */
package pro.zenroto.lifestory.android.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.IBinder;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.DatabaseLog;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.ensuring.LocationHelper;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;

import rx.Observer;
import rx.functions.Action1;
import rx.internal.util.SubscriptionList;

public class LocationService extends Service {

    public static final String LOG_TAG = "location";

    @Inject SharedPreferences preferences;
    @Inject User user;
    @Inject ServerApi api;
    @Inject LocationHelper locationHelper;
    @Inject DatabaseLog log;

    private SubscriptionList subscriptions;

    /**
     * Injection runs in the constructor, so locationHelper and user are set before onCreate reads
     * them.
     */
    public LocationService() {
        App.inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        subscriptions = new SubscriptionList();
        subscriptions.add(locationHelper
                        .observe()
                        .subscribe(new Action1<Location>() {
                            @Override
                            public void call(Location location) {
                                log("New location found (" + location.getLatitude() + "," + location.getLongitude()+")");
                                // Each upload joins the same list, so an upload still in flight is
                                // cancelled when the service is destroyed.
                                subscriptions.add(api
                                        .setPosition(location.getLatitude(), location.getLongitude(), null, null, null)
                                        .subscribe(new Observer<UserObject>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                log("Didn't send");
                                            }

                                            @Override
                                            public void onNext(UserObject userObject) {
                                                log("Sent");
                                                user.setUserObject(userObject);
                                            }
                                        }));
                            }
                        })
        );
        subscriptions.add(
                user.observeAuth().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean auth) {
                        // Only a false value acts; a true value leaves listening as onStartCommand
                        // set it.
                        if (!auth) {
                            locationHelper.stopListening();
                            stopSelf();
                        }
                    }
                })
        );
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Listening is enabled when the caller asks for it ("listen"; a restart's null intent
        // keeps it on) unless privacy is null or profilePosition is "no". If privacy is set and
        // profilePosition is null, equals throws a NullPointerException.
        boolean enabled = (intent == null || intent.getBooleanExtra("listen", true))
                && user.get().privacy != null && !user.get().privacy.profilePosition.equals("no");
        if (intent == null) {
            log("Service restarted");
        }
        // Acts only on a change. For example, already listening with enabled true leaves
        // everything as it is, and enabled false stops listening and then the service.
        if (enabled != locationHelper.isListening()) {
            if (enabled) {
                locationHelper.startListening();
                log("Start location listening");
            } else {
                locationHelper.stopListening();
                log("Stop location listening");
                stopSelf();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancels the location stream, the auth watcher and any uploads still running.
        subscriptions.unsubscribe();
        subscriptions.clear();
        super.onDestroy();
        Easy.logD("Service destroyed");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Sends each message to the debug log and to the database log under LOG_TAG.
     */
    private void log(String msg) {
        Easy.logD(msg);
        log.message(LOG_TAG, msg);
    }

}
