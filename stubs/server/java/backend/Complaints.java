/*
 * Part of the backend stand-in (see Backend): complaints about a user (spam, censure or hypocrisy)
 * and about a picture, kept for the moderators (one a complainer; a later one replaces theirs).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Complaints {

    static final String[] TYPES = {"spam", "censure", "hypocrisy"};

    /** By the id of the user or picture complained about: complainer's id to the complaint's type. */
    private final Map<String, Map<String, String>> made = new HashMap<>();

    Complaints(final Backend backend) {
        backend.route("POST", "/user/{id}/complaint", r -> {
            JsonObject me = r.me();
            String id = Backend.str(backend.user(r.str("id")), "id");
            if (id.equals(Backend.str(me, "id")))
                throw new Backend.Failure(400, "That is you");
            String type = r.required("type");
            if (!Arrays.asList(TYPES).contains(type))
                throw Backend.Failure.invalid("type", "No such complaint");
            made(id).put(Backend.str(me, "id"), type);
            return new JsonObject();
        });
        backend.route("POST", "/image/{id}/complaint", r -> {
            JsonObject me = r.me();
            JsonObject image = backend.images.get(r.str("id"));
            if (image == null)
                throw new Backend.Failure(404, "No such image");
            if (Backend.str(me, "id").equals(Backend.str(image, "userId")))
                throw new Backend.Failure(400, "That is your picture");
            made(r.str("id")).put(Backend.str(me, "id"), "photo");
            return new JsonObject();
        });
    }

    Map<String, String> made(String id) {
        if (!made.containsKey(id))
            made.put(id, new LinkedHashMap<String, String>());
        return made.get(id);
    }
}
