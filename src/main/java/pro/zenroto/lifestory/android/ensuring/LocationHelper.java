/*
 * Forwards location fixes from LocationManager into a PublishSubject that observe() exposes.
 * startListening registers this object with every provider and stopListening removes all of its
 * registrations. The listening flag records which of the two ran last. A subscriber sees only
 * fixes that arrive after it subscribed, because no last location is replayed.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

import pro.zenroto.lifestory.android.app.App;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Device location updates from every provider the app may use; startListening must be called on
 * a thread with a looper (the service's main thread).
 */
@Singleton
public class LocationHelper implements LocationListener {

    /**
     * For each provider, updates are asked for no more than once a minute and only after a move of
     * 100 metres.
     */
    private static final long MIN_TIME_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 100;

    private final LocationManager locationManager;
    private final PublishSubject<Location> locations = PublishSubject.create();
    private boolean listening;

    @Inject
    public LocationHelper(App app) {
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    public Observable<Location> observe() {
        // asObservable hides the subject, so callers cannot push locations into it.
        return locations.asObservable();
    }

    /**
     * Providers that are off now are requested too, so they report once the user turns them on.
     */
    public void startListening() {
        for (String provider : locationManager.getProviders(false)) {
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
        }
        listening = true;
    }

    public void stopListening() {
        locationManager.removeUpdates(this);
        listening = false;
    }

    public boolean isListening() {
        return listening;
    }

    @Override
    public void onLocationChanged(Location location) {
        // This runs on the looper thread that startListening was called on, so subscribers are
        // called there unless they switch schedulers.
        locations.onNext(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
