/*
 * Stand-in for Google Places' PlacePicker (play-services-places of this era is not served): the
 * picker screen is PlacePickerActivity, a plain form; getPlace reads the place it hands back in its
 * result intent.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlacePicker {
    static final String EXTRA_NAME = "com.google.android.gms.location.places.name";
    static final String EXTRA_ADDRESS = "com.google.android.gms.location.places.address";
    static final String EXTRA_LAT_LNG = "com.google.android.gms.location.places.latlng";

    private PlacePicker() {
    }

    public static class IntentBuilder {
        /**
         * The library's build can throw when Google Play services are missing or need repair; this
         * one never throws and opens the form activity.
         */
        public Intent build(Activity activity) {
            return new Intent(activity, PlacePickerActivity.class);
        }
    }

    public static Place getPlace(Intent intent, Context context) {
        if (intent == null || !intent.hasExtra(EXTRA_LAT_LNG)) {
            return null;
        }
        final CharSequence name = intent.getCharSequenceExtra(EXTRA_NAME);
        final CharSequence address = intent.getCharSequenceExtra(EXTRA_ADDRESS);
        final LatLng latLng = intent.getParcelableExtra(EXTRA_LAT_LNG);
        return new Place() {
            @Override public CharSequence getName() {
                return name;
            }

            @Override public CharSequence getAddress() {
                return address;
            }

            @Override public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static Place getPlace(Context context, Intent intent) {
        return getPlace(intent, context);
    }
}
