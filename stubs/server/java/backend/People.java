/*
 * Part of the backend stand-in (see Backend): finding people. The people search (the app's
 * SearchFilter: name, gender, city, country, age, distance from a point, compatibility, online;
 * offset and limit, 20 by default), best matches first, with the positions that each user lets
 * the searcher see, for the map; the global search of friends, orders and invitations; the
 * friends on a social network (the stand-in plays the networks: the catalogue's "networkFriends"
 * are the accounts that are friends there) who use the app; and the friends counter, the new
 * friends (who follow the user back) not yet seen in the user's friends list. Compatibility is the share of the
 * quiz's questions (Quiz, "_quiz") that both users answered alike.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class People {

    private final Backend backend;
    /** The friends that each user has seen in their friends list. */
    private final Map<String, Set<String>> seen = new HashMap<>();

    People(final Backend backend) {
        this.backend = backend;
        backend.route("GET", "/user", r -> {
            JsonObject me = r.me();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject user : backend.users.values()) {
                JsonObject view = found(user, me, r);
                if (view != null)
                    found.add(view);
            }
            Collections.sort(found, (a, b) -> a.get("compatibility").getAsInt() != b.get("compatibility").getAsInt()
                    ? b.get("compatibility").getAsInt() - a.get("compatibility").getAsInt() : Backend.str(b, "id").compareTo(Backend.str(a, "id")));
            int offset = number(r, "offset", 0), limit = number(r, "limit", 20);
            return found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
        });
        backend.route("GET", "/search", r -> {
            JsonObject me = r.me();
            String id = Backend.str(me, "id"), query = r.required("query").toLowerCase();
            JsonArray friends = new JsonArray(), orders = new JsonArray(), invitations = new JsonArray();
            for (String friend : backend.social.following(id)) {
                JsonObject user = backend.users.get(friend);
                if (user != null && user.get("active").getAsBoolean() && matches(Backend.str(user, "name"), query))
                    friends.add(backend.view(user, me));
            }
            for (JsonObject order : backend.orders.values()) {
                JsonObject event = order.getAsJsonObject("_listed").getAsJsonObject("event");
                if (!matches(Backend.str(event, "name"), query))
                    continue;
                JsonObject item = Backend.object("id", order.get("id"), "type", order.get("source"), "name", event.get("name"), "image", event.get("image"));
                if (id.equals(Backend.str(order, "_owner")))
                    orders.add(item);
                else if (Invitations.invitee(order, id) != null)
                    invitations.add(item);
            }
            return Backend.object("friends", friends, "orders", orders, "invitations", invitations);
        });
        backend.route("GET", "/me/{social}/friends", r -> {
            JsonObject me = r.me();
            String social = r.str("social"), account = Backend.str(me, "_" + social + "Id");
            if (!Arrays.asList(Auth.PROVIDERS).contains(social))
                throw new Backend.Failure(404, "No such network");
            if (account == null)
                throw new Backend.Failure(403, "The network is not linked");
            List<JsonObject> friends = new ArrayList<>();
            for (JsonElement pair : backend.data("networkFriends")) {
                JsonObject friendship = pair.getAsJsonObject();
                List<String> between = Arrays.asList(Backend.str(friendship, "a"), Backend.str(friendship, "b"));
                if (social.equals(Backend.str(friendship, "network")) && between.contains(account)) {
                    JsonObject friend = backend.userBy("_" + social + "Id", between.get(1 - between.indexOf(account)));
                    if (friend != null && friend.get("active").getAsBoolean())
                        friends.add(backend.view(friend, me));
                }
            }
            return friends;
        });
        backend.counter("friends", userId -> {
            Set<String> friends = friends(userId);
            friends.removeAll(seen(userId));
            return friends.size();
        });
    }

    /** The user has seen their friends list: the friends counter drops to nothing. */
    void seenFriends(String userId) {
        if (seen(userId).addAll(friends(userId)))
            backend.pushCounters(userId);
    }

    /** Those whom the user follows who follow the user back. */
    private Set<String> friends(String userId) {
        Set<String> friends = new HashSet<>(backend.social.following(userId));
        friends.retainAll(backend.social.followers(userId));
        return friends;
    }

    /** The user as the search shows them to me when they match the request's filter, else null. */
    private JsonObject found(JsonObject user, JsonObject me, Request r) throws Backend.Failure {
        String id = Backend.str(user, "id"), myId = Backend.str(me, "id");
        JsonObject profile = user.getAsJsonObject("profile");
        if (user == me || !user.get("active").getAsBoolean() || "no".equals(Backend.str(user.getAsJsonObject("privacy"), "searchable"))
                || backend.social.blackList(id).contains(myId) || backend.social.blackList(myId).contains(id)
                || r.str("query") != null && !matches(Backend.str(user, "name"), r.str("query").toLowerCase())
                || r.str("gender") != null && !r.str("gender").equals(Backend.str(profile, "gender"))
                || r.str("cityId") != null && !r.str("cityId").equals(place(user, "city"))
                || r.str("countryId") != null && !r.str("countryId").equals(place(user, "country"))
                || "true".equals(r.str("online")) && !backend.socket.online(id))
            return null;
        if (r.str("ageFrom") != null) {
            int age = age(Backend.str(profile, "birthDate"));
            if (age < number(r, "ageFrom", 0) || age > number(r, "ageTo", 200))
                return null;
        }
        int compatibility = compatibility(me, user);
        if (compatibility < number(r, "compatibilityFrom", 0) || compatibility > number(r, "compatibilityTo", 100))
            return null;
        JsonObject view = backend.view(user, me);
        view.addProperty("compatibility", compatibility);
        JsonObject position = view.get("position") instanceof JsonObject ? view.getAsJsonObject("position") : null;
        boolean friend = "friend".equals(backend.social.relation(myId, id));
        if (position != null && !friend && position.has("friendsOnly") && position.get("friendsOnly").getAsBoolean())
            view.add("position", position = null);
        if (r.str("distance") != null) {
            JsonArray at = position != null && position.get("location") instanceof JsonArray ? position.getAsJsonArray("location") : null;
            if (at == null || metres(Double.parseDouble(r.required("latitude")), Double.parseDouble(r.required("longitude")),
                    at.get(1).getAsDouble(), at.get(0).getAsDouble()) > number(r, "distance", 0))
                return null;
        }
        return view;
    }

    /** The share of the quiz's questions that both answered, answered alike, in per cent. */
    private static int compatibility(JsonObject a, JsonObject b) {
        if (!a.has("_quiz") || !b.has("_quiz"))
            return 0;
        int both = 0, alike = 0;
        for (Map.Entry<String, JsonElement> answer : a.getAsJsonObject("_quiz").entrySet()) {
            JsonElement other = b.getAsJsonObject("_quiz").get(answer.getKey());
            if (other != null) {
                both++;
                alike += other.equals(answer.getValue()) ? 1 : 0;
            }
        }
        return both == 0 ? 0 : alike * 100 / both;
    }

    /** Full years since a birth date (the questionnaire's ISO date), or -1 without one. */
    private static int age(String birthDate) {
        if (birthDate == null || birthDate.length() < 10)
            return -1;
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - Integer.parseInt(birthDate.substring(0, 4));
        String monthDay = birthDate.substring(5, 10);
        return String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).compareTo(monthDay) < 0 ? years - 1 : years;
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String place(JsonObject user, String key) {
        return user.get(key) instanceof JsonObject ? Backend.str(user.getAsJsonObject(key), "id") : null;
    }

    private static boolean matches(String name, String query) {
        return name != null && name.toLowerCase().contains(query);
    }

    static int number(Request r, String name, int otherwise) throws Backend.Failure {
        try {
            return r.str(name) == null ? otherwise : (int) Double.parseDouble(r.str(name));
        } catch (NumberFormatException e) {
            throw Backend.Failure.invalid(name, "Not a number");
        }
    }

    private Set<String> seen(String userId) {
        if (!seen.containsKey(userId))
            seen.put(userId, new HashSet<String>());
        return seen.get(userId);
    }
}
