package pro.zenroto.lifestory.android.ensuring.serializing;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * JSON coordinates are a two-element array, longitude first; written the same way, as User saves
 * the profile with its position.
 */
public class LatLngTypeAdapter extends TypeAdapter<LatLng> {

	@Override
	public void write(JsonWriter out, LatLng value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginArray();
		out.value(value.longitude);
		out.value(value.latitude);
		out.endArray();
	}

	@Override
	public LatLng read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		in.beginArray();
		// Order matters: [30.5, 50.4] becomes LatLng(50.4, 30.5).
		double lon = in.nextDouble();
		double lat = in.nextDouble();
		in.endArray();
		return new LatLng(lat, lon);
	}
}
