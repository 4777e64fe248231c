/*
 * Helpers that create orders for the order-screen tests and find their rows. Orders are created in
 * two ways: through the signed-in user's ServerApi, or as a Peer posting raw JSON. Every start
 * date is set ahead of now, three days for event orders and at the current time for tickets. The
 * navigation helpers open "Мои события" from the sidebar and find the AdapterView that shows a
 * given text.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;
import pro.zenroto.lifestory.android.network.FullOrder;
import pro.zenroto.lifestory.android.network.OrderingDataRambler;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortAddition;
import pro.zenroto.lifestory.android.network.ShortOrder;
import pro.zenroto.lifestory.android.screen.presents.Steps;

/** Orders made on the stand-in for the tests of the order screens, and their lists. */
public final class OrderSteps {
    /**
     * Three days: 3 × 86,400,000 = 259,200,000 ms. The L suffix keeps the product in long
     * arithmetic.
     */
    private static final long DAYS = 3 * 24 * 3600 * 1000L;

    private OrderSteps() {
    }

    /** An order of the event made through the app's own api, not placed yet (created). */
    static FullOrder made(String eventId) {
        // Only posted, with no address, so the order stays in its created state.
        return Users.graph(ServerApi.class).postOrder(order(eventId)).toBlocking().first();
    }

    /**
     * An order of the event with two roses, inviting the users, made and placed (given an address)
     * through the app's api: unpaid.
     */
    public static FullOrder placed(String eventId, String... invited) {
        // The same ShortOrder is reused for the edit below, so its invitations and additions are
        // sent again along with the address.
        ShortOrder order = order(eventId);
        order.invitations = new ArrayList<>(Arrays.asList(invited));
        // Addition a1 with a count of 2 is the pair of roses that other tests expect in the price
        // and the summary.
        order.additions = new ArrayList<>(Collections.singletonList(new ShortAddition("a1", 2)));
        FullOrder made = Users.graph(ServerApi.class).postOrder(order).toBlocking().first();
        order.address = "Невский пр., 1";
        // Returns the edited order, whose address makes it placed.
        return Users.graph(ServerApi.class).editOrder(made.id, order).toBlocking().first();
    }

    /** The peer's order of the event, with the users that it invites; its id. */
    public static String invite(Peer peer, String eventId, String... userIds) throws Exception {
        JsonArray invited = new JsonArray();
        for (String id : userIds)
            invited.add(new JsonPrimitive(id));
        JsonObject order = new JsonObject();
        order.addProperty("eventId", eventId);
        // IsoDateFormat is the app's own date format, so the peer's raw body matches what the app
        // would send.
        order.addProperty("startDate", new IsoDateFormat().format(new Date(System.currentTimeMillis() + DAYS)));
        order.add("invitations", invited);
        return peer.json("POST", "events/orders", order).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Tickets (kind "rambler": a film, "afisha": a city event) for now in Kazan, inviting the
     * users: the peer's order, or (peer null) the user's own, made through the app's api; its id.
     */
    public static String tickets(Peer peer, String kind, String itemId, String... invited) throws Exception {
        // The city is always c3 and the start date is now.
        OrderingDataRambler order = new OrderingDataRambler();
        order.eventId = itemId;
        order.cityId = "c3";
        order.startDate = new Date();
        order.invitations = new ArrayList<>(Arrays.asList(invited));
        ServerApi api = Users.graph(ServerApi.class);
        if (peer != null)
            return peer.json("POST", kind + "/order", Users.graph(Gson.class).toJsonTree(order)).getAsJsonObject().get("id").getAsString();
        // Any kind other than "afisha" goes to the rambler endpoint.
        return (kind.equals("afisha") ? api.postEventCityOrder(order) : api.postRamblerOrder(order)).toBlocking().first().id;
    }

    /** Opens my orders from the sidebar, and the order of the event from the list. */
    static OrderFullInfoFragment openOrder(MainActivity main, String event) throws Exception {
        OrdersFragment orders = openOrders(main);
        Steps.tapRow(listWith(orders.getView(), event), event);
        return Users.top(main, OrderFullInfoFragment.class);
    }

    /** Opens my orders from the sidebar. */
    static OrdersFragment openOrders(MainActivity main) throws Exception {
        return Users.openSidebar(main, "Мои события", OrdersFragment.class);
    }

    /** The list that shows this text, once shown. */
    static AdapterView<?> listWith(View root, String text) throws Exception {
        // Climbs the parents from the view showing the text until it reaches an AdapterView; the
        // text must therefore sit inside a list.
        View view = Users.withText(root, text);
        while (!(view instanceof AdapterView))
            view = (View) view.getParent();
        return (AdapterView<?>) view;
    }

    /**
     * A bare order for the event starting DAYS from now, with no invitations or additions.
     */
    private static ShortOrder order(String eventId) {
        ShortOrder order = new ShortOrder();
        order.eventId = eventId;
        order.setStartDate(new Date(System.currentTimeMillis() + DAYS));
        return order;
    }
}
