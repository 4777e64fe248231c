/*
 * Part of the backend stand-in (see Backend): chats and their messages. Each pair of users has a
 * private chat, which each of them calls "user" + the other's id; other chats go by their own id.
 * Socket methods: sendMessage, iAmTyping, read.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Chats {

    static final class Chat {
        final String id;
        final boolean isPrivate;
        final List<String> members;
        final List<JsonObject> messages = new ArrayList<>();
        /** How many of the messages each member has read. */
        final Map<String, Integer> read = new HashMap<>();

        Chat(String id, boolean isPrivate, List<String> members) {
            this.id = id;
            this.isPrivate = isPrivate;
            this.members = members;
        }

        boolean unread(String userId) {
            return messages.size() > (read.containsKey(userId) ? read.get(userId) : 0);
        }
    }

    /** By id; a private chat also by its pair of user ids. */
    final Map<String, Chat> chats = new LinkedHashMap<>();
    private final Backend backend;

    Chats(final Backend backend) {
        this.backend = backend;
        backend.method("sendMessage", this::send);
        backend.counter("chats", this::unreadChats);
        backend.method("iAmTyping", r -> {
            JsonObject me = r.me();
            Chat chat = find(me, r.str("chat"));
            for (String other : others(chat, me))
                backend.socket.notify(other, "typing", Backend.object("chat", idFor(chat, other), "user", Backend.str(me, "id")));
            return new JsonObject();
        });
        backend.method("read", r -> {
            JsonObject me = r.me();
            String id = Backend.str(me, "id");
            Chat chat = find(me, r.str("chat"));
            boolean unread = chat.unread(id);
            chat.read.put(id, chat.messages.size());
            for (String other : others(chat, me))
                backend.socket.notify(other, "read", Backend.object("chat", idFor(chat, other), "user", id));
            if (unread)
                backend.socket.notify(id, "counters", backend.counters(me));
            return new JsonObject();
        });
    }

    /** Stores the message, answers it with the client's token and hands it to the other members. */
    private Object send(Request r) throws Backend.Failure {
        JsonObject me = r.me();
        String id = Backend.str(me, "id");
        Chat chat = find(me, r.str("chat"));
        String token = r.required("token");
        List<JsonElement> images = new ArrayList<>();
        for (String image : r.strs("images"))
            images.add(known(backend.images, image, "image"));
        String sticker = r.str("sticker");
        JsonObject message = Backend.object("id", backend.newId(), "from", id, "at", Backend.now(),
                "text", r.str("text"), "images", Backend.array(images),
                "sticker", sticker == null ? null : known(backend.stickers, sticker, "sticker"));
        if (r.str("text") == null && images.isEmpty() && sticker == null)
            throw Backend.Failure.invalid("text", "Empty message");
        List<String> hadRead = new ArrayList<>();
        for (String other : others(chat, me)) {
            if (!chat.unread(other))
                hadRead.add(other);
        }
        chat.messages.add(message);
        chat.read.put(id, chat.messages.size());
        for (String other : others(chat, me)) {
            backend.socket.notify(other, "newMessage", view(chat, message, other));
            // the chat is one more unread chat of theirs
            if (hadRead.contains(other))
                backend.socket.notify(other, "counters", backend.counters(backend.users.get(other)));
        }
        return Backend.object("message", view(chat, message, id), "token", token);
    }

    int unreadChats(String userId) {
        int count = 0;
        for (Chat chat : chats.values()) {
            if (chat.members.contains(userId) && chat.unread(userId))
                count++;
        }
        return count;
    }

    /** The chat as the user calls it: "user" + id of another user, or a chat id of theirs. */
    Chat find(JsonObject user, String id) throws Backend.Failure {
        String userId = Backend.str(user, "id");
        String other = id != null && id.startsWith("user") ? id.substring(4) : null;
        if (other != null && !other.equals(userId) && backend.users.containsKey(other)
                && backend.users.get(other).get("active").getAsBoolean()) {
            String pair = userId.compareTo(other) < 0 ? userId + ":" + other : other + ":" + userId;
            if (!chats.containsKey(pair))
                chats.put(pair, new Chat(pair, true, Arrays.asList(userId, other)));
            return chats.get(pair);
        }
        Chat chat = id == null ? null : chats.get(id);
        if (chat == null || chat.isPrivate || !chat.members.contains(userId))
            throw new Backend.Failure(404, "No such chat");
        return chat;
    }

    String idFor(Chat chat, String userId) {
        return chat.isPrivate ? "user" + others(chat, userId).get(0) : chat.id;
    }

    /** The app's Message as the user sees it: from null for their own, unread until read. */
    JsonObject view(Chat chat, JsonObject message, String userId) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> field : message.entrySet())
            view.add(field.getKey(), field.getValue());
        view.addProperty("chat", idFor(chat, userId));
        int index = chat.messages.indexOf(message);
        boolean unread = false;
        if (userId.equals(Backend.str(message, "from"))) {
            view.add("from", null);
            for (String other : others(chat, userId))
                unread |= !chat.read.containsKey(other) || chat.read.get(other) <= index;
        } else {
            unread = !chat.read.containsKey(userId) || chat.read.get(userId) <= index;
        }
        view.addProperty("unread", unread);
        return view;
    }

    private List<String> others(Chat chat, JsonObject user) {
        return others(chat, Backend.str(user, "id"));
    }

    private static List<String> others(Chat chat, String userId) {
        List<String> others = new ArrayList<>(chat.members);
        others.remove(userId);
        return others;
    }

    private static JsonObject known(Map<String, JsonObject> known, String id, String what) throws Backend.Failure {
        if (!known.containsKey(id))
            throw new Backend.Failure(404, "No such " + what);
        return known.get(id);
    }
}
