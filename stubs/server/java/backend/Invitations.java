/*
 * Part of the backend stand-in (see Backend): what every order shares, whatever its source
 * (Backend.orders): the lists of my orders and of my invitations, an answer to an invitation,
 * and inviting users (invite), each told by a news item and their events counter.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Invitations {

    private final Backend backend;

    Invitations(final Backend backend) {
        this.backend = backend;
        // type events: the user's own orders; invitations: those they are invited to, going once accepted
        backend.route("GET", "/events/orders", r -> {
            String me = Backend.str(r.me(), "id");
            boolean invitations = "invitations".equals(r.required("type"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : backend.orders.values()) {
                String status = invitee(order, me);
                if (invitations ? status != null : me.equals(Backend.str(order, "_owner"))) {
                    JsonObject listed = Backend.copy(order.getAsJsonObject("_listed"));
                    // going is left out while the invitation is unanswered
                    if (invitations && !"invited".equals(status))
                        listed.addProperty("going", "accepted".equals(status));
                    found.add(0, listed);
                }
            }
            return found;
        });
        backend.route("POST", "/events/orders/{id}/{respond}", r -> {
            JsonObject me = r.me();
            String id = Backend.str(me, "id"), respond = r.str("respond");
            JsonObject order = backend.orders.get(r.str("id"));
            if (order == null || invitee(order, id) == null)
                throw new Backend.Failure(404, "No such invitation");
            if (!respond.equals("accept") && !respond.equals("reject"))
                throw new Backend.Failure(404, "Not found");
            order.getAsJsonObject("_invitees").addProperty(id, respond.equals("accept") ? "accepted" : "rejected");
            if (respond.equals("accept"))
                backend.news(Backend.str(order, "_owner"), isEvent(order) ? "eventInvitationAccepted" : "ramblerEventInvitationAccepted",
                        me, Backend.str(me, "name"), "accepted your invitation", Backend.object("order", order(order)));
            backend.pushCounters(id);
            return new JsonObject();
        });
        backend.counter("events", userId -> {
            int count = 0;
            for (JsonObject order : backend.orders.values()) {
                if ("invited".equals(invitee(order, userId)))
                    count++;
            }
            return count;
        });
    }

    /** Invites users to the order: each is told by a news item and their events counter. */
    void invite(JsonObject order, List<String> userIds) throws Backend.Failure {
        JsonObject owner = backend.users.get(Backend.str(order, "_owner"));
        for (String userId : userIds) {
            backend.user(userId);
            if (!order.has("_invitees"))
                order.add("_invitees", new JsonObject());
            if (invitee(order, userId) == null) {
                order.getAsJsonObject("_invitees").addProperty(userId, "invited");
                backend.news(userId, isEvent(order) ? "eventInvitation" : "ramblerEventInvitation", owner,
                        Backend.str(owner, "name"), "invites you", Backend.object("order", order(order)));
                backend.pushCounters(userId);
            }
        }
    }

    /** The user's answer to an invitation to the order: invited, accepted, rejected, or null. */
    static String invitee(JsonObject order, String userId) {
        JsonElement invitees = order.get("_invitees");
        return invitees == null || !invitees.getAsJsonObject().has(userId) ? null
                : invitees.getAsJsonObject().get(userId).getAsString();
    }

    /** Presents and dates are events; films and city events come from a listing. */
    private static boolean isEvent(JsonObject order) {
        String source = Backend.str(order, "source");
        return source == null || source.equals("event");
    }

    /** The order as a news item shows it (the app's Feed.Order). */
    private static JsonObject order(JsonObject order) {
        return Backend.object("id", Backend.str(order, "id"), "source", Backend.str(order, "source"), "payment", order.get("payment"));
    }
}
