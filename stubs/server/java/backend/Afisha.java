/*
 * Part of the backend stand-in (see Backend): the listing of films, concerts and performances
 * (source rambler, data.json "films") and of city events (source afisha, "cityEvents") in the
 * listing cities, each shown from today's offset "showing"[0] to [1] days; the user's likes and
 * who wants to go. Posters are plain pictures of the colours that the data file names.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.imageio.ImageIO;

final class Afisha {

    /** The listed items by id: the app's Film without its likes, and "_cities" where it is shown. */
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>(), participants = new HashMap<>();
    private final Backend backend;

    Afisha(final Backend backend) throws IOException {
        this.backend = backend;
        load("films", null);
        load("cityEvents", "event");
        // type: movie, concert, performance, event, or like (what I like, of any type)
        backend.route("GET", "/rambler/{type}", r -> {
            JsonObject me = r.me();
            String type = r.str("type"), cityId = r.required("cityId"), query = r.str("query");
            if (!type.matches("movie|concert|performance|event|like"))
                throw new Backend.Failure(404, "No such listing");
            if (!backend.data("listingCities").contains(new JsonPrimitive(cityId)))
                throw Backend.Failure.invalid("cityId", "No listing in this city");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : items.values()) {
                boolean typed = type.equals("like") ? likes(item).contains(Backend.str(me, "id")) : type.equals(Backend.str(item, "type"));
                String name = Backend.str(item.getAsJsonObject("about"), "name").toLowerCase();
                if (typed && shownIn(item, cityId)
                        && (query == null || name.contains(query.toLowerCase())))
                    found.add(film(item, me));
            }
            return found;
        });
        backend.route("POST", "/{source}/event/{id}/like", r -> {
            JsonObject item = item(r);
            likes(item).add(Backend.str(r.me(), "id"));
            return Backend.object("count", likes(item).size());
        });
        backend.route("DELETE", "/{source}/event/{id}/like", r -> {
            JsonObject item = item(r);
            likes(item).remove(Backend.str(r.me(), "id"));
            return Backend.object("count", likes(item).size());
        });
        // The app's FilmParticipants: those I follow, and the others (me among them once I go)
        backend.route("GET", "/{source}/event/{id}/participant", r -> {
            JsonObject me = r.me(), item = item(r);
            JsonObject going = participants(item, me, false);
            going.addProperty("participantsCount", participants(item).size());
            return going;
        });
        backend.route("POST", "/{source}/event/{id}/participant", r -> {
            JsonObject item = item(r);
            participants(item).add(Backend.str(r.me(), "id"));
            return Backend.object("count", participants(item).size());
        });
    }

    /** The item as the viewer sees it: the app's Film, with its likes. */
    JsonObject film(JsonObject item, JsonObject viewer) {
        JsonObject film = new JsonObject();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            if (!field.getKey().startsWith("_"))
                film.add(field.getKey(), field.getValue());
        }
        film.addProperty("likes", likes(item).size());
        film.addProperty("iLike", likes(item).contains(Backend.str(viewer, "id")));
        return film;
    }

    /**
     * Who goes, as the viewer sees it: "iParticipate", "friends" (those the viewer follows) and
     * "otherParticipants", as the app's ShortUserObject, or TinyUserObject if tiny.
     */
    JsonObject participants(JsonObject item, JsonObject viewer, boolean tiny) {
        String me = Backend.str(viewer, "id");
        JsonArray friends = new JsonArray(), others = new JsonArray();
        for (String id : participants(item)) {
            JsonObject user = backend.users.get(id);
            if (user != null && user.get("active").getAsBoolean())
                (backend.social.following(me).contains(id) ? friends : others).add(tiny ? backend.tiny(user) : backend.view(user, viewer));
        }
        return Backend.object("iParticipate", participants(item).contains(me), "friends", friends, "otherParticipants", others);
    }

    static boolean shownIn(JsonObject item, String cityId) {
        return item.getAsJsonArray("_cities").contains(new JsonPrimitive(cityId));
    }

    /** The item that the path's source and id name. */
    private JsonObject item(Request r) throws Backend.Failure {
        r.me();
        JsonObject item = items.get(r.str("id"));
        if (item == null || !r.str("source").equals(Backend.str(item, "type").equals("event") ? "afisha" : "rambler"))
            throw new Backend.Failure(404, "No such event");
        return item;
    }

    private Set<String> likes(JsonObject item) {
        return set(likes, Backend.str(item, "id"));
    }

    private Set<String> participants(JsonObject item) {
        return set(participants, Backend.str(item, "id"));
    }

    private static Set<String> set(Map<String, Set<String>> sets, String id) {
        if (!sets.containsKey(id))
            sets.put(id, new LinkedHashSet<String>());
        return sets.get(id);
    }

    /** Reads the catalogue's items of the key: dates from today, posters stored as files. */
    private void load(String key, String type) throws IOException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (JsonElement element : backend.data(key)) {
            JsonObject item = Backend.copy(element.getAsJsonObject());
            String id = Backend.str(item, "id");
            if (type != null)
                item.addProperty("type", type);
            item.add("_cities", item.remove("cities"));
            JsonArray showing = item.remove("showing").getAsJsonArray();
            Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            day.add(Calendar.DATE, showing.get(0).getAsInt());
            item.addProperty("startDate", format.format(day.getTime()));
            day.add(Calendar.DATE, showing.get(1).getAsInt() - showing.get(0).getAsInt() + 1);
            day.add(Calendar.MILLISECOND, -1);
            item.addProperty("endDate", format.format(day.getTime()));
            JsonObject about = item.getAsJsonObject("about");
            JsonArray images = new JsonArray();
            for (JsonElement colour : about.getAsJsonArray("images"))
                images.add(new JsonPrimitive(poster(id + "-" + images.size() + ".png", colour.getAsString())));
            about.add("images", images);
            items.put(id, item);
        }
    }

    private String poster(String name, String colour) throws IOException {
        BufferedImage picture = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 90; y++)
                picture.setRGB(x, y, Color.decode(colour).getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return backend.store(name, png.toByteArray());
    }
}
