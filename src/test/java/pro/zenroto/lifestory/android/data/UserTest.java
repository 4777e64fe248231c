/*
 * Signs Ann in and blacklists Bob directly on the backend, bypassing the app, then restarts the
 * app. After the restart the object graph must hold a new User that still has Ann's saved profile
 * and that later loads the blacklist from the server.
 */
package pro.zenroto.lifestory.android.data;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

/**
 * The session's state (User) across a restart of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void aRestartKeepsTheSessionWithTheSavedProfileAndLoadsTheBlackList() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        Users.signIn(server, "Ann");
        Users.asMe(server, "POST", "me/blacklist/" + bob.id);
        User before = Users.graph(User.class);
        // The change went straight to the server, so the User in memory does not know about it
        // yet.
        assertFalse(before.isInBlackList(bob.id));

        MainActivity main = (MainActivity) Launcher.restart();
        User after = Users.graph(User.class);
        // A new User instance shows the graph was built again rather than kept across the restart.
        assertNotSame(before, after);
        assertEquals("Ann", after.get().name);
        Users.withText(Users.top(main, NewProfileFragment.class).getView(), "Ann");
        // The blacklist arrives asynchronously, so the test waits for it instead of asserting at
        // once.
        Launcher.await("the black list", () -> after.isInBlackList(bob.id));
    }
}
