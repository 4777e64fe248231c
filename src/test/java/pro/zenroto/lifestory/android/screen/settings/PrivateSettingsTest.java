/*
 * Drives the privacy screens against a running backend. The signed-in user befriends two peers and
 * limits posts to one hand-picked friend through the selection and friend-picker screens, then
 * limits the position to friends. Each step is checked on screen and also through the profile the
 * API returns, read by privacy(). The position step also checks that LocationService is started,
 * and that the server then hides the stored position from a non-friend in search and profile while
 * a friend still sees it.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.service.LocationService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy settings: who sees each item, down to friends picked one by one, and the position.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateSettingsTest {

    /**
     * One backend is started for the whole class through the class rule, so every test in the
     * class shares it.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void anItemOpensToPickedFriendsAndAPositionForFriendsStartsTheLocationService() throws Exception {
        Peer bob = Peer.signUp(server, "Bob"), cid = Peer.signUp(server, "Cid");
        MainActivity main = Users.signIn(server, "Ann");
        Users.asMe(server, "POST", "me/friends/" + bob.id);
        Users.asMe(server, "POST", "me/friends/" + cid.id);
        // Location permission is granted before the settings are opened, because the position step
        // later expects LocationService to have been started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Users.click(Users.openSidebar(main, "Настройки", SettingsFragment.class).getView(), R.id.tv_settinds_private);

        Users.click(Users.top(main, PrivateSettingsFragment.class).getView(), R.id.lv_ps_posts);
        SelectPrivateSettingsFragment select = Users.top(main, SelectPrivateSettingsFragment.class);
        // Only the allow form of the picked-friends choice is used for posts, and its denied form
        // must not be shown on this screen.
        assertFalse(select.getView().findViewById(R.id.tv_ps_denied_same_friends).isShown());
        Users.click(select.getView(), R.id.tv_ps_allow_same_friends);
        // The friends to pick from load asynchronously, so the add button is pressed only once the
        // list is non-empty. The toast check rules out a load that ended in a server error.
        Launcher.await("the friends to pick from", () -> !select.friends.isEmpty());
        assertNotEquals("Ошибка сервера", ShadowToast.getTextOfLatestToast());
        Users.click(select.getView(), R.id.button_add_friends);
        View pick = Users.top(main, ListFriendsPrivateFragment.class).getView();
        Users.click(Users.row(pick, "Bob"), R.id.cb_add_list_private_friends);
        Users.click(pick, R.id.b_save);
        // Saving closes the picker, and the chosen friend's name must then appear back on the
        // selection screen.
        Users.withText(Users.top(main, SelectPrivateSettingsFragment.class).getView(), "Bob");
        Users.back(main);
        View privacy = Users.top(main, PrivateSettingsFragment.class).getView();
        // Going back is what lets the choice reach the server: the posts allow list must hold
        // exactly Bob's id, and the posts mode must become allow.
        Launcher.await("the posts' audience", () -> Collections.singletonList(bob.id).equals(privacy().postsAllow));
        assertEquals("allow", privacy().posts);
        Launcher.await("the row", () -> "Выбранные друзья".contentEquals(((TextView) privacy.findViewById(R.id.tv_ps_posts)).getText()));

        // Clearing the recorded services makes getNextStartedService below return a service
        // started by the position choice and not an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Users.click(privacy, R.id.lv_ps_position);
        Users.click(Users.top(main, SelectPrivateSettingsFragment.class).getView(), R.id.tv_ps_only_friends);
        // A friends-only position shows on the server as profilePosition set to friends, while
        // position itself stays all.
        Launcher.await("the position's audience", () -> "friends".equals(privacy().profilePosition) && "all".equals(privacy().position));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        // A position is set directly through the API so the visibility checks below have a value
        // to hide. toBlocking().first() waits for the response.
        Users.graph(ServerApi.class).setPosition(59.93, 30.31, "Дом", "", false).toBlocking().first();
        Peer dan = Peer.signUp(server, "Dan");
        // Dan is not a friend, so both the search result and the profile must give a null
        // position. Friend Bob gets a JSON object.
        assertTrue(dan.call("GET", "user?query=Ann").getAsJsonArray().get(0).getAsJsonObject().get("position").isJsonNull());
        assertTrue(dan.call("GET", "user/" + Users.me().id).getAsJsonObject().get("position").isJsonNull());
        assertTrue(bob.call("GET", "user/" + Users.me().id).getAsJsonObject().get("position").isJsonObject());
    }

    /** Ann's privacy settings as the stand-in holds them. */
    private static UserObject.Privacy privacy() {
        // Fetched from the server on every call, so an awaited condition re-reads until the saved
        // setting shows.
        return Users.graph(ServerApi.class).getMyProfile().toBlocking().first().privacy;
    }
}
