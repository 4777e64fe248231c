package pro.zenroto.lifestory.android.ensuring.serializing;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Read-only adapter: JSON coordinates are a two-element array, longitude first.
 */
public class LatLngTypeAdapter extends TypeAdapter<LatLng> {

	@Override
	public void write(JsonWriter out, LatLng value) throws IOException {
		// Serialising a LatLng with this adapter always fails.
		throw new UnsupportedOperationException();
	}

	@Override
	public LatLng read(JsonReader in) throws IOException {
		in.beginArray();
		// Order matters: [30.5, 50.4] becomes LatLng(50.4, 30.5).
		double lon = in.nextDouble();
		double lat = in.nextDouble();
		in.endArray();
		return new LatLng(lat, lon);
	}
}
