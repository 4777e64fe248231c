/*
 * Part of the backend stand-in (see Backend): who follows whom, relation requests (a follow that
 * is not yet returned, a partner asked for in the family state) and black lists. A user's friends
 * are the users they follow; two users who follow each other are friends (relation friend), else
 * the viewer is following or a follower of the other, or neither (no). A user's followers, as the
 * app lists and counts them, are those who follow the user and whom the user does not follow back.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Social {

    private final Map<String, Set<String>> following = new HashMap<>(), blackLists = new HashMap<>();
    /** Relation requests (the app's RelationRequest) by the user they are sent to. */
    private final Map<String, List<JsonObject>> requests = new HashMap<>();
    private final Backend backend;

    Social(final Backend backend) {
        this.backend = backend;
        backend.route("GET", "/me/friends", r -> {
            JsonObject me = r.me();
            backend.people.seenFriends(Backend.str(me, "id"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject friend : users(following(Backend.str(me, "id")))) {
                JsonObject profile = friend.getAsJsonObject("profile");
                String name = Backend.str(friend, "name");
                if ((r.str("query") == null || name != null && name.toLowerCase().contains(r.str("query").toLowerCase()))
                        && (r.str("gender") == null || r.str("gender").equals(Backend.str(profile, "gender"))))
                    found.add(backend.view(friend, me));
            }
            return found;
        });
        backend.route("GET", "/user/{id}/friends", r -> views(following(Backend.str(backend.user(r.str("id")), "id")), r.me()));
        backend.route("GET", "/user/{id}/followers", r -> views(followersOnly(Backend.str(backend.user(r.str("id")), "id")), r.me()));
        backend.route("POST", "/me/friends/{id}", r -> {
            JsonObject me = r.me();
            String id = Backend.str(me, "id"), other = other(r);
            if (blackList(other).contains(id))
                throw new Backend.Failure(403, "You are in the user's black list");
            if (following(id).add(other)) {
                backend.earnings.earn(id, "users", other);
                boolean mutual = following(other).contains(id);
                removeRequest(id, other, "friend");
                if (mutual && removeRequest(other, id, "friend"))
                    backend.pushCounters(id);
                if (!mutual)
                    requests(other).add(Backend.object("id", backend.newId(), "type", "friend", "user", backend.view(me, backend.users.get(other))));
                backend.news(other, mutual ? "friend" : "follower", me, Backend.str(me, "name"),
                        mutual ? "is your friend now" : "follows you", null);
                backend.pushCounters(other);
            }
            return Backend.object("relations", relation(id, other));
        });
        backend.route("DELETE", "/me/friends/{id}", r -> {
            String id = Backend.str(r.me(), "id"), other = other(r);
            following(id).remove(other);
            if (removeRequest(id, other, "friend"))
                backend.pushCounters(other);
            return Backend.object("relations", relation(id, other));
        });
        backend.route("GET", "/me/blacklist", r -> views(blackList(Backend.str(r.me(), "id")), r.me()));
        backend.route("POST", "/me/blacklist/{id}", r -> {
            String id = Backend.str(r.me(), "id"), other = other(r);
            blackList(id).add(other);
            following(other).remove(id);
            return new JsonObject();
        });
        backend.route("DELETE", "/me/blacklist/{id}", r -> {
            blackList(Backend.str(r.me(), "id")).remove(r.str("id"));
            return new JsonObject();
        });
        backend.route("GET", "/me/requests", r -> requests(Backend.str(r.me(), "id")));
        backend.route("DELETE", "/me/requests/{id}", r -> {
            JsonObject request = request(r);
            requests(Backend.str(r.me(), "id")).remove(request);
            backend.pushCounters(Backend.str(r.me(), "id"));
            return new JsonObject();
        });
        backend.route("POST", "/me/relations/{id}/accept", r -> {
            JsonObject me = r.me();
            String id = Backend.str(me, "id");
            JsonObject request = request(r);
            requests(id).remove(request);
            String from = Backend.str(request.getAsJsonObject("user"), "id");
            if (backend.users.containsKey(from)) {
                if ("friend".equals(Backend.str(request, "type"))) {
                    following(id).add(from);
                    backend.news(from, "friend", me, Backend.str(me, "name"), "is your friend now", null);
                } else {
                    JsonObject other = backend.users.get(from);
                    link(me, other, Backend.str(request, "typeRelation"));
                    link(other, me, Backend.str(request, "typeRelation"));
                    backend.news(from, "relation", me, Backend.str(me, "name"), Backend.str(request, "typeRelation"), null);
                }
                backend.pushCounters(from);
            }
            backend.pushCounters(id);
            return new JsonObject();
        });
        // The family state: a type (null clears it), with the partner asked by a request, whose
        // acceptance links the two (GET /me then holds relations.user).
        backend.route("POST", "/me/relations", r -> {
            JsonObject me = r.me();
            String type = r.str("type");
            JsonElement old = me.get("relations");
            if (old != null && old.isJsonObject() && old.getAsJsonObject().get("user").isJsonObject()) {
                JsonObject partner = backend.users.get(Backend.str(old.getAsJsonObject().getAsJsonObject("user"), "id"));
                if (partner != null)
                    partner.add("relations", null);
            }
            me.add("relations", type == null ? null : Backend.object("type", type, "user", null));
            String userId = r.str("userId");
            if (type != null && userId != null) {
                JsonObject other = backend.user(userId);
                requests(userId).add(Backend.object("id", backend.newId(), "type", "relation", "typeRelation", type,
                        "user", backend.view(me, other)));
                backend.pushCounters(userId);
            }
            return new JsonObject();
        });
        backend.counter("relations", userId -> requests(userId).size());
    }

    /** The viewer's relation to the user: friend, following, follower or no. */
    String relation(String viewer, String user) {
        boolean follows = following(viewer).contains(user), followed = following(user).contains(viewer);
        return follows && followed ? "friend" : follows ? "following" : followed ? "follower" : "no";
    }

    Set<String> following(String userId) {
        if (!following.containsKey(userId))
            following.put(userId, new LinkedHashSet<String>());
        return following.get(userId);
    }

    Set<String> followers(String userId) {
        Set<String> followers = new LinkedHashSet<>();
        for (Map.Entry<String, Set<String>> user : following.entrySet()) {
            if (user.getValue().contains(userId))
                followers.add(user.getKey());
        }
        return followers;
    }

    /** The followers whom the user does not follow back (those followed back are friends). */
    private Set<String> followersOnly(String userId) {
        Set<String> followers = followers(userId);
        followers.removeAll(following(userId));
        return followers;
    }

    Set<String> blackList(String userId) {
        if (!blackLists.containsKey(userId))
            blackLists.put(userId, new LinkedHashSet<String>());
        return blackLists.get(userId);
    }

    /** What a profile shows of these: its counts, and to another user the relation and block. */
    void fill(JsonObject view, JsonObject user, JsonObject viewer) {
        String id = Backend.str(user, "id");
        view.addProperty("friendsCount", users(following(id)).size());
        view.addProperty("followersCount", users(followersOnly(id)).size());
        view.addProperty("requestsCount", requests(id).size());
        if (viewer != null && user != viewer) {
            view.addProperty("relation", relation(Backend.str(viewer, "id"), id));
            if (blackList(id).contains(Backend.str(viewer, "id")) && !view.has("block"))
                view.addProperty("block", "blacklist");
        }
    }

    List<JsonObject> requests(String userId) {
        if (!requests.containsKey(userId))
            requests.put(userId, new ArrayList<JsonObject>());
        return requests.get(userId);
    }

    private List<JsonObject> users(Set<String> ids) {
        List<JsonObject> users = new ArrayList<>();
        for (String id : ids) {
            JsonObject user = backend.users.get(id);
            if (user != null && user.get("active").getAsBoolean())
                users.add(user);
        }
        return users;
    }

    private JsonArray views(Set<String> ids, JsonObject viewer) {
        JsonArray views = new JsonArray();
        for (JsonObject user : users(ids))
            views.add(backend.view(user, viewer));
        return views;
    }

    private String other(Request r) throws Backend.Failure {
        String other = Backend.str(backend.user(r.str("id")), "id");
        if (other.equals(Backend.str(r.me(), "id")))
            throw new Backend.Failure(400, "That is you");
        return other;
    }

    private JsonObject request(Request r) throws Backend.Failure {
        for (JsonObject request : requests(Backend.str(r.me(), "id"))) {
            if (Backend.str(request, "id").equals(r.str("id")))
                return request;
        }
        throw new Backend.Failure(404, "No such request");
    }

    private boolean removeRequest(String from, String to, String type) {
        for (Iterator<JsonObject> request = requests(to).iterator(); request.hasNext(); ) {
            JsonObject next = request.next();
            if (type.equals(Backend.str(next, "type")) && from.equals(Backend.str(next.getAsJsonObject("user"), "id"))) {
                request.remove();
                return true;
            }
        }
        return false;
    }

    private void link(JsonObject user, JsonObject partner, String type) {
        user.add("relations", Backend.object("type", type, "user", backend.tiny(partner)));
    }
}
