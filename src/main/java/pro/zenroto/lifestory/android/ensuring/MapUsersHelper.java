/*
 * Keeps a GoogleMap's markers in step with a list of users. setMap and setMarkers each store their
 * half of the input and call draw. draw does nothing until both a map and a user list are present.
 * It then removes the old markers, adds one per qualifying user, records each marker with its
 * user, starts an avatar load for it, and moves the camera once per map. Avatar loads are
 * subscriptions in iconLoads, which is also added to the owner's subscription list so they end
 * with it.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.TypedValue;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.Relation;
import pro.zenroto.lifestory.android.network.ShortUserObject;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows users with a known location as markers on a map, each with its avatar as icon once
 * Picasso has loaded it. Users handed over before the map is ready are drawn when it arrives.
 */
public class MapUsersHelper {

    private final Activity activity;
    private final Scheduler scheduler;
    private final Picasso picasso;
    /**
     * Cleared on every draw and in onDestroy, so a late avatar never lands on a marker that has
     * already been removed.
     */
    private final CompositeSubscription iconLoads = new CompositeSubscription();
    /**
     * Live map from each shown marker to its user. draw empties and refills it, and getMarkers
     * returns this same map.
     */
    private final Map<Marker, ShortUserObject> markers = new HashMap<>();

    private GoogleMap map;
    private int width;
    private int height;
    /**
     * True once the camera has been moved on the current map. setMap resets it so that a new map
     * gets its own first move.
     */
    private boolean cameraSet;

    private User user;
    private ArrayList<ShortUserObject> users;
    private boolean friendsOnly;
    private CameraPosition cameraPosition;

    public MapUsersHelper(Activity activity, Scheduler scheduler, SubscriptionList subscriptions, Picasso picasso) {
        this.activity = activity;
        this.scheduler = scheduler;
        this.picasso = picasso;
        subscriptions.add(iconLoads);
    }

    /**
     * width and height are the size of the map's view, used to fit the markers into it.
     */
    public void setMap(GoogleMap map, int width, int height) {
        this.map = map;
        this.width = width;
        this.height = height;
        cameraSet = false;
        draw();
    }

    /**
     * Replaces the markers with the users other than the own one, only friends when friendsOnly.
     * The first drawing on a map moves the camera to cameraPosition or, when that is null, around
     * the markers; later ones leave it where the user moved it.
     */
    public void setMarkers(User user, ArrayList<ShortUserObject> users, boolean friendsOnly, CameraPosition cameraPosition) {
        this.user = user;
        this.users = users;
        this.friendsOnly = friendsOnly;
        this.cameraPosition = cameraPosition;
        draw();
    }

    public Map<Marker, ShortUserObject> getMarkers() {
        return markers;
    }

    public CameraPosition getCameraPosition() {
        // Before a map is set, or after onDestroy, this falls back to the position passed to
        // setMarkers, so the last requested position can still be saved.
        return map != null ? map.getCameraPosition() : cameraPosition;
    }

    /**
     * Markers are only forgotten here, not removed from the map, because the map reference itself
     * is dropped.
     */
    public void onDestroy() {
        iconLoads.clear();
        markers.clear();
        map = null;
    }

    private void draw() {
        // Both halves are needed, so whichever call arrives second triggers the drawing.
        if (map == null || users == null) {
            return;
        }
        iconLoads.clear();
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();

        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (ShortUserObject object : users) {
            // Skipped: users with no position or location, the signed-in user, and non-friends
            // when friendsOnly is set. user must be set by this point, since its id is read.
            if (object.position != null && object.position.location != null && !object.id.equals(user.getId())
                    && (!friendsOnly || object.relation == Relation.RelationType.friend)) {
                Marker marker = map.addMarker(new MarkerOptions().position(object.position.location));
                markers.put(marker, object);
                bounds.include(object.position.location);
                loadIcon(marker, object.avatar);
            }
        }

        // When cameraPosition is null and no marker was added, cameraSet stays false, so a later
        // draw can still fit the markers.
        if (!cameraSet) {
            if (cameraPosition != null) {
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                cameraSet = true;
            } else if (!markers.isEmpty() && width > 0 && height > 0) {
                // The padding is an eighth of the shorter side: a 1080 × 1920 view leaves 135
                // pixels around the markers.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), width, height, Math.min(width, height) / 8));
                cameraSet = true;
            }
        }
    }

    private void loadIcon(final Marker marker, final String avatar) {
        if (avatar == null) {
            return;
        }
        // 48 dp converted to pixels, e.g. 144 on a display with density 3. The avatar is resized
        // and cropped to that square.
        final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
        iconLoads.add(Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // Picasso's get() loads synchronously and is not allowed on the main thread, hence
                // the io scheduler below.
                return picasso.load(avatar).resize(size, size).centerCrop().transform(CircleTransform.instance()).get();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // This runs on the scheduler passed to the constructor. Markers may only
                        // be changed on the main thread, so that is what the scheduler must be.
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The marker keeps its default icon.
                        Easy.logE(throwable);
                    }
                }));
    }
}
