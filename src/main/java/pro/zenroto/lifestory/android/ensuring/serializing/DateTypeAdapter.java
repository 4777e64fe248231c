/*
 * A Gson adapter that carries Date values as text produced and parsed by IsoDateFormat, with JSON
 * null mapped to and from a null Date.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

/**
 * Dates travel as {@link IsoDateFormat} strings.
 */
public class DateTypeAdapter extends TypeAdapter<Date> {

	@Override
	public void write(JsonWriter out, Date value) throws IOException {
		if (value == null)
			out.nullValue();
		else
			out.value(new IsoDateFormat().format(value));
	}

	@Override
	public Date read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		String text = in.nextString();
		try {
			return new IsoDateFormat().parse(text);
		} catch (ParseException e) {
			// A parse failure becomes Gson's JsonSyntaxException, with the offending text as its
			// message.
			throw new JsonSyntaxException(text, e);
		}
	}
}
