/*
 * Stand-in for Google Maps' Marker (play-services-maps of this era is not served): a point that a
 * GoogleMap keeps until it is removed.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final java.util.List<Marker> owner;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options, java.util.List<Marker> owner) {
        this.position = options.position;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Only stores the icon; the library redraws the marker with it.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void remove() {
        owner.remove(this);
    }
}
