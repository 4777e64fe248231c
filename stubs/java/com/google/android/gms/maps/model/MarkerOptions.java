/*
 * Stand-in for Google Maps' MarkerOptions (play-services-maps of this era is not served): what a
 * new marker is made of.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
