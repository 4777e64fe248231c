/*
 * Walks through each push type the receiver handles. Each push is delivered with Gcm.push and its
 * notification tapped through open(), which also checks that the intent's params carry the push
 * data. The chat, relation, follower and friend pushes use a message, friendship and relation
 * request created by Bob first. The present pushes open catalogs, and the order pushes use orders
 * placed through OrderSteps; one invoice is paid midway, so a later push for it shows it as paid.
 * The run ends with a system message that leads to a catalog, and with a call push whose text must
 * not appear while a later push's title does.
 */
package pro.zenroto.lifestory.android.service;

import android.app.Fragment;
import android.app.Instrumentation;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Orders;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.events.FilmFragment;
import pro.zenroto.lifestory.android.screen.friends.RelationRequestsFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderSteps;
import pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentsFragment;
import pro.zenroto.lifestory.android.screen.presents.Steps;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.settings.UserFromPushFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes of each type that GCMReceiver handles, delivered as GCM delivers them, with the
 * backend's data about things on the stand-in: each shows its notification, and a tap opens its
 * screen with the push's data, showing what the stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
public class GCMReceiverTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void eachPushShowsANotificationThatOpensItsScreen() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        String ann = Users.me().id;
        Peer bob = Peer.signUp(server, "Bob").connect();
        JsonObject hello = new JsonObject();
        hello.addProperty("chat", "user" + ann);
        hello.addProperty("text", "Are you there?");
        hello.add("images", new JsonArray());
        hello.addProperty("token", "z_1");
        // The id of the stored message goes into the chat push, and open() checks it in the
        // params.
        String message = bob.rpc("sendMessage", hello).getAsJsonObject().getAsJsonObject("message").get("id").getAsString();
        // A friendship and a loved relation request from Bob give the friend and relation pushes
        // something to show.
        bob.call("POST", "me/friends/" + ann);
        bob.call("POST", "me/relations", "type", "loved", "userId", ann);

        Users.withText(open(main, MessagesFragment.class, "Bob", "Are you there?", "type", "message", "chat", "user" + bob.id, "id", message).getView(), "Are you there?");
        Users.withText(open(main, RelationRequestsFragment.class, "Bob", "Влюблён(а)", "type", "relation", "id", bob.id).getView(), "Bob");
        Users.withText(open(main, NewProfileFragment.class, "Bob", "follows you", "type", "follower", "id", bob.id).getView(), "Bob");
        Users.withText(open(main, NewProfileFragment.class, "Bob", "is your friend now", "type", "friend", "id", bob.id).getView(), "Bob");
        open(main, UserFromPushFragment.class, "Bob", "is near you", "type", "friendNear", "id", bob.id);
        // The card fills in the header asynchronously, so the header is awaited instead of read at
        // once.
        Launcher.await("Bob's card", () -> "Bob".equals(header(main)));
        open(main, UserFromPushFragment.class, "Bob", "is compatible with you and near", "type", "compatibleNear", "id", bob.id);
        for (String type : new String[]{"birthdayToday", "birthdayNear", "holidayToday", "holidayNear"}) {
            // Birthday pushes carry a user id, while holiday pushes carry a name and description
            // instead. Both open presents, where the Свидания category leads to a catalog.
            PresentsFragment presents = type.startsWith("birthday") ? open(main, PresentsFragment.class, "Bob", type, "type", type, "id", bob.id)
                    : open(main, PresentsFragment.class, "Новый год", type, "type", type, "name", "Новый год", "description", type);
            Steps.tap(presents.getView(), "Свидания");
            Users.withText(Users.top(main, CatalogPresentsFragment.class).getView(), "Полёт на шаре");
        }

        // invoice is an order the user placed and date is an invitation from Bob. The ticket
        // orders come from two sources, and the cinema one is placed by Bob for the user.
        String invoice = OrderSteps.placed("g1").id, date = OrderSteps.invite(bob, "g2", ann);
        String city = OrderSteps.tickets(null, "afisha", "e2"), film = OrderSteps.tickets(null, "rambler", "f1");
        String cinema = OrderSteps.tickets(bob, "rambler", "f2", ann);
        Users.withText(open(main, FilmFragment.class, "Your tickets", "are booked", "type", "order", "order", city, "source", "afisha").getView(), "Ночь музеев");
        Users.withText(open(main, FilmFragment.class, "Your tickets", "are paid", "type", "order", "order", film, "source", "rambler").getView(), "Дюна: Часть вторая");
        Users.withText(open(main, OrderFullInfoFragment.class, "An invoice", "to pay", "type", "orderInvoice", "order", invoice).getView(), "Оплатить");
        Users.withText(open(main, OrderFullFragment.class, "Bob invites you", "to a date", "type", "event", "order", date).getView(), "Полёт на шаре");
        // Paying the invoice on the backend between its two pushes makes the second view of the
        // same order show it as paid.
        Orders.paid(server.backend, invoice);
        Users.withText(open(main, OrderFullInfoFragment.class, "Your present", "is paid", "type", "order", "order", invoice, "source", "event").getView(), "Оплачен");
        Users.withText(open(main, FilmFragment.class, "Bob invites you", "to the cinema", "type", "ramblerEvent", "order", cinema, "source", "rambler").getView(), "Бременские музыканты");

        server.backend.chats.system(ann, "Скоро праздник: выберите сюрприз", "surprise", null);
        // The system message's id is read back through the API so the push can point at it.
        String link = Users.graph(ServerApi.class).getMessages("system" + ann, null).toBlocking().first().get(0).id;
        MessagesFragment system = open(main, MessagesFragment.class, "LifeStory", "Скоро праздник: выберите сюрприз", "type", "message", "chat", "system" + ann, "id", link);
        Steps.tap(system.getView(), "Скоро праздник: выберите сюрприз");
        Users.withText(Users.top(main, CatalogPresentsFragment.class).getView(), "Букет с курьером");

        // a call rings on the call screen while the app is in front: its push is muted
        Gcm.push("type", "incomingCall", "title", "Bob", "body", "is calling", "id", bob.id);
        // Waiting for this later push gives the call push time to be handled before its text is
        // checked for absence.
        Gcm.push("type", "follower", "title", "Cid", "body", "follows you", "id", "cid");
        Launcher.await("the later push", () -> titles().contains("Cid"));
        assertFalse(texts().contains("is calling"));
    }

    private static List<String> titles() {
        // Collects the title of every notification Gcm.notifications reports.
        List<String> titles = new ArrayList<>();
        for (Notification notification : Gcm.notifications())
            titles.add(Gcm.title(notification));
        return titles;
    }

    private static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Notification notification : Gcm.notifications())
            texts.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        return texts;
    }

    /**
     * Delivers a push (key, value, ...), waits for its notification (title, text) and taps it:
     * MainActivity, on top and singleTop, gets the notification's intent; its screen comes up.
     */
    private static <T extends Fragment> T open(MainActivity main, Class<T> screen, String title, String text, String... data) throws Exception {
        // The title and body pairs are appended after the caller's data: with four data items the
        // push has eight, title at index 4 and body at index 6.
        String[] push = Arrays.copyOf(data, data.length + 4);
        System.arraycopy(new String[]{"title", title, "body", text}, 0, push, data.length, 4);
        Gcm.push(push);
        // A one-slot array lets the lambda record the match, since a lambda cannot assign a local.
        Notification[] shown = new Notification[1];
        Launcher.await("the notification " + title + " " + text, () -> {
            // Every notification is scanned, so if several match, the last one in the list is
            // taken.
            for (Notification notification : Gcm.notifications()) {
                if (title.equals(Gcm.title(notification)) && text.contentEquals(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))
                    shown[0] = notification;
            }
            return shown[0] != null;
        });
        // The saved intent of the content PendingIntent is what a tap would deliver.
        Intent tap = shadowOf(shown[0].contentIntent).getSavedIntent();
        new Instrumentation().callActivityOnNewIntent(main, tap);
        T opened = Users.top(main, screen);
        // Every data pair must come back in the params bundle, and an order value must also be the
        // bundle's id; for example, the pair order and an invoice id requires params id to equal
        // that invoice id.
        Bundle params = tap.getBundleExtra("params");
        for (int i = 0; i < data.length; i += 2) {
            assertEquals(data[i + 1], params.getString(data[i]));
            if (data[i].equals("order"))
                assertEquals(data[i + 1], params.getString("id"));
        }
        return opened;
    }

    private static String header(MainActivity main) {
        // Reads the head title as it is now, so callers await it while the screen fills in.
        return ((TextView) main.findViewById(R.id.tv_head_title)).getText().toString();
    }
}
