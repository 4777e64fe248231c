/*
 * Part of the backend stand-in (see Backend): the own profile (read, edit, privacy, delete) and
 * other users' profiles, the own position.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Map;

final class Profiles {

    Profiles(final Backend backend) {
        backend.route("GET", "/me", r -> backend.view(r.me(), r.me()));
        // The changed fields: questionnaire answers (null clears one) go to "profile", whose
        // "name" is the user's name too; cityId and countryId pick a known city or country.
        backend.route("POST", "/me", r -> {
            JsonObject me = r.me();
            JsonObject profile = me.getAsJsonObject("profile");
            for (Map.Entry<String, JsonElement> field : r.json().entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                if (key.equals("cityId") || key.equals("countryId")) {
                    String place = key.substring(0, key.length() - 2);
                    JsonObject known = (place.equals("city") ? backend.cities : backend.countries).get(r.str(key));
                    if (known == null && !value.isJsonNull())
                        throw Backend.Failure.invalid(place, "No such " + place);
                    me.add(place, known);
                } else if (key.equals("interests")) {
                    me.add(key, value);
                } else if (value.isJsonNull()) {
                    profile.remove(key);
                } else {
                    if (key.equals("name"))
                        me.add(key, value);
                    profile.addProperty(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
            backend.earnings.questionnaire(me);
            return backend.view(me, me);
        });
        backend.route("POST", "/me/privacy", r -> {
            JsonObject me = r.me();
            for (Map.Entry<String, JsonElement> setting : r.json().entrySet())
                me.getAsJsonObject("privacy").add(setting.getKey(), setting.getValue());
            return backend.view(me, me);
        });
        backend.route("DELETE", "/me", r -> {
            String id = Backend.str(r.me(), "id");
            backend.users.remove(id);
            for (Iterator<String> user = backend.sessions.values().iterator(); user.hasNext(); ) {
                if (user.next().equals(id))
                    user.remove();
            }
            return new JsonObject();
        });
        backend.route("GET", "/user/{id}", r -> backend.view(backend.user(r.str("id")), r.me()));
        // The position (the app's UserObject.Position): coordinates longitude first, as the app
        // reads them, with a place name, a message and whether only friends see it.
        backend.route("POST", "/me/position", r -> {
            JsonObject me = r.me();
            JsonArray location = new JsonArray();
            location.add(new JsonPrimitive(Double.parseDouble(r.required("longitude"))));
            location.add(new JsonPrimitive(Double.parseDouble(r.required("latitude"))));
            me.add("position", Backend.object("location", location, "name", r.str("name"), "message", r.str("message"),
                    "friendsOnly", Boolean.parseBoolean(r.str("friendsOnly"))));
            return backend.view(me, me);
        });
        backend.route("DELETE", "/me/position", r -> {
            r.me().add("position", null);
            return new JsonObject();
        });
    }
}
