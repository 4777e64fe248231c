/*
 * Part of the backend stand-in (see Backend): chats and their messages. Each pair of users has a
 * private chat, which each of them calls "user" + the other's id; each user has a system chat,
 * "system" + their id, where the backend posts link messages (system()); group chats go by their
 * own id, with an author who alone removes members. REST: /me/chat (list, create), /me/chat/{id}
 * (messages, edit or leave, delete), /info, /photo, /user/{userId}, /me/message/{id}, /stickers
 * (data.json "stickers"). Socket methods: sendMessage, iAmTyping, read, delivered to every other
 * member.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class Chats {

    /** A page of messages, as the app's messages_pagination_limit. */
    private static final int PAGE = 50;
    private static final String SYSTEM = "system";

    static final class Chat {
        final String id;
        final boolean isPrivate, isSystem;
        final List<String> members;
        final String author;
        String name, photo;
        final List<JsonObject> messages = new ArrayList<>();
        /** How many of the messages each member has read. */
        final Map<String, Integer> read = new HashMap<>();
        /** Where a member's history starts, after they deleted the chat. */
        final Map<String, Integer> from = new HashMap<>();

        Chat(String id, boolean isPrivate, boolean isSystem, List<String> members, String author) {
            this.id = id;
            this.isPrivate = isPrivate;
            this.isSystem = isSystem;
            this.members = members;
            this.author = author;
        }

        boolean unread(String userId) {
            return messages.size() > (read.containsKey(userId) ? read.get(userId) : 0);
        }
    }

    /** By id; a private chat by its pair of user ids, a system chat by "system:" + user id. */
    final Map<String, Chat> chats = new LinkedHashMap<>();
    private final Backend backend;

    Chats(final Backend backend) {
        this.backend = backend;
        for (JsonElement sticker : backend.data("stickers")) {
            JsonObject known = Backend.copy(sticker.getAsJsonObject());
            known.addProperty("image", backend.store("sticker-" + Backend.str(known, "id") + ".png", png(Integer.parseInt(Backend.str(known, "color"), 16))));
            known.remove("color");
            backend.stickers.put(Backend.str(known, "id"), known);
        }
        backend.route("GET", "/stickers", r -> {
            r.me();
            List<JsonObject> stickers = new ArrayList<>(backend.stickers.values());
            Collections.sort(stickers, (one, two) -> Backend.str(one, "id").compareTo(Backend.str(two, "id")));
            return stickers;
        });
        backend.route("GET", "/stickers/{id}", r -> known(backend.stickers, r.str("id"), "sticker"));
        backend.route("GET", "/me/chat", this::list);
        backend.route("POST", "/me/chat", this::create);
        backend.route("GET", "/me/chat/{id}", r -> {
            JsonObject me = r.me();
            String id = Backend.str(me, "id"), before = r.str("before");
            Chat chat = find(me, r.str("id"));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject message : visible(chat, id)) {
                if (before == null || Backend.str(message, "id").compareTo(before) < 0)
                    page.add(view(chat, message, id));
            }
            // the app opens a chat by its latest page, and tells read() only of what comes live
            if (before == null)
                markRead(chat, me);
            return page.subList(Math.max(0, page.size() - PAGE), page.size());
        });
        backend.route("GET", "/me/chat/{id}/info", r -> view(find(r.me(), r.str("id")), r.me()));
        backend.route("POST", "/me/chat/{id}", r -> {
            JsonObject me = r.me();
            Chat chat = group(me, r.str("id"));
            if ("false".equals(r.str("active"))) {
                chat.members.remove(Backend.str(me, "id"));
            } else {
                chat.name = r.required("name");
            }
            return view(chat, me);
        });
        backend.route("DELETE", "/me/chat/{id}", r -> {
            JsonObject me = r.me();
            String id = Backend.str(me, "id");
            Chat chat = find(me, r.str("id"));
            chat.from.put(id, chat.messages.size());
            chat.read.put(id, chat.messages.size());
            if (!chat.isPrivate)
                chat.members.remove(id);
            backend.pushCounters(id);
            return new JsonObject();
        });
        backend.route("POST", "/me/chat/{id}/photo", r -> {
            JsonObject me = r.me();
            Chat chat = group(me, r.str("id"));
            chat.photo = Backend.str(backend.uploads.upload(r, "file"), "big");
            return view(chat, me);
        });
        backend.route("POST", "/me/chat/{id}/user/{userId}", r -> {
            JsonObject me = r.me();
            Chat chat = group(me, r.str("id"));
            String other = Backend.str(backend.user(r.str("userId")), "id");
            if (chat.members.contains(other))
                throw new Backend.Failure(400, "Already in the chat");
            if (backend.social.blackList(other).contains(Backend.str(me, "id")))
                throw new Backend.Failure(403, "You are in the user's black list");
            chat.members.add(other);
            return view(chat, me);
        });
        backend.route("DELETE", "/me/chat/{id}/user/{userId}", r -> {
            JsonObject me = r.me();
            Chat chat = group(me, r.str("id"));
            if (!Backend.str(me, "id").equals(chat.author))
                throw new Backend.Failure(403, "Only the author of the chat removes participants");
            if (!chat.members.contains(r.str("userId")) || r.str("userId").equals(chat.author))
                throw new Backend.Failure(404, "No such participant");
            chat.members.remove(r.str("userId"));
            return view(chat, me);
        });
        backend.route("DELETE", "/me/message/{id}", r -> {
            JsonObject me = r.me();
            String id = Backend.str(me, "id");
            for (Chat chat : chats.values()) {
                for (JsonObject message : chat.members.contains(id) ? visible(chat, id) : Collections.<JsonObject>emptyList()) {
                    if (Backend.str(message, "id").equals(r.str("id"))) {
                        // one's own message goes for everyone, another's only for oneself
                        if (id.equals(Backend.str(message, "from")))
                            message.addProperty("_deleted", true);
                        else
                            message.getAsJsonArray("_hidden").add(new JsonPrimitive(id));
                        return new JsonObject();
                    }
                }
            }
            throw new Backend.Failure(404, "No such message");
        });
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
            markRead(find(r.me(), r.str("chat")), r.me());
            return new JsonObject();
        });
    }

    private void markRead(Chat chat, JsonObject me) {
        String id = Backend.str(me, "id");
        boolean unread = chat.unread(id);
        chat.read.put(id, chat.messages.size());
        for (String other : others(chat, me))
            backend.socket.notify(other, "read", Backend.object("chat", idFor(chat, other), "user", id));
        if (unread)
            backend.socket.notify(id, "counters", backend.counters(me));
    }

    /**
     * Posts a link message of the backend to the user's system chat: eventType (surprise, date,
     * corporate or null) and eventId name what it opens. The backend's reminders post these; a
     * test plays them.
     */
    public void system(String userId, String text, String eventType, String eventId) {
        String key = SYSTEM + ":" + userId;
        if (!chats.containsKey(key))
            chats.put(key, new Chat(key, true, true, Arrays.asList(userId), null));
        Chat chat = chats.get(key);
        JsonObject message = message(SYSTEM, text, new ArrayList<JsonElement>(), null);
        message.addProperty("isLink", true);
        message.addProperty("eventType", eventType);
        message.addProperty("eventId", eventId);
        chat.messages.add(message);
        backend.socket.notify(userId, "newMessage", view(chat, message, userId));
        backend.pushCounters(userId);
    }

    /** The user's chats, the latest first, those whose name has the username query. */
    private Object list(Request r) throws Backend.Failure {
        JsonObject me = r.me();
        String id = Backend.str(me, "id"), query = r.str("username");
        List<JsonObject> found = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (!chat.members.contains(id) || chat.isPrivate && visible(chat, id).isEmpty())
                continue;
            JsonObject view = view(chat, me);
            String name = chat.isPrivate ? Backend.str(view.getAsJsonObject("user"), "name") : chat.name;
            if (query == null || name != null && name.toLowerCase().contains(query.toLowerCase()))
                found.add(view);
        }
        Collections.sort(found, (one, two) -> latest(two).compareTo(latest(one)));
        return found;
    }

    /** A group chat of the user and the members (members[]) who may be added; name is optional. */
    private Object create(Request r) throws Backend.Failure {
        JsonObject me = r.me();
        String id = Backend.str(me, "id");
        List<String> members = new ArrayList<>(Collections.singletonList(id));
        JsonArray notAllowed = new JsonArray();
        List<String> names = new ArrayList<>();
        for (String member : r.strs("members")) {
            JsonObject user = backend.user(member);
            if (backend.social.blackList(member).contains(id)) {
                notAllowed.add(backend.tiny(user));
            } else if (!members.contains(member)) {
                members.add(member);
                names.add(Backend.str(user, "name"));
            }
        }
        if (r.strs("members").isEmpty())
            throw Backend.Failure.invalid("members", "Choose the interlocutors");
        if (members.size() < 2)
            throw new Backend.Failure(403, "None of them can be added to a chat");
        Chat chat = new Chat(backend.newId(), false, false, members, id);
        chat.name = r.str("name") != null ? r.str("name") : String.join(", ", names);
        chats.put(chat.id, chat);
        return Backend.object("notAllowedUsers", notAllowed, "chat", view(chat, me));
    }

    /** Stores the message, answers it with the client's token and hands it to the other members. */
    private Object send(Request r) throws Backend.Failure {
        JsonObject me = r.me();
        String id = Backend.str(me, "id");
        Chat chat = find(me, r.str("chat"));
        String token = r.required("token");
        if (chat.isSystem)
            throw new Backend.Failure(403, "The system chat is read-only");
        if (chat.isPrivate && backend.social.blackList(others(chat, id).get(0)).contains(id))
            throw new Backend.Failure(403, "You are in the user's black list");
        List<JsonElement> images = new ArrayList<>();
        for (String image : r.strs("images"))
            images.add(known(backend.images, image, "image"));
        String sticker = r.str("sticker");
        if (r.str("text") == null && images.isEmpty() && sticker == null)
            throw Backend.Failure.invalid("text", "Empty message");
        JsonObject message = message(id, r.str("text"), images, sticker == null ? null : known(backend.stickers, sticker, "sticker"));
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

    private JsonObject message(String from, String text, List<JsonElement> images, JsonObject sticker) {
        return Backend.object("id", backend.newId(), "from", from, "at", Backend.now(), "text", text,
                "images", Backend.array(images), "sticker", sticker, "_hidden", new JsonArray());
    }

    int unreadChats(String userId) {
        int count = 0;
        for (Chat chat : chats.values()) {
            if (chat.members.contains(userId) && chat.unread(userId))
                count++;
        }
        return count;
    }

    /** The chat as the user calls it: "user" + id of another user, "system" + their id, or a chat id of theirs. */
    Chat find(JsonObject user, String id) throws Backend.Failure {
        String userId = Backend.str(user, "id");
        String other = id != null && id.startsWith("user") ? id.substring(4) : null;
        if (other != null && !other.equals(userId) && backend.users.containsKey(other)
                && backend.users.get(other).get("active").getAsBoolean()) {
            String pair = userId.compareTo(other) < 0 ? userId + ":" + other : other + ":" + userId;
            if (!chats.containsKey(pair))
                chats.put(pair, new Chat(pair, true, false, Arrays.asList(userId, other), null));
            return chats.get(pair);
        }
        Chat chat = id == null ? null : chats.get(id.equals(SYSTEM + userId) ? SYSTEM + ":" + userId : id);
        if (chat == null || chat.isPrivate && !chat.isSystem || !chat.members.contains(userId))
            throw new Backend.Failure(404, "No such chat");
        return chat;
    }

    private Chat group(JsonObject user, String id) throws Backend.Failure {
        Chat chat = find(user, id);
        if (chat.isPrivate)
            throw new Backend.Failure(400, "Not a group chat");
        return chat;
    }

    String idFor(Chat chat, String userId) {
        return chat.isSystem ? SYSTEM + userId : chat.isPrivate ? "user" + others(chat, userId).get(0) : chat.id;
    }

    /** The app's Chat as the user sees it. */
    private JsonObject view(Chat chat, JsonObject user) {
        String id = Backend.str(user, "id");
        JsonArray members = new JsonArray();
        for (String member : chat.members)
            members.add(backend.tiny(backend.users.get(member)));
        List<JsonObject> visible = visible(chat, id);
        JsonObject view = Backend.object("id", idFor(chat, id), "isPrivate", chat.isPrivate, "isSystem", chat.isSystem,
                "name", chat.name, "photo", chat.photo, "active", chat.members.contains(id), "isAuthor", id.equals(chat.author),
                "members", members, "lastMessage", visible.isEmpty() ? null : view(chat, visible.get(visible.size() - 1), id));
        if (chat.isSystem)
            view.add("user", Backend.object("id", SYSTEM, "name", "LifeStory", "online", true));
        else if (chat.isPrivate)
            view.add("user", backend.view(backend.users.get(others(chat, id).get(0)), user));
        return view;
    }

    /** The app's Message as the user sees it: from null for their own, unread until read. */
    JsonObject view(Chat chat, JsonObject message, String userId) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> field : message.entrySet()) {
            if (!field.getKey().startsWith("_"))
                view.add(field.getKey(), field.getValue());
        }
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

    /** The messages that the user sees: since they last deleted the chat, none deleted or hidden. */
    private List<JsonObject> visible(Chat chat, String userId) {
        List<JsonObject> visible = new ArrayList<>();
        int from = chat.from.containsKey(userId) ? chat.from.get(userId) : 0;
        for (JsonObject message : chat.messages.subList(from, chat.messages.size())) {
            if (!message.has("_deleted") && !message.getAsJsonArray("_hidden").contains(new JsonPrimitive(userId)))
                visible.add(message);
        }
        return visible;
    }

    private static String latest(JsonObject chat) {
        JsonElement last = chat.get("lastMessage");
        return last == null || last.isJsonNull() ? Backend.str(chat, "id") : Backend.str(last.getAsJsonObject(), "id");
    }

    private List<String> others(Chat chat, JsonObject user) {
        return others(chat, Backend.str(user, "id"));
    }

    private static List<String> others(Chat chat, String userId) {
        List<String> others = new ArrayList<>(chat.members);
        others.remove(userId);
        return others;
    }

    /** A sticker's picture: a plain square of its colour, as the art is not to be had. */
    private static byte[] png(int rgb) {
        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++)
                picture.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static JsonObject known(Map<String, JsonObject> known, String id, String what) throws Backend.Failure {
        if (!known.containsKey(id))
            throw new Backend.Failure(404, "No such " + what);
        return known.get(id);
    }
}
