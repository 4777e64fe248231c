/*
 * Part of the backend stand-in (see Backend): orders for a film, concert or performance
 * (/rambler/order, tickets to pay) and for a city event (/afisha/order), on a day that the item
 * is shown, with invited friends; they are kept in Backend.orders with the orders of every source.
 * The Rambler payment page stands in for the gateway: it answers unpaid until a test's own call
 * (pay) says that the user paid there; its return path (…/payment/callback) then marks the
 * order paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class Tickets {

    private final Backend backend;
    /** The orders that the payment gateway has been paid for (pay). */
    private final Set<String> paidAtGateway = new HashSet<>();

    Tickets(final Backend backend) {
        this.backend = backend;
        for (final String kind : new String[]{"rambler", "afisha"}) {
            // The app's OrderingDataRambler: eventId, startDate, cityId, invitations (user ids)
            backend.route("POST", "/" + kind + "/order", r -> {
                JsonObject me = r.me(), item = backend.afisha.items.get(r.required("eventId"));
                if (item == null || !kind.equals(source(item)))
                    throw Backend.Failure.invalid("eventId", "No such event");
                String cityId = r.required("cityId");
                if (!Afisha.shownIn(item, cityId))
                    throw Backend.Failure.invalid("cityId", "Not shown in this city");
                List<String> invited = invitable(r, me);
                JsonObject order = Backend.object("id", backend.newId(), "source", kind, "_owner", Backend.str(me, "id"),
                        "_invitees", new JsonObject(), "eventId", Backend.str(item, "id"), "cityId", cityId, "paid", false,
                        "payment", kind.equals("rambler") ? Backend.object("status", "unpaid") : null);
                day(order, item, r.required("startDate"));
                backend.orders.put(Backend.str(order, "id"), order);
                backend.invitations.invite(order, invited);
                return answer(order, me);
            });
            // The app's EditOrderingDataRambler: a new day, the invited users (those left out are no longer)
            backend.route("POST", "/" + kind + "/order/{id}", r -> {
                JsonObject me = r.me(), order = order(kind, r, true);
                if (r.str("startDate") != null)
                    day(order, backend.afisha.items.get(Backend.str(order, "eventId")), r.str("startDate"));
                if (r.json().get("invitations") instanceof JsonArray) {
                    List<String> invited = invitable(r, me);
                    for (Map.Entry<String, JsonElement> invitee : new ArrayList<>(order.getAsJsonObject("_invitees").entrySet())) {
                        if (!invited.contains(invitee.getKey())) {
                            order.getAsJsonObject("_invitees").remove(invitee.getKey());
                            backend.pushCounters(invitee.getKey());
                        }
                    }
                    backend.invitations.invite(order, invited);
                }
                list(order);
                return answer(order, me);
            });
            backend.route("GET", "/" + kind + "/order/{id}", r -> answer(order(kind, r, false), r.me()));
        }
        backend.route("GET", "/rambler/order/{id}/payment", r -> {
            JsonObject order = order("rambler", r, true);
            JsonObject item = backend.afisha.items.get(Backend.str(order, "eventId"));
            return Backend.object("order", Backend.str(order, "id"), "amount", item.get("minPrice"),
                    "status", paidAtGateway.contains(Backend.str(order, "id")) ? "paid" : "unpaid",
                    "callback", "rambler/order/" + Backend.str(order, "id") + "/payment/callback");
        });
        backend.route("GET", "/rambler/order/{id}/payment/callback", r -> {
            JsonObject me = r.me(), order = order("rambler", r, true);
            String id = Backend.str(order, "id");
            if (paidAtGateway.contains(id) && !order.get("paid").getAsBoolean()) {
                order.addProperty("paid", true);
                order.add("payment", Backend.object("status", "paid", "number", "R-" + id.substring(id.length() - 6)));
                list(order);
                backend.news(Backend.str(me, "id"), "ramblerPayment", me, Backend.str(me, "name"), "tickets paid",
                        Backend.object("order", Backend.object("id", id, "source", "rambler", "payment", order.get("payment"))));
            }
            return Backend.object("status", order.get("paid").getAsBoolean() ? "paid" : "unpaid");
        });
    }

    /** The payment gateway's word that the user paid for the order's tickets: a test's own call. */
    public void pay(String orderId) {
        synchronized (backend) {
            if (!backend.orders.containsKey(orderId))
                throw new IllegalArgumentException("No such order " + orderId);
            paidAtGateway.add(orderId);
        }
    }

    private static String source(JsonObject item) {
        return Backend.str(item, "type").equals("event") ? "afisha" : "rambler";
    }

    /** The order of this kind with the path's id, the user's own or (unless own) one they are invited to. */
    private JsonObject order(String kind, Request r, boolean own) throws Backend.Failure {
        String me = Backend.str(r.me(), "id");
        JsonObject order = backend.orders.get(r.str("id"));
        if (order == null || !kind.equals(Backend.str(order, "source")))
            throw new Backend.Failure(404, "No such order");
        if (!me.equals(Backend.str(order, "_owner")) && (own || Invitations.invitee(order, me) == null))
            throw new Backend.Failure(403, "Not your order");
        return order;
    }

    /** The users to invite, each known and not the user. */
    private List<String> invitable(Request r, JsonObject me) throws Backend.Failure {
        List<String> ids = r.strs("invitations");
        for (String id : ids) {
            if (Backend.str(backend.user(id), "id").equals(Backend.str(me, "id")))
                throw Backend.Failure.invalid("invitations", "That is you");
        }
        return ids;
    }

    /** Sets the day of the order, one that the item is shown on. */
    private void day(JsonObject order, JsonObject item, String startDate) throws Backend.Failure {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            if (format.parse(startDate).before(format.parse(Backend.str(item, "startDate")))
                    || format.parse(startDate).after(format.parse(Backend.str(item, "endDate"))))
                throw Backend.Failure.invalid("startDate", "Not shown on that day");
        } catch (ParseException e) {
            throw Backend.Failure.invalid("startDate", "Not a date");
        }
        order.addProperty("startDate", startDate);
        list(order);
    }

    /** Keeps the order as the app's OrderedEvent, as the lists of orders show it. */
    private void list(JsonObject order) {
        JsonObject item = backend.afisha.items.get(Backend.str(order, "eventId")), about = item.getAsJsonObject("about");
        boolean rambler = "rambler".equals(Backend.str(order, "source"));
        order.add("_listed", Backend.object("id", Backend.str(order, "id"), "user", backend.tiny(backend.users.get(Backend.str(order, "_owner"))),
                "event", Backend.object("id", Backend.str(item, "id"), "name", Backend.str(about, "name"),
                        "image", about.getAsJsonArray("images").get(0), "duration", Backend.str(about, "duration")),
                "startDate", Backend.str(order, "startDate"), "payment", order.get("payment"), "source", Backend.str(order, "source"),
                "status", !rambler ? "formed" : order.get("paid").getAsBoolean() ? "paid" : "unpaid",
                "totalPrice", item.has("minPrice") ? item.get("minPrice").getAsFloat() : 0, "ended", false, "isOnlyDate", false));
    }

    /** The app's RamblerOrder, as the viewer sees it. */
    private JsonObject answer(JsonObject order, JsonObject viewer) {
        JsonObject item = backend.afisha.items.get(Backend.str(order, "eventId"));
        JsonObject event = backend.afisha.film(item, viewer);
        for (Map.Entry<String, JsonElement> field : backend.afisha.participants(item, viewer, true).entrySet())
            event.add(field.getKey(), field.getValue());
        JsonArray invitations = new JsonArray();
        for (Map.Entry<String, JsonElement> invitee : order.getAsJsonObject("_invitees").entrySet()) {
            String status = invitee.getValue().getAsString();
            if (backend.users.containsKey(invitee.getKey()))
                invitations.add(Backend.object("status", status.equals("invited") ? "waiting" : status,
                        "user", backend.view(backend.users.get(invitee.getKey()), viewer)));
        }
        return Backend.object("id", Backend.str(order, "id"), "startDate", Backend.str(order, "startDate"), "event", event,
                "user", backend.view(backend.users.get(Backend.str(order, "_owner")), viewer), "invitations", invitations,
                "source", Backend.str(order, "source"), "paid", order.get("paid"), "payable", "rambler".equals(Backend.str(order, "source")));
    }
}
