/*
 * Checks inviting friends to a film or a city event. The user signs in through signInNearKazan and
 * follows the peers given, so they can be picked on the invite screen; AfishaSteps.invite picks
 * one by name and sends. Each invitee then reads its invitation list from the server, which must
 * hold exactly one order whose source and event name match the entry. A second invite from the
 * same film must add to that order: both invitees see the same id.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;

import static org.junit.Assert.assertEquals;

/** Inviting friends to a film or a city event: the order is made, then edited; the invitees see it. */
@RunWith(RobolectricTestRunner.class)
public class InviteUsersAfishaTest {

    /**
     * A class rule, so all three tests share one RunningBackend instance.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void friendsInvitedToAFilmSeeTheInvitationAndMoreCanBeInvitedLater() throws Exception {
        Peer bob = Peer.signUp(server, "Bob"), cid = Peer.signUp(server, "Cid");
        MainActivity main = signInWithFriends(bob, cid);
        AfishaSteps.invite(main, AfishaSteps.openFilm(main, "Кино", "Дюна: Часть вторая"), "Bob");
        JsonObject order = invitation(bob);
        // The film and the city event give different source values, so this also checks which
        // listing the order came from.
        assertEquals("rambler", order.get("source").getAsString());
        assertEquals("Дюна: Часть вторая", order.getAsJsonObject("event").get("name").getAsString());

        AfishaSteps.invite(main, Users.top(main, FilmFragment.class), "Cid");
        // Cid invited later joins the same order rather than a new one; Bob still has one
        // invitation with that id.
        assertEquals(order.get("id"), invitation(cid).get("id"));
        assertEquals(order.get("id"), invitation(bob).get("id"));
    }

    @Test
    public void aFriendInvitedToACityEventSeesTheInvitation() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        MainActivity main = signInWithFriends(bob);
        AfishaSteps.invite(main, AfishaSteps.openFilm(main, "События города", "Ночь музеев"), "Bob");
        JsonObject order = invitation(bob);
        assertEquals("afisha", order.get("source").getAsString());
        assertEquals("Ночь музеев", order.getAsJsonObject("event").get("name").getAsString());
    }

    @Test
    public void withNobodySelectedNobodyIsInvited() throws Exception {
        MainActivity main = signInWithFriends(Peer.signUp(server, "Bob"));
        // The invite screen is opened from the film's invite button without using
        // AfishaSteps.invite, so no one gets selected.
        Users.click(AfishaSteps.openFilm(main, "Кино", "Дюна: Часть вторая").getView(), R.id.b_invite);
        View screen = Users.top(main, InviteUsersAfishaFragment.class).getView();
        Users.withText(screen, "Bob");
        Users.click(screen, R.id.b_invite);
        // Bob is listed but not selected, so sending must only raise the "Никто не выбран" toast.
        assertEquals("Никто не выбран", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Follows each peer in turn, blocking on every call so all follows are on the server before a
     * screen loads them; with no peers it only signs in.
     */
    private static MainActivity signInWithFriends(Peer... friends) throws Exception {
        MainActivity main = AfishaSteps.signInNearKazan(server, "Ann");
        for (Peer friend : friends)
            Users.graph(ServerApi.class).follow(friend.id).toBlocking().first();
        return main;
    }

    /** The one invitation that the user has, as their list of invitations shows it. */
    private static JsonObject invitation(Peer peer) throws Exception {
        JsonArray invitations = peer.call("GET", "events/orders?type=invitations").getAsJsonArray();
        // Fails unless exactly one invitation is listed, so a duplicate order or a missing one
        // shows up here.
        assertEquals(1, invitations.size());
        return invitations.get(0).getAsJsonObject();
    }
}
