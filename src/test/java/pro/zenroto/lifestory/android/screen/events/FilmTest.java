/*
 * Tests run against a backend shared by the class and check an event's screen through the texts it
 * shows. The first has two peers join event f1, follows one of them, opens the film and expects
 * the friends and others counts, a like going from 0 to 1, and joining to raise the server's
 * participant count to three. The second has a peer post an order for f1 that invites the
 * signed-in user, who opens it from the invitations tab of the sidebar's events and accepts it.
 * The third opens the film from an order notification, holds the backend while the activity is
 * torn down and restored in a new process, and expects the film to come back.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.orders.OrderSteps;
import pro.zenroto.lifestory.android.screen.orders.OrdersFragment;
import pro.zenroto.lifestory.android.service.Gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A film or city event: its pictures, likes, date and who goes, and "I'll go"; an invitation
 * answered; one opened by its order, whose process ends before the order arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theFilmShowsItsPicturesLikesDateAndWhoGoesAndTheUserGoesToo() throws Exception {
        Peer bob = Peer.signUp(server, "Bob"), cid = Peer.signUp(server, "Cid");
        // Both peers join before Ann signs in, so the film's first load already counts two goers.
        bob.call("POST", "rambler/event/f1/participant");
        cid.call("POST", "rambler/event/f1/participant");
        MainActivity main = AfishaSteps.signInNearKazan(server, "Ann");
        // Following Bob before the film opens makes him the one friend among the two goers, which
        // gives the counts 1 and 1 in the line checked below.
        Users.graph(ServerApi.class).follow(bob.id).toBlocking().first();
        FilmFragment film = AfishaSteps.openFilm(main, "Кино", "Дюна: Часть вторая");
        View screen = film.getView();
        for (String text : new String[]{"Дюна: Часть вторая", "Фантастика", "166 мин", "Пол Атрейдес объединяется с фрименами.",
                new SimpleDateFormat("d MMMM yyyy").format(new Date())})
            Users.withText(screen, text);
        Users.withText(screen, "Хотят пойти: друзья — 1, другие — 1");
        // The film's pager holds two pictures.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vp_present_pict)).getAdapter().getCount());

        // The like counter shows 0 before the tap and 1 after it.
        Users.withText(screen, "0").performClick();
        Users.withText(screen, "1");
        // Joining moves the others count from 1 to 2; on the server Bob, Cid and Ann make the 3
        // participants checked below.
        Users.withText(screen, "Хочу пойти").performClick();
        Users.withText(screen, "Хотят пойти: друзья — 1, другие — 2");
        JsonObject going = bob.call("GET", "rambler/event/f1/participant").getAsJsonObject();
        assertEquals(3, going.get("participantsCount").getAsInt());
        assertTrue(going.toString().contains(Users.me().id));
    }

    @Test
    public void theInviteeOpensTheInvitationAndAcceptsIt() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        MainActivity main = Users.signIn(server, "Ann");
        JsonObject invite = new JsonObject();
        invite.addProperty("eventId", "f1");
        invite.addProperty("cityId", "c3");
        // The order starts now, written in the app's own ISO date format; its invitations list
        // holds only Ann's id.
        invite.addProperty("startDate", new IsoDateFormat().format(new Date()));
        invite.add("invitations", new JsonArray());
        invite.getAsJsonArray("invitations").add(new JsonPrimitive(Users.me().id));
        String order = bob.json("POST", "rambler/order", invite).getAsJsonObject().get("id").getAsString();
        // the row is below the ones that the drawer shows: scrolled to
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.rv_main_drawer);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        View orders = Users.openSidebar(main, "Мои события", OrdersFragment.class).getView();
        Users.withText(orders, "Приглашения").performClick();
        View row = Users.withText(orders, "Дюна: Часть вторая");
        // Climbs from the matched text to the ListView's direct child, since performItemClick
        // needs that row and its position in the list.
        while (!(row.getParent() instanceof ListView))
            row = (View) row.getParent();
        ((ListView) row.getParent()).performItemClick(row, ((ListView) row.getParent()).getPositionForView(row), 0);

        View film = Users.top(main, FilmFragment.class).getView();
        Users.withText(film, "Bob");
        Users.withText(film, "Принять").performClick();
        Users.withText(film, "Пойдёт");
        // Ann's invitation is the only one, hence index 0; accepting it on the screen must set its
        // status on the server.
        JsonObject invitation = bob.call("GET", "rambler/order/" + order).getAsJsonObject().getAsJsonArray("invitations").get(0).getAsJsonObject();
        assertEquals("accepted", invitation.get("status").getAsString());
    }

    @Test
    public void aFilmOpenedByItsOrderComesBackAfterTheProcessEndsBeforeTheOrderArrives() throws Exception {
        MainActivity main = Users.signIn(server, "Cid");
        // The notification carries the order's id and source, so its tap intent leads to that
        // order's film.
        String order = OrderSteps.tickets(null, "rambler", "f1");
        Gcm.push("type", "order", "order", order, "source", "rambler", "title", "Your tickets", "body", "are paid");
        Launcher.await("the notification", () -> !Gcm.notifications().isEmpty());
        // The intent saved in the notification's content intent is the one a tap would deliver.
        Intent tap = shadowOf(Gcm.notifications().get(0).contentIntent).getSavedIntent();
        // While the test holds this lock the order cannot arrive, so restore saves and destroys
        // the activity with the film still waiting for it, and makes the process anew.
        synchronized (server.backend) {
            // the stand-in answers nothing while the test holds it
            new Instrumentation().callActivityOnNewIntent(main, tap);
            // The film is on top from the new intent alone, before its order has come.
            Users.top(main, FilmFragment.class);
            main = (MainActivity) Launcher.restore(main);
        }
        // Once the lock is released, the restored activity's film loads the order and shows the
        // film's title.
        Users.withText(Users.top(main, FilmFragment.class).getView(), "Дюна: Часть вторая");
    }
}
