/*
 * A Gson adapter that writes a StringMap as a flat JSON object and reads any JSON object back into
 * one by parsing each value as a tree.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Reads a JSON object into a StringMap whatever its values are: numbers and booleans become their
 * text, arrays and objects their JSON, null stays null. Written back as an object of strings.
 */
public class StringMapTypeAdapter extends TypeAdapter<StringMap> {

	@Override
	public void write(JsonWriter out, StringMap value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		for (Map.Entry<String, String> entry : value.entrySet())
			out.name(entry.getKey()).value(entry.getValue());
		out.endObject();
	}

	@Override
	public StringMap read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		StringMap map = new StringMap();
		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();
			// Parses exactly one value from the stream, so the next nextName call stays aligned.
			JsonElement value = new JsonParser().parse(in);
			if (value.isJsonNull())
				map.put(name, null);
			else if (value.isJsonPrimitive())
				map.put(name, value.getAsString());
			else
				map.put(name, value.toString());
		}
		in.endObject();
		return map;
	}
}
