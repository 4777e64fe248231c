/*
 * Part of the backend stand-in (see Backend): users' pictures (uploaded through Images) as albums
 * and photos in the order their owner gives them, the avatar, deleting and likes (news for the
 * owner). Hidden pictures (those attached to posts) are in no album.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Photos {

    /** Each user's picture ids in the order that they gave them (newest first until they move one). */
    private final Map<String, List<String>> order = new HashMap<>();
    /** Who likes each picture, by picture id. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Backend backend;

    Photos(final Backend backend) {
        this.backend = backend;
        backend.route("GET", "/user/{id}/images", r -> {
            JsonObject viewer = r.me();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject image : pictures(Backend.str(backend.user(r.str("id")), "id"))) {
                if (r.str("album") == null || r.str("album").equals(album(image)))
                    found.add(view(image, viewer));
            }
            return found;
        });
        // The app's PhotoAlbum: its id is the album's name, the profile's first.
        backend.route("GET", "/user/{id}/albums", r -> {
            r.me();
            Map<String, JsonObject> albums = new LinkedHashMap<>();
            albums.put("profile", null);
            for (JsonObject image : pictures(Backend.str(backend.user(r.str("id")), "id"))) {
                JsonObject known = albums.get(album(image));
                if (known == null)
                    albums.put(album(image), Backend.object("id", album(image), "length", 1, "thumbnail", image.get("small")));
                else
                    known.addProperty("length", known.get("length").getAsInt() + 1);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject album : albums.values()) {
                if (album != null)
                    found.add(album);
            }
            return found;
        });
        backend.route("DELETE", "/image/{id}", r -> {
            JsonObject me = r.me();
            JsonObject image = own(r);
            backend.images.remove(Backend.str(image, "id"));
            if (image.get("small").equals(me.get("avatar")))
                me.add("avatar", null);
            return new JsonObject();
        });
        backend.route("POST", "/image/{id}/like", r -> {
            JsonObject me = r.me();
            JsonObject image = image(r);
            if (likes(r.str("id")).add(Backend.str(me, "id")) && !Backend.str(me, "id").equals(Backend.str(image, "userId")))
                backend.news(Backend.str(image, "userId"), "imageLike", me, Backend.str(me, "name"), "likes your photo",
                        Backend.object("image", view(image, backend.users.get(Backend.str(image, "userId")))));
            return Backend.object("count", likes(r.str("id")).size());
        });
        backend.route("DELETE", "/image/{id}/like", r -> {
            likes(Backend.str(image(r), "id")).remove(Backend.str(r.me(), "id"));
            return Backend.object("count", likes(r.str("id")).size());
        });
        backend.route("POST", "/me/avatar", r -> {
            JsonObject me = r.me();
            JsonObject image = backend.images.get(r.required("imageId"));
            if (image == null || !Backend.str(me, "id").equals(Backend.str(image, "userId")))
                throw Backend.Failure.invalid("imageId", "No such image");
            me.add("avatar", image.get("small"));
            return new JsonObject();
        });
        // Puts the picture right after another (after), or first without one.
        backend.route("POST", "/me/images/order", r -> {
            String me = Backend.str(r.me(), "id");
            List<String> ids = ids(me);
            String moved = r.required("imageId"), after = r.str("after");
            if (!ids.contains(moved) || after != null && (after.equals(moved) || !ids.contains(after)))
                throw Backend.Failure.invalid(ids.contains(moved) ? "after" : "imageId", "No such image");
            ids.remove(moved);
            ids.add(after == null ? 0 : ids.indexOf(after) + 1, moved);
            return new JsonObject();
        });
    }

    /** What a profile shows of these: the count of its pictures in albums. */
    void fill(JsonObject view, JsonObject user) {
        view.addProperty("photosCount", pictures(Backend.str(user, "id")).size());
    }

    /** The picture's album; one uploaded without any is in "photos". */
    private static String album(JsonObject image) {
        return Backend.str(image, "album") == null ? "photos" : Backend.str(image, "album");
    }

    /** The user's pictures in albums, in their order. */
    private List<JsonObject> pictures(String userId) {
        List<JsonObject> pictures = new ArrayList<>();
        for (String id : ids(userId)) {
            JsonObject image = backend.images.get(id);
            if (!image.has("hidden") || !image.get("hidden").getAsBoolean())
                pictures.add(image);
        }
        return pictures;
    }

    /** The user's order of their pictures, brought up to date: gone ones left out, new ones first. */
    private List<String> ids(String userId) {
        if (!order.containsKey(userId))
            order.put(userId, new ArrayList<String>());
        List<String> ids = order.get(userId);
        ids.retainAll(backend.images.keySet());
        List<String> added = new ArrayList<>();
        for (JsonObject image : backend.images.values()) {
            if (userId.equals(Backend.str(image, "userId")) && !ids.contains(Backend.str(image, "id")))
                added.add(Backend.str(image, "id"));
        }
        Collections.sort(added, Collections.<String>reverseOrder());
        ids.addAll(0, added);
        return ids;
    }

    private JsonObject image(Request r) throws Backend.Failure {
        r.me();
        JsonObject image = backend.images.get(r.str("id"));
        if (image == null)
            throw new Backend.Failure(404, "No such image");
        return image;
    }

    private JsonObject own(Request r) throws Backend.Failure {
        JsonObject image = image(r);
        if (!Backend.str(r.me(), "id").equals(Backend.str(image, "userId")))
            throw new Backend.Failure(403, "Not your picture");
        return image;
    }

    private Set<String> likes(String imageId) {
        if (!likes.containsKey(imageId))
            likes.put(imageId, new LinkedHashSet<String>());
        return likes.get(imageId);
    }

    /** The app's ImageObject as the viewer sees it: its likes and whether the viewer likes it. */
    private JsonObject view(JsonObject image, JsonObject viewer) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> field : image.entrySet())
            view.add(field.getKey(), field.getValue());
        view.addProperty("likes", likes(Backend.str(image, "id")).size());
        view.addProperty("iLike", likes(Backend.str(image, "id")).contains(Backend.str(viewer, "id")));
        return view;
    }
}
