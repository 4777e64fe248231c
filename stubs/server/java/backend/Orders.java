/*
 * Part of the backend stand-in (see Backend): orders of presents and dates (source "event" in
 * Backend.orders). POST /events/orders makes one (status created) from the app's ShortOrder;
 * POST /events/orders/{id} edits it, and places a created order (a surprise's once it has an
 * address, which the app asks for a surprise only): it is then priced (the event and its extra
 * gifts), gets an invoice (a picture under /files/, told by an orderInvoice news item) and waits
 * for payment (unpaid). GET and DELETE /events/orders/{id} (the
 * owner, or an invitee: GET shows it, DELETE drops the invitation), POST .../invitations (invite
 * user ids), POST .../payment/credits (pays from the credit ledger, refused when short) and
 * POST .../payment: the payment page, a form for the payment gateway, which is not here. The
 * gateway would send the payer back to .../payment/success or .../payment/failure, at the API's
 * public address (https://api.example/v1/), which the app replays as the payment callback
 * GET /events/orders/{id}/payment/{result}. Nothing here ever takes money: only a test's own call
 * of paid(backend, orderId), the gateway's word that the money came in, marks an order paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

public final class Orders {

    /** The address at which the gateway sends the payer back to the API. */
    private static final String PUBLIC_API = "https://api.example/v1/";
    private static final String[] FIELDS = {"startDate", "endDate", "isOnlyDate", "remind", "comment", "shouldCall", "phone",
            "email", "address", "city", "sender", "receiver", "receiverPhone"};

    private final Backend backend;
    private final Gifts gifts;
    /** Invoices made so far, which number the next one. */
    private int invoices;

    Orders(final Backend backend, final Gifts gifts) {
        this.backend = backend;
        this.gifts = gifts;
        backend.route("POST", "/events/orders", r -> {
            JsonObject me = r.me(), body = r.json();
            JsonObject event = gifts.event(body.has("eventId") ? Backend.str(body, "eventId") : null);
            JsonObject order = Backend.object("id", backend.newId(), "source", "event", "_owner", Backend.str(me, "id"),
                    "_invitees", new JsonObject(), "status", "created", "payment", Backend.object("status", "unpaid"),
                    "event", ordered(event));
            edit(order, body);
            backend.orders.put(Backend.str(order, "id"), order);
            if (body.get("invitations") instanceof JsonArray)
                backend.invitations.invite(order, ids(body.getAsJsonArray("invitations")));
            return view(listed(backend, order));
        });
        backend.route("GET", "/events/orders/{id}", r -> view(order(r, false)));
        backend.route("POST", "/events/orders/{id}", r -> {
            JsonObject order = order(r, true);
            if ("paid".equals(Backend.str(order, "status")))
                throw new Backend.Failure(400, "The order is paid");
            // checked on a copy, so that a refused edit changes nothing
            JsonObject edited = Backend.copy(order);
            edit(edited, r.json());
            if ("created".equals(Backend.str(edited, "status")))
                place(edited);
            for (Map.Entry<String, JsonElement> field : edited.entrySet())
                order.add(field.getKey(), field.getValue());
            return view(listed(backend, order));
        });
        backend.route("DELETE", "/events/orders/{id}", r -> {
            JsonObject order = order(r, false);
            String me = Backend.str(r.me(), "id");
            if (me.equals(Backend.str(order, "_owner"))) {
                if ("paid".equals(Backend.str(order, "status")))
                    throw new Backend.Failure(400, "A paid order can't be deleted");
                backend.orders.remove(Backend.str(order, "id"));
                for (Map.Entry<String, JsonElement> invitee : order.getAsJsonObject("_invitees").entrySet())
                    backend.pushCounters(invitee.getKey());
            } else {
                order.getAsJsonObject("_invitees").remove(me);
                backend.pushCounters(me);
            }
            return new JsonObject();
        });
        backend.route("POST", "/events/orders/{id}/invitations", r -> {
            JsonObject order = order(r, true);
            if (!(r.body instanceof JsonArray) || r.body.getAsJsonArray().size() == 0)
                throw Backend.Failure.invalid("invitations", "Nobody to invite");
            backend.invitations.invite(order, ids(r.body.getAsJsonArray()));
            return view(order);
        });
        backend.route("POST", "/events/orders/{id}/payment/credits", r -> {
            JsonObject order = unpaid(order(r, true));
            int total = order.get("totalPrice").getAsInt();
            if (backend.counters(r.me()).get("credits").getAsInt() < total)
                throw new Backend.Failure(402, "Not enough credits");
            backend.credit(Backend.str(order, "_owner"), -total, "Payment of order " + number(order));
            pay(backend, order);
            return Backend.object("status", "paid");
        });
        backend.route("POST", "/events/orders/{id}/payment", r -> {
            JsonObject order = unpaid(order(r, true));
            String id = Backend.str(order, "id"), back = PUBLIC_API + "events/orders/" + id + "/payment/";
            return new Backend.Page("<html><body><h1>Order " + number(order) + "</h1><p>To pay: " + Backend.str(order, "totalPrice")
                    + " RUB</p><form method=\"post\" action=\"https://pay.example/checkout\">"
                    + "<input type=\"hidden\" name=\"order\" value=\"" + id + "\">"
                    + "<input type=\"hidden\" name=\"amount\" value=\"" + Backend.str(order, "totalPrice") + "\">"
                    + "<input type=\"hidden\" name=\"success\" value=\"" + back + "success\">"
                    + "<input type=\"hidden\" name=\"failure\" value=\"" + back + "failure\">"
                    + "<button type=\"submit\">Pay by card</button></form></body></html>");
        });
        backend.route("GET", "/events/orders/{id}/payment/{result}", r -> {
            JsonObject order = order(r, true);
            if ("failure".equals(r.str("result")))
                return Backend.object("message", "The payment was declined");
            if (!"success".equals(r.str("result")))
                throw new Backend.Failure(404, "Not found");
            if (!"paid".equals(Backend.str(order, "status")))
                throw new Backend.Failure(402, "The payment has not come in");
            return Backend.object("message", "Paid");
        });
    }

    /**
     * The payment gateway's word that the money for the order came in: a test's own call, as
     * nothing in the stand-in takes money.
     */
    public static void paid(Backend backend, String orderId) {
        synchronized (backend) {
            pay(backend, backend.orders.get(orderId));
        }
    }

    private static void pay(Backend backend, JsonObject order) {
        order.addProperty("status", "paid");
        order.getAsJsonObject("payment").addProperty("status", "paid");
        listed(backend, order);
        JsonObject owner = backend.users.get(Backend.str(order, "_owner"));
        backend.news(Backend.str(owner, "id"), "orderPayment", owner, Backend.str(order.getAsJsonObject("event"), "name"),
                "Order " + number(order) + " is paid", Backend.object("order", feed(order)));
    }

    /** The order of the path's id that the signed-in user owns (or, unless own, is invited to). */
    private JsonObject order(Request r, boolean own) throws Backend.Failure {
        String me = Backend.str(r.me(), "id");
        JsonObject order = backend.orders.get(r.str("id"));
        if (order == null || !"event".equals(Backend.str(order, "source"))
                || !me.equals(Backend.str(order, "_owner")) && (own || Invitations.invitee(order, me) == null))
            throw new Backend.Failure(404, "No such order");
        return order;
    }

    private static JsonObject unpaid(JsonObject order) throws Backend.Failure {
        if (!"unpaid".equals(Backend.str(order, "status")))
            throw new Backend.Failure(400, "Nothing to pay");
        return order;
    }

    /** Takes the fields that the app's ShortOrder gives; checks the date and the extra gifts. */
    private void edit(JsonObject order, JsonObject body) throws Backend.Failure {
        for (String field : FIELDS) {
            if (body.has(field) && !body.get(field).isJsonNull())
                order.add(field, body.get(field));
        }
        Date start = date(Backend.str(order, "startDate"));
        JsonObject event = order.getAsJsonObject("event");
        if (start == null)
            throw Backend.Failure.invalid("startDate", "Required");
        if (start.getTime() < System.currentTimeMillis() + 3600 * 1000L)
            throw Backend.Failure.invalid("startDate", "Too soon: orders are taken at least an hour ahead");
        if (start.before(date(Backend.str(event, "startDate"))) || start.after(date(Backend.str(event, "endDate"))))
            throw Backend.Failure.invalid("startDate", "The event is not held then");
        if (body.get("additions") instanceof JsonArray) {
            JsonArray additions = new JsonArray();
            for (JsonElement chosen : body.getAsJsonArray("additions")) {
                JsonObject addition = gifts.addition(Backend.str(chosen.getAsJsonObject(), "additionId"));
                if (addition == null)
                    throw Backend.Failure.invalid("additions", "No such gift");
                additions.add(Backend.object("addition", addition, "price", addition.get("price"), "value", chosen.getAsJsonObject().get("value")));
            }
            order.add("additions", additions);
        }
        order.addProperty("updateDate", Backend.now());
    }

    /**
     * A created order (a surprise's with an address, as the app asks for none for a date or a
     * corporate event) is priced and invoiced, and waits for its payment.
     */
    private void place(JsonObject order) throws Backend.Failure {
        if ("surprise".equals(Backend.str(order.getAsJsonObject("event"), "type"))
                && (Backend.str(order, "address") == null || Backend.str(order, "address").trim().isEmpty()))
            throw Backend.Failure.invalid("address", "Enter the address");
        long total = Long.parseLong(Backend.str(order.getAsJsonObject("event"), "price"));
        if (order.has("additions")) {
            for (JsonElement addition : order.getAsJsonArray("additions"))
                total += Math.round(addition.getAsJsonObject().get("price").getAsLong() * addition.getAsJsonObject().get("value").getAsDouble());
        }
        String number = String.valueOf(1000 + ++invoices);
        order.addProperty("status", "unpaid");
        order.addProperty("totalPrice", String.valueOf(total));
        order.add("payment", Backend.object("status", "unpaid", "number", number));
        order.addProperty("invoice", backend.store("invoice-" + Backend.str(order, "id") + ".png", invoice(total)));
        JsonObject owner = backend.users.get(Backend.str(order, "_owner"));
        backend.news(Backend.str(owner, "id"), "orderInvoice", owner, Backend.str(order.getAsJsonObject("event"), "name"),
                "Invoice " + number + ": " + total + " RUB", Backend.object("order", feed(order)));
    }

    /** The invoice's picture: a white sheet with a bar for each thousand of the sum. */
    private static byte[] invoice(long total) {
        BufferedImage image = new BufferedImage(210, 297, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 210; x++)
            for (int y = 0; y < 297; y++)
                image.setRGB(x, y, x > 20 && x < 190 && y > 30 && y < 30 + 8 * Math.min(30, total / 1000) && y % 8 < 5
                        ? Color.DARK_GRAY.getRGB() : Color.WHITE.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** The order as the app's FullOrder (and FullOrderInvitation): itself, its owner and invitees. */
    private JsonObject view(JsonObject order) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> field : order.entrySet()) {
            if (!field.getKey().startsWith("_"))
                view.add(field.getKey(), field.getValue());
        }
        view.add("user", backend.tiny(backend.users.get(Backend.str(order, "_owner"))));
        JsonArray invitations = new JsonArray();
        for (Map.Entry<String, JsonElement> invitee : order.getAsJsonObject("_invitees").entrySet()) {
            String status = invitee.getValue().getAsString();
            invitations.add(Backend.object("status", status.equals("invited") ? "waiting" : status,
                    "user", backend.tiny(backend.users.get(invitee.getKey()))));
        }
        view.add("invitations", invitations);
        return view;
    }

    /** Keeps "_listed", the order as the lists show it (the app's OrderedEvent), up to date. */
    private static JsonObject listed(Backend backend, JsonObject order) {
        JsonObject event = order.getAsJsonObject("event");
        Date end = date(Backend.str(order, order.has("endDate") ? "endDate" : "startDate"));
        order.add("_listed", Backend.object("id", order.get("id"), "source", "event", "status", order.get("status"),
                "user", backend.tiny(backend.users.get(Backend.str(order, "_owner"))),
                "event", Backend.object("id", event.get("id"), "name", event.get("name"), "duration", event.get("duration"),
                        "image", event.getAsJsonArray("images").get(0)),
                "startDate", order.get("startDate"), "endDate", order.get("endDate"), "isOnlyDate", order.get("isOnlyDate"),
                "payment", order.get("payment"), "totalPrice", order.has("totalPrice") ? order.get("totalPrice") : event.get("price"),
                "ended", end != null && end.getTime() < System.currentTimeMillis()));
        return order;
    }

    /** The event as it was ordered (the app's ShortEventOrdered). */
    private JsonObject ordered(JsonObject event) {
        JsonObject ordered = gifts.view(event, null);
        for (String key : new String[]{"likes", "likeIsSet", "image"})
            ordered.remove(key);
        return ordered;
    }

    private static List<String> ids(JsonArray array) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : array)
            ids.add(id.getAsString());
        return ids;
    }

    /** The order as a news item shows it (the app's Feed.Order). */
    private static JsonObject feed(JsonObject order) {
        return Backend.object("id", order.get("id"), "source", "event", "payment", order.get("payment"));
    }

    private static String number(JsonObject order) {
        return Backend.str(order.getAsJsonObject("payment"), "number");
    }

    private static Date date(String iso) {
        if (iso == null)
            return null;
        SimpleDateFormat format = new SimpleDateFormat(iso.length() > 10 ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : "yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(iso);
        } catch (ParseException e) {
            return null;
        }
    }
}
