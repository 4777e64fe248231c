/*
 * Shows a map in one of two modes, chosen by whether arguments were set. With a position from
 * set(), it drops a marker there and zooms the camera onto it. With no arguments, it waits for a
 * tap and returns the tapped point to the previous screen. The map arrives through getMapAsync,
 * and all map work happens in onMapReady.
 */
package pro.zenroto.lifestory.android.screen.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseActivity;

public class LocationFragment extends MapFragment implements OnMapReadyCallback {

    @Override public void onResume() {
        // The header is set again on every resume, so the title comes back when this screen
        // returns to the top of the stack.
        super.onResume();
        ((BaseActivity) getActivity()).getViewController().setHeader(R.string.location);
    }

    /**
     * Stores the position under "position", which onMapReady reads back. Call this before the
     * fragment is added, because setArguments is only allowed then.
     */
    public LocationFragment set(LatLng position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("position", position);
        setArguments(bundle);
        return this;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the map; the callback to onMapReady comes later, once the map is ready.
        getMapAsync(this);
    }

    private void showPosition(GoogleMap googleMap, LatLng position) {
        // Zoom 17 is a close, street-level view centred on the position.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 17.0F));
    }

    @Override public void onMapReady(GoogleMap map) {
        // The my-location layer needs one of the two location permissions; enabling it without
        // either would throw a SecurityException, so it is only turned on when fine or coarse
        // access is granted.
        if(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        if (getArguments() != null) {
            LatLng position = getArguments().getParcelable("position");
            MarkerOptions marker = new MarkerOptions().position(position);
            map.addMarker(marker);
            showPosition(map, position);
        } else {
            // Picking mode: each tap pops this screen and hands the tapped coordinates to the
            // screen below under the "location" key.
            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override public void onMapClick(LatLng latLng) {
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("location", latLng);
                    ((BaseActivity) getActivity()).getFragmentStack().popReturnArgs(arguments);
                }
            });
        }
    }
}
