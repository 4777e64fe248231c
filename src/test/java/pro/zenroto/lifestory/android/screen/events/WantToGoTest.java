/*
 * Checks the list of who goes to a city event. Cid joins before Bob, yet with Bob followed the
 * list shows the friends first and then the others, so friends lead whatever the join order. An
 * avatar found by its tag, the user's id, opens the list, and tapping Cid's row opens a profile
 * whose arguments hold his id.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;

import static org.junit.Assert.assertEquals;

/** Who wants to go: friends first, then the others; a row opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class WantToGoTest {

    /**
     * A class rule, so the test runs against one RunningBackend instance.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void anAvatarListsTheFriendsThenTheOthersWhoGo() throws Exception {
        Peer bob = Peer.signUp(server, "Bob"), cid = Peer.signUp(server, "Cid");
        cid.call("POST", "afisha/event/e2/participant");
        bob.call("POST", "afisha/event/e2/participant");
        MainActivity main = AfishaSteps.signInNearKazan(server, "Ann");
        Users.graph(ServerApi.class).follow(bob.id).toBlocking().first();
        View film = AfishaSteps.openFilm(main, "События города", "Ночь музеев").getView();
        // The avatars arrive after the screen is shown, so the await polls until the one tagged
        // with Cid's id exists.
        Launcher.await("the avatars", () -> film.findViewWithTag(cid.id) != null);
        film.findViewWithTag(cid.id).performClick();
        View list = Users.top(main, WantToGoFragment.class).getView();
        Users.withText(list, "Cid");
        // shownTexts gives the visible texts in order; the whole list is compared, so headings,
        // counts and percentages must all match.
        assertEquals(Arrays.asList("Друзья", "Bob", "Совпадение интересов 0%", "Другие участники (1)", "Cid", "Совпадение интересов 0%"), Launcher.shownTexts(list));

        View row = Users.withText(list, "Cid");
        // Climbs from the name to the nearest ancestor with a click listener, which is the row
        // that opens the profile.
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        assertEquals(cid.id, Users.top(main, NewProfileFragment.class).getArguments().getString("id"));
    }
}
