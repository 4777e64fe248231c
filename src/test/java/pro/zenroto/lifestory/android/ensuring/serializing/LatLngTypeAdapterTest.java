/*
 * Checks that LatLngTypeAdapter reads a JSON pair as longitude first, then latitude, when Gson has
 * it registered for LatLng.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LatLngTypeAdapterTest {

    @Test
    public void readsTheServersLongitudeFirstPair() {
        Gson gson = new GsonBuilder().registerTypeAdapter(LatLng.class, new LatLngTypeAdapter()).create();

        // The first element, 30.5, must come out as the longitude and the second, 50.4, as the
        // latitude.
        LatLng point = gson.fromJson("[30.5, 50.4]", LatLng.class);

        assertEquals(50.4, point.latitude, 0);
        assertEquals(30.5, point.longitude, 0);
    }
}
