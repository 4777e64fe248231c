/*
 * Tests relation requests opened from the friends screen's head icon. In the first test three
 * peers follow the user without being followed back and a fourth asks to be engaged, giving four
 * requests that the profile must count before the list opens. Each row is answered in a different
 * way, the list ends empty and the count returns to 0, and every answer is checked on the server
 * through the peers. In the second test the request is withdrawn after the list is shown, so
 * accepting it brings an alert and creates nothing.
 */
package pro.zenroto.lifestory.android.screen.friends;

import android.databinding.DataBindingUtil;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.databinding.ItemRelationRequestBinding;
import pro.zenroto.lifestory.android.screen.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Relation requests from the friends screen's head icon: friend requests (follows not returned)
 * accepted, declined or declined as spam, and a partner request made in another user's family
 * state accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationRequestsTest {

    /**
     * A class rule, so both tests share one RunningBackend instance.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void friendRequestsAreAcceptedDeclinedOrSpamAndAPartnerRequestAccepted() throws Exception {
        String ivy = Users.signUp(server, "Ivy").id;
        Peer jon = Peer.signUp(server, "Jon"), kim = Peer.signUp(server, "Kim"), lev = Peer.signUp(server, "Lev"), mia = Peer.signUp(server, "Mia");
        // Jon, Kim and Mia follow Ivy without Ivy following back, so each one becomes a friend
        // request.
        for (Peer follower : new Peer[]{jon, kim, mia})
            follower.call("POST", "me/friends/" + ivy);
        // Lev's engaged request is the fourth, shown with its relation type.
        lev.call("POST", "me/relations", "type", "engaged", "userId", ivy);
        MainActivity main = (MainActivity) Launcher.launch();
        // Waits for the profile to count all four requests before the screen opens.
        Launcher.await("the requests in the profile", () -> Users.me().requestsCount == 4);
        Users.openSidebar(main, "Друзья", FriendsFragment.class);
        // The head button with the friends drawable opens the requests list.
        Steps.headButton(main, R.drawable.friends).performClick();
        View list = Users.top(main, RelationRequestsFragment.class).getView();

        // Jon is added, Kim is marked as spam and Mia declined; Lev's row shows "Помолвлен(а)" and
        // ibMutual accepts his request.
        row(list, "Jon").bAdd.performClick();
        row(list, "Kim").bRelationSpam.performClick();
        row(list, "Mia").bRelationDecline.performClick();
        Users.withText(row(list, "Lev").tvRelationType, "Помолвлен(а)");
        row(list, "Lev").ibMutual.performClick();
        Users.withText(list, "Новых заявок нет");
        // The profile's request count is polled until it drops to 0.
        Launcher.await("the profile's requests", () -> Users.me().requestsCount == 0);

        // Lev's relation now points to Ivy, Jon is among Ivy's friends, Kim has a spam complaint
        // from Ivy, and Mia has no followers.
        assertEquals(ivy, lev.call("GET", "me").getAsJsonObject().getAsJsonObject("relations").getAsJsonObject("user").get("id").getAsString());
        assertTrue(jon.call("GET", "user/" + ivy + "/friends").toString().contains(jon.id));
        assertEquals("spam", server.backend.complaints(kim.id).get(ivy));
        assertEquals("[]", mia.call("GET", "user/" + mia.id + "/followers").toString());
    }

    @Test
    public void aWithdrawnRequestIsRefusedAndShown() throws Exception {
        String nia = Users.signUp(server, "Nia").id;
        Peer vic = Peer.signUp(server, "Vic");
        vic.call("POST", "me/friends/" + nia);
        MainActivity main = (MainActivity) Launcher.launch();
        Launcher.await("the request in the profile", () -> Users.me().requestsCount == 1);
        Users.openSidebar(main, "Друзья", FriendsFragment.class);
        Steps.headButton(main, R.drawable.friends).performClick();
        View list = Users.top(main, RelationRequestsFragment.class).getView();
        ItemRelationRequestBinding request = row(list, "Vic");

        // The follow is removed on the server while the row is still shown.
        vic.call("DELETE", "me/friends/" + nia);
        request.bAdd.performClick();
        // Accepting the withdrawn request brings the "No such request" alert and gives Vic no
        // follower.
        Steps.awaitAlert("No such request");
        assertEquals("[]", vic.call("GET", "user/" + vic.id + "/followers").toString());
    }

    /**
     * Finds the row's binding from the view showing the given name.
     */
    private static ItemRelationRequestBinding row(View list, String name) throws Exception {
        return DataBindingUtil.findBinding(Users.withText(list, name));
    }
}
