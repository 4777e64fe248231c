/*
 * Stand-in for Google Places' Place (play-services-places of this era is not served): a picked
 * place, as PlacePicker.getPlace reads it from the picker's result.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Unlike the library's Place, this has only three accessors, with no getId or getPhoneNumber.
 */
public interface Place {
    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
