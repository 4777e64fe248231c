/*
 * Stand-in for Google Maps' CameraUpdateFactory (play-services-maps of this era is not served).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }

    /**
     * The map shows 360 / 2^zoom degrees along each side of its view (see GoogleMap.tap): the
     * largest zoom, up to 21, that keeps the bounds inside the view less padding.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        if (width <= 2 * padding || height <= 2 * padding) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        // Latitude is scaled here like longitude, whereas the library's Mercator map stretches
        // latitude away from the equator, so the zoom chosen for bounds far from the equator
        // differs from the library's.
        double span = Math.max((bounds.northeast.longitude - bounds.southwest.longitude) * width / (width - 2 * padding),
                (bounds.northeast.latitude - bounds.southwest.latitude) * height / (height - 2 * padding));
        float zoom = span > 0 ? (float) Math.min(21, Math.log(360 / span) / Math.log(2)) : 21;
        return new CameraUpdate(new CameraPosition(bounds.getCenter(), zoom, 0, 0));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom, 0, 0));
    }
}
