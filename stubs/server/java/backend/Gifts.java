/*
 * Part of the backend stand-in (see Backend): the catalogue of presents and dates (data.json
 * "gifts", their kinds "giftTypes", the extra gifts "giftAdditions" by "giftAdditionCategories"):
 * GET /events/date/meta (the kinds of dates), GET /events/{surprise|date|corporate|like} (filtered
 * by kind (type), cityId, date and query, sorted by sort), GET /events/date/{id} (one event),
 * POST/DELETE /events/date/{id}/like, GET /events/date/{id}/categories (its extra-gift categories)
 * and GET /events/categories/{id} (the extra gifts of a category). Each picture named in the
 * catalogue is a plain generated PNG served under /files/.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class Gifts {

    private static final String[] KINDS = {"surprise", "date", "corporate"};

    private final Backend backend;
    private final Map<String, JsonObject> events = new HashMap<>();
    /** Who likes each event, by event id. */
    private final Map<String, Set<String>> likes = new HashMap<>();

    Gifts(final Backend backend) {
        this.backend = backend;
        for (JsonElement event : backend.data("gifts"))
            events.put(Backend.str(event.getAsJsonObject(), "id"), event.getAsJsonObject());
        backend.route("GET", "/events/date/meta", r -> backend.data("giftTypes"));
        for (String kind : KINDS)
            backend.route("GET", "/events/" + kind, r -> list(r, kind));
        backend.route("GET", "/events/like", r -> list(r, null));
        backend.route("GET", "/events/date/{id}", r -> view(event(r.str("id")), Backend.str(r.me(), "id")));
        backend.route("POST", "/events/date/{id}/like", r -> like(r, true));
        backend.route("DELETE", "/events/date/{id}/like", r -> like(r, false));
        backend.route("GET", "/events/date/{id}/categories", r -> {
            r.me();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement category : backend.data("giftAdditionCategories")) {
                JsonObject view = Backend.copy(category.getAsJsonObject());
                if (event(r.str("id")).getAsJsonArray("additionCategories").contains(view.get("id"))) {
                    view.addProperty("image", picture(Backend.str(view, "image")));
                    found.add(view);
                }
            }
            return found;
        });
        backend.route("GET", "/events/categories/{id}", r -> {
            r.me();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement addition : backend.data("giftAdditions")) {
                if (r.str("id").equals(Backend.str(addition.getAsJsonObject(), "category")))
                    found.add(addition(Backend.str(addition.getAsJsonObject(), "id")));
            }
            if (found.isEmpty())
                throw new Backend.Failure(404, "No such category");
            return found;
        });
    }

    /** The catalogue's event, or 404. */
    JsonObject event(String id) throws Backend.Failure {
        JsonObject event = id == null ? null : events.get(id);
        if (event == null)
            throw new Backend.Failure(404, "No such event");
        return event;
    }

    /** The extra gift as the app's Addition, or null. */
    JsonObject addition(String id) {
        for (JsonElement addition : backend.data("giftAdditions")) {
            if (Backend.str(addition.getAsJsonObject(), "id").equals(id)) {
                JsonObject view = Backend.copy(addition.getAsJsonObject());
                view.remove("category");
                view.add("images", pictures(view.getAsJsonArray("images")));
                return view;
            }
        }
        return null;
    }

    /** The event as the app's Event (ShortEvent with its pictures, city, place and dates). */
    JsonObject view(JsonObject event, String viewer) {
        JsonObject view = Backend.copy(event);
        view.remove("category");
        view.remove("additionCategories");
        Set<String> fans = likes.containsKey(Backend.str(event, "id")) ? likes.get(Backend.str(event, "id")) : new HashSet<String>();
        view.addProperty("likes", event.get("likes").getAsInt() + fans.size());
        view.addProperty("likeIsSet", fans.contains(viewer));
        view.add("images", pictures(event.getAsJsonArray("images")));
        view.add("image", view.getAsJsonArray("images").get(0));
        view.add("city", backend.cities.get(Backend.str(event, "city")));
        return view;
    }

    /** The events of a kind (null: those the user likes) that pass the filter, sorted. */
    private List<JsonObject> list(Request r, String kind) throws Backend.Failure {
        String me = Backend.str(r.me(), "id");
        String query = r.str("query"), date = r.str("date");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject event : events.values()) {
            boolean liked = likes.containsKey(Backend.str(event, "id")) && likes.get(Backend.str(event, "id")).contains(me);
            if ((kind == null ? liked : kind.equals(Backend.str(event, "type")))
                    && (r.str("type") == null || r.str("type").equals(Backend.str(event, "category")))
                    && (r.str("cityId") == null || r.str("cityId").equals(Backend.str(event, "city")))
                    && (date == null || Backend.str(event, "startDate").compareTo(date) <= 0 && date.compareTo(Backend.str(event, "endDate")) <= 0)
                    && (query == null || Backend.str(event, "name").toLowerCase().contains(query.toLowerCase())))
                found.add(view(event, me));
        }
        String sort = r.str("sort") == null ? "ratingDown" : r.str("sort");
        Comparator<JsonObject> order = sort.startsWith("name") ? Comparator.comparing((JsonObject e) -> Backend.str(e, "name"))
                : Comparator.comparingInt((JsonObject e) -> e.get("likes").getAsInt());
        Collections.sort(found, sort.endsWith("Down") ? order.reversed() : order);
        return found;
    }

    private Object like(Request r, boolean like) throws Backend.Failure {
        String me = Backend.str(r.me(), "id"), id = Backend.str(event(r.str("id")), "id");
        if (!likes.containsKey(id))
            likes.put(id, new HashSet<String>());
        if (like)
            likes.get(id).add(me);
        else
            likes.get(id).remove(me);
        return view(events.get(id), me);
    }

    private JsonArray pictures(JsonArray names) {
        JsonArray urls = new JsonArray();
        for (JsonElement name : names)
            urls.add(new com.google.gson.JsonPrimitive(picture(name.getAsString())));
        return urls;
    }

    /** The URL of the catalogue's picture of this name: a plain PNG of a colour of its own. */
    private String picture(String name) {
        String file = name + ".png";
        if (!backend.files.containsKey(file)) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Color colour = new Color(name.hashCode() & 0xFFFFFF);
            for (int x = 0; x < 64; x++)
                for (int y = 0; y < 48; y++)
                    image.setRGB(x, y, colour.getRGB());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return backend.store(file, png.toByteArray());
        }
        return backend.store(file, backend.files.get(file));
    }
}
