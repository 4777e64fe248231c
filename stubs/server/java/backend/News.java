/*
 * Part of the backend stand-in (see Backend): the news feed, the items that the other areas add
 * for a user (Backend.news), newest first, a page before or after an item's id: the news line
 * (every kind but posts and comments), or one kind (userPost: friends' posts, without the authors
 * that the user hid; postComment: comments on the user's posts); and the feed counter, the items
 * that came after the user last opened the feed.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class News {

    private final Backend backend;
    /** By user: the authors whose posts they hid, and the newest item id they have seen. */
    private final Map<String, Set<String>> hidden = new HashMap<>();
    private final Map<String, String> seen = new HashMap<>();

    News(final Backend backend) {
        this.backend = backend;
        backend.route("GET", "/feed", r -> {
            String me = Backend.str(r.me(), "id"), type = r.str("type"), before = r.str("before"), after = r.str("after");
            int limit = People.number(r, "limit", 20);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : items(me)) {
                String id = Backend.str(item, "id"), kind = Backend.str(item, "type");
                if ((type == null ? !kind.equals("userPost") && !kind.equals("postComment") : type.equals(kind))
                        && !(kind.equals("userPost") && hidden(me).contains(Backend.str(item.getAsJsonObject("user"), "id")))
                        && (before == null || id.compareTo(before) < 0) && (after == null || id.compareTo(after) > 0)
                        && found.size() < limit)
                    found.add(item);
            }
            if (before == null && !items(me).isEmpty() && !Backend.str(items(me).get(0), "id").equals(seen.get(me))) {
                seen.put(me, Backend.str(items(me).get(0), "id"));
                backend.pushCounters(me);
            }
            return found;
        });
        backend.route("POST", "/feed/{userId}/hide", r -> {
            String me = Backend.str(r.me(), "id"), author = Backend.str(backend.user(r.str("userId")), "id");
            if (author.equals(me))
                throw new Backend.Failure(400, "That is you");
            hidden(me).add(author);
            return new JsonObject();
        });
        backend.counter("feed", userId -> {
            int count = 0;
            for (JsonObject item : items(userId))
                count += seen.containsKey(userId) && Backend.str(item, "id").compareTo(seen.get(userId)) <= 0 ? 0 : 1;
            return count;
        });
    }

    private List<JsonObject> items(String userId) {
        List<JsonObject> items = backend.news.get(userId);
        return items == null ? new ArrayList<JsonObject>() : items;
    }

    private Set<String> hidden(String userId) {
        if (!hidden.containsKey(userId))
            hidden.put(userId, new HashSet<String>());
        return hidden.get(userId);
    }
}
