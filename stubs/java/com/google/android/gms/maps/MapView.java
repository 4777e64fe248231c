/*
 * Stand-in for Google Maps' MapView (play-services-maps of this era is not served; a map renderer is
 * not rebuilt): a plain view over a GoogleMap that draws no tiles. A tap on it reaches the map's
 * click listeners; the camera survives onSaveInstanceState/onCreate.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;

public class MapView extends FrameLayout {
    private static final String CAMERA = "com.google.android.gms.maps.camera";
    private final GoogleMap map = new GoogleMap();
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8E4D8);
    }

    /**
     * The map comes ready on the main thread after this call returns, as with the real view; a view
     * destroyed before then calls back no more.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (!destroyed) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        CameraPosition camera = savedInstanceState == null ? null : savedInstanceState.<CameraPosition>getParcelable(CAMERA);
        if (camera != null) {
            map.animateCamera(new CameraUpdate(camera));
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(CAMERA, map.getCameraPosition());
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            // Every finger lift counts as a tap at its point, even after a drag; the library's
            // view pans and zooms on gestures instead, and clicks only on a tap without movement.
            map.tap(event.getX() / getWidth(), event.getY() / getHeight());
        }
        return true;
    }
}
