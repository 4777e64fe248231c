/*
 * Part of the backend stand-in (see Backend): blog posts (the app's BlogMessage) with their text,
 * pictures, place and audience (privacy all, friends, certain users or no one but the author), and
 * their comments (the app's Comment). A post is news for the author's followers who may read it,
 * a comment for the post's author.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Posts {

    /** Posts by id, oldest first, with "_privacy" and "_certain" (who may read them). */
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    /** Comments by id, oldest first; "postId" names their post. */
    private final Map<String, JsonObject> comments = new LinkedHashMap<>();
    private final Backend backend;

    Posts(final Backend backend) {
        this.backend = backend;
        backend.route("GET", "/user/{id}/posts", r -> {
            JsonObject me = r.me();
            String author = Backend.str(backend.user(r.str("id")), "id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : posts.values()) {
                if (author.equals(Backend.str(post, "userId")) && readable(post, me))
                    found.add(0, view(post));
            }
            return found;
        });
        // The app's map of the new post: text, images (ids of the author's pictures), latitude,
        // longitude and positionName, privacy and certain (user ids).
        backend.route("POST", "/post", r -> {
            JsonObject me = r.me();
            String id = Backend.str(me, "id");
            JsonArray images = new JsonArray();
            for (String image : r.strs("images")) {
                JsonObject picture = backend.images.get(image);
                if (picture == null || !id.equals(Backend.str(picture, "userId")))
                    throw Backend.Failure.invalid("images", "No such image");
                images.add(picture);
            }
            JsonElement position = null;
            if (r.str("latitude") != null) {
                JsonArray location = new JsonArray();
                location.add(new JsonPrimitive(Double.parseDouble(r.required("longitude"))));
                location.add(new JsonPrimitive(Double.parseDouble(r.str("latitude"))));
                position = location;
            }
            if (r.str("text") == null && images.size() == 0 && position == null)
                throw Backend.Failure.invalid("text", "Required");
            String privacy = r.str("privacy") == null ? "all" : r.str("privacy");
            if (!privacy.matches("all|friends|certain|no"))
                throw Backend.Failure.invalid("privacy", "No such audience");
            JsonObject post = Backend.object("id", backend.newId(), "text", r.str("text"), "createdAt", Backend.now(),
                    "userId", id, "images", images, "positionName", r.str("positionName"),
                    "_privacy", privacy, "_certain", Backend.array(strings(r.strs("certain"))));
            // the app reads a position (longitude first) but no null in its place
            if (position != null)
                post.add("position", position);
            posts.put(Backend.str(post, "id"), post);
            count(me);
            for (String follower : backend.social.followers(id)) {
                JsonObject reader = backend.users.get(follower);
                if (reader != null && readable(post, reader))
                    backend.news(follower, "userPost", me, Backend.str(me, "name"),
                            r.str("text") == null ? "" : r.str("text"), Backend.object("post", view(post)));
            }
            return view(post);
        });
        backend.route("GET", "/post/{id}", r -> view(readable(r)));
        backend.route("DELETE", "/post/{id}", r -> {
            JsonObject post = own(r);
            posts.remove(Backend.str(post, "id"));
            for (Iterator<JsonObject> comment = comments.values().iterator(); comment.hasNext(); ) {
                if (Backend.str(post, "id").equals(Backend.str(comment.next(), "postId")))
                    comment.remove();
            }
            count(r.me());
            return new JsonObject();
        });
        backend.route("GET", "/post/{id}/comment", r -> {
            JsonObject post = readable(r);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : comments.values()) {
                if (Backend.str(post, "id").equals(Backend.str(comment, "postId")))
                    found.add(comment(comment, r.me()));
            }
            return found;
        });
        backend.route("POST", "/post/{id}/comment", r -> {
            JsonObject me = r.me();
            JsonObject post = readable(r);
            JsonObject comment = Backend.object("id", backend.newId(), "comment", r.required("comment"),
                    "date", Backend.now(), "postId", Backend.str(post, "id"), "_userId", Backend.str(me, "id"));
            comments.put(Backend.str(comment, "id"), comment);
            String author = Backend.str(post, "userId");
            if (!author.equals(Backend.str(me, "id")))
                backend.news(author, "postComment", me, Backend.str(me, "name"), r.str("comment"),
                        Backend.object("post", view(post), "comment", comment(comment, null)));
            return comment(comment, me);
        });
        // The comment's author or the post's author may delete it.
        backend.route("DELETE", "/comment/{id}", r -> {
            String me = Backend.str(r.me(), "id");
            JsonObject comment = comments.get(r.str("id"));
            if (comment == null)
                throw new Backend.Failure(404, "No such comment");
            JsonObject post = posts.get(Backend.str(comment, "postId"));
            if (!me.equals(Backend.str(comment, "_userId")) && (post == null || !me.equals(Backend.str(post, "userId"))))
                throw new Backend.Failure(403, "Not your comment");
            comments.remove(r.str("id"));
            return new JsonObject();
        });
    }

    /** Whether the reader may read the post: its author, or its audience. */
    private boolean readable(JsonObject post, JsonObject reader) {
        String author = Backend.str(post, "userId"), id = Backend.str(reader, "id");
        if (author.equals(id))
            return true;
        if (backend.social.blackList(author).contains(id))
            return false;
        switch (Backend.str(post, "_privacy")) {
            case "all":
                return true;
            case "friends":
                return backend.social.relation(id, author).equals("friend");
            case "certain":
                return post.getAsJsonArray("_certain").contains(new JsonPrimitive(id));
            default:
                return false;
        }
    }

    private JsonObject readable(Request r) throws Backend.Failure {
        JsonObject post = posts.get(r.str("id"));
        if (post == null || !readable(post, r.me()))
            throw new Backend.Failure(404, "No such post");
        return post;
    }

    private JsonObject own(Request r) throws Backend.Failure {
        JsonObject post = readable(r);
        if (!Backend.str(r.me(), "id").equals(Backend.str(post, "userId")))
            throw new Backend.Failure(403, "Not your post");
        return post;
    }

    /** The post as the app reads it: its author's name and picture as they are now, its comments' count. */
    private JsonObject view(JsonObject post) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> field : post.entrySet()) {
            if (!field.getKey().startsWith("_"))
                view.add(field.getKey(), field.getValue());
        }
        JsonObject author = backend.users.get(Backend.str(post, "userId"));
        view.add("userName", author.get("name"));
        view.add("userAvatar", author.get("avatar"));
        int count = 0;
        for (JsonObject comment : comments.values()) {
            if (Backend.str(post, "id").equals(Backend.str(comment, "postId")))
                count++;
        }
        view.addProperty("commentsCount", count);
        return view;
    }

    /** The comment as the app reads it, with its author as the viewer sees them (a ShortComment without). */
    private JsonObject comment(JsonObject comment, JsonObject viewer) {
        JsonObject view = Backend.object("id", comment.get("id"), "comment", comment.get("comment"),
                "date", comment.get("date"), "postId", comment.get("postId"));
        JsonObject author = backend.users.get(Backend.str(comment, "_userId"));
        if (viewer != null && author != null)
            view.add("user", backend.view(author, viewer));
        return view;
    }

    private void count(JsonObject author) {
        int count = 0;
        for (JsonObject post : posts.values()) {
            if (Backend.str(author, "id").equals(Backend.str(post, "userId")))
                count++;
        }
        author.addProperty("postsCount", count);
    }

    private static List<JsonPrimitive> strings(List<String> values) {
        List<JsonPrimitive> strings = new ArrayList<>();
        for (String value : values)
            strings.add(new JsonPrimitive(value));
        return strings;
    }
}
