/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps of this era is not served; a map renderer
 * is not rebuilt). It draws nothing: it keeps its camera and markers and calls its click listeners
 * for taps that its MapView turns into points.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        // The camera takes the new position at once, whereas the library animates to it over time.
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * A tap at the given fraction of the view's width and height: the map shows 360 / 2^zoom
     * degrees across, around the camera target. A marker within 2% of that span is clicked,
     * else the map is.
     */
    void tap(float x, float y) {
        double span = 360.0 / Math.pow(2, cameraPosition.zoom);
        LatLng point = new LatLng(cameraPosition.target.latitude - (y - 0.5) * span,
                cameraPosition.target.longitude + (x - 0.5) * span);
        for (Marker marker : new ArrayList<>(markers)) {
            LatLng at = marker.getPosition();
            if (Math.abs(at.latitude - point.latitude) < span / 50 && Math.abs(at.longitude - point.longitude) < span / 50) {
                if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
                    return;
                }
                // When no listener consumes the click, the camera centres on the marker and keeps
                // its zoom; the library also opens the marker's info window, which this stub never
                // shows.
                cameraPosition = new CameraPosition(at, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }
}
