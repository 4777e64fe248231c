/*
 * Builds a Gson with serializeNulls and the StringMap and Date adapters. It checks the JSON form
 * of dates and profile maps, both as bare values and as fields of a small Post type.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The date and string-map adapters, registered the way AppModule builds its Gson. */
public class GsonAdaptersTest {

    /**
     * Registered the same way as the app's Gson; serializeNulls makes unset fields write as null.
     */
    private final Gson gson = new GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(StringMap.class, new StringMapTypeAdapter())
            .registerTypeAdapter(Date.class, new DateTypeAdapter())
            .create();

    static class Post {
        Date createdAt;
        StringMap profile;
    }

    @Test
    public void datesTravelAsUtcIsoStringsAndServerVariantsParse() {
        // A value with milliseconds, expected as a UTC ISO string with three fraction digits and a
        // Z suffix.
        Date date = new Date(1458914700123L);
        String json = gson.toJson(date);
        assertEquals("\"2016-03-25T14:05:00.123Z\"", json);
        assertEquals(date, gson.fromJson(json, Date.class));
        // The parser also takes a time without fractions and a bare date, which is read as
        // midnight UTC.
        assertEquals(new Date(1458914700000L), gson.fromJson("\"2016-03-25T14:05:00Z\"", Date.class));
        assertEquals(new Date(1458864000000L), gson.fromJson("\"2016-03-25\"", Date.class));
        // A JSON null field gives a null Date rather than an error.
        assertNull(gson.fromJson("{\"createdAt\":null}", Post.class).createdAt);
    }

    @Test
    public void profileValuesOfAnyJsonTypeBecomeStringsAndSurviveARoundTrip() {
        Post post = gson.fromJson("{\"profile\":{\"birthDate\":\"1990-03-25T00:00:00.000Z\",\"height\":180,"
                + "\"smokes\":false,\"city\":null,\"langs\":[\"en\",\"ru\"]}}", Post.class);
        // Strings are kept as they are, while numbers and booleans become their text.
        assertEquals("1990-03-25T00:00:00.000Z", post.profile.get("birthDate"));
        assertEquals("180", post.profile.get("height"));
        assertEquals("false", post.profile.get("smokes"));
        // A null value is still stored under its key, so get gives null while containsKey stays
        // true.
        assertNull(post.profile.get("city"));
        assertEquals(true, post.profile.containsKey("city"));
        // Arrays are kept as their compact JSON text.
        assertEquals("[\"en\",\"ru\"]", post.profile.get("langs"));
        // Writing the post and reading it back must give an equal map.
        assertEquals(post.profile, gson.fromJson(gson.toJson(post), Post.class).profile);
    }
}
