/*
 * Robolectric tests for the profile screen, both the user's own and another user's, run against a
 * backend shared by the class. Other users are Peer objects whose direct HTTP calls set up state
 * (posts, friendships, relations, positions, photos) and read back what the app changed. The app
 * is launched or signed in after that setup so the screens load it. Navigation goes through
 * MainActivity's fragment stack: a test taps a view, waits for a new top fragment, checks its
 * class and text, and pops back.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.widget.PopupMenu;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.databinding.ItemUserBinding;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;
import pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen: the own and another user's, its header buttons, follow, block, complaint. */
@RunWith(RobolectricTestRunner.class)
public class NewProfileTest {
    /**
     * The class rule starts the backend once for all tests here, and each test creates its own
     * users by name.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void ownAndOtherProfileShowStatsWallQuestionnaireAndLastVisit() throws Exception {
        Users.signUp(server, "Ann");
        // Ann's post and questionnaire answer are stored before launch, so the own profile must
        // show them on first load.
        Profiles.post("Первая запись");
        Map<String, Object> answers = new HashMap<>();
        answers.put("job", "Врач");
        Users.graph(ServerApi.class).editProfile(answers).toBlocking().first();
        Peer bob = Peer.signUp(server, "Bob");
        JsonObject post = new JsonObject();
        post.addProperty("text", "Запись Боба");
        bob.json("POST", "post", post);
        MainActivity main = (MainActivity) Launcher.launch();

        NewProfileFragment own = Users.top(main, NewProfileFragment.class);
        Users.withText(own.getView(), "Первая запись");
        Users.withText(own.getView(), "Врач");
        // The own profile must show Ann's name and the "Новая запись" entry among its visible
        // texts.
        assertTrue(Launcher.shownTexts(own.getView()).containsAll(java.util.Arrays.asList("Ann", "Новая запись")));

        NewProfileFragment other = Profiles.openProfile(main, bob);
        Users.withText(other.getView(), "Запись Боба");
        List<String> texts = Launcher.shownTexts(other.getView());
        assertEquals("Bob", texts.get(0));
        // Only the fixed prefix of the last-visit line is checked, since the time after it varies
        // between runs; the line itself is passed as the failure message.
        assertTrue(texts.get(1), texts.get(1).startsWith("Был(а) в сети "));
        assertTrue(texts.contains("Пригласить"));
    }

    /**
     * Setup gives every header button something to show. Bob is connected, Ann follows him, a
     * vkontakte photo gives him "1 фото", an accepted marriage to Cid fills the partner avatar,
     * and a named position makes the city link open LocationFragment.
     */
    @Test
    public void headerButtonsOpenTheirScreensWithThatUser() throws Exception {
        Users.signUp(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob"), cid = Peer.signUp(server, "Cid");
        // online, or the stand-in answers the call at once as missed
        bob.connect();
        Users.graph(ServerApi.class).follow(bob.id).toBlocking().first();
        bob.call("GET", "auth/vkontakte/callback?code=bob-vk");
        bob.call("POST", "me/vkontakte/photos", "id", "vk1");
        bob.call("POST", "me/relations", "type", "married", "userId", cid.id);
        // Cid accepts by taking the id of his first pending request, which here is only Bob's
        // relation request, and posting accept to it.
        cid.call("POST", "me/relations/" + cid.call("GET", "me/requests").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString() + "/accept");
        bob.call("POST", "me/position", "latitude", "55.75", "longitude", "37.62", "name", "Кремль");
        // the host plays the call's tone
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity main = (MainActivity) Launcher.launch();
        NewProfileFragment bobs = Profiles.openProfile(main, bob);
        Users.withText(bobs.getView(), "Bob");
        // Each row holds a view id to click, the fragment class expected on top, and a text that
        // screen must show. ib_present and b_bottom both open CatalogPresentsFragment but with
        // different headings.
        Object[][] buttons = {{R.id.ib_call, CallFragment.class, "Исходящий звонок"}, {R.id.ib_message, MessagesFragment.class, "Bob"},
                {R.id.ib_present, CatalogPresentsFragment.class, "Сюрпризы"}, {R.id.b_bottom, CatalogPresentsFragment.class, "Свидания"},
                {R.id.v_profile_friends, FriendsFragment.class, "Ann"}, {R.id.v_profile_followers, FriendsFragment.class, "Ann"},
                {R.id.v_profile_photos, PhotoAlbumsFragment.class, "1 фото"}, {R.id.iv_friend_avatar, NewProfileFragment.class, "Cid"},
                {R.id.tv_city, LocationFragment.class, "Местоположение"}};
        for (Object[] button : buttons) {
            Users.click(bobs.getView(), (Integer) button[0]);
            // The wait needs both a new top fragment and its created view, because the text check
            // below searches the view tree.
            Launcher.await("a screen", () -> main.getFragmentStack().peek() != bobs && main.getFragmentStack().peek().getView() != null);
            assertEquals(button[1], main.getFragmentStack().peek().getClass());
            Users.withText(main.getWindow().getDecorView(), (String) button[2]);
            main.getFragmentStack().pop();
            // Each row ends with Bob's profile back on top, so the next click goes to the same
            // fragment instance and its view.
            Launcher.await("the profile", () -> main.getFragmentStack().peek() == bobs);
        }
    }

    /**
     * Following Bob is confirmed from his side (one friend in Ann's list), and it is then undone
     * from Ann's friends list instead of from Bob's profile.
     */
    @Test
    public void followAndUnfollowChangeTheUsersFriends() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob");
        NewProfileFragment bobs = Profiles.openProfile(main, bob);
        // the button shows its text before the profile has come and its listener is set
        Profiles.tap(Users.withText(bobs.getView(), "Добавить в друзья"));
        // The call button shows only once Bob counts as a friend, so its appearance marks the
        // follow as applied in the UI.
        Launcher.await("the call button of a friend", () -> bobs.getView().findViewById(R.id.ib_call).isShown());
        assertEquals(1, bob.call("GET", "user/" + Users.me().id + "/friends").getAsJsonArray().size());

        // Two screens are popped, and the wait then checks that the top is a NewProfileFragment
        // other than Bob's, that is, Ann's own.
        main.getFragmentStack().pop();
        main.getFragmentStack().pop();
        Launcher.await("the own profile", () -> main.getFragmentStack().peek() instanceof NewProfileFragment && main.getFragmentStack().peek() != bobs);
        Users.click(main.getFragmentStack().peek().getView(), R.id.v_profile_friends);
        View name = Users.withText(Users.top(main, FriendsFragment.class).getView(), "Bob");
        ((ItemUserBinding) DataBindingUtil.findBinding(name)).ivFriendIndicator.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Удалить из друзей", menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // The backend is polled until Bob sees Ann's friend list empty, since the removal reaches
        // the server after the menu click returns.
        Launcher.await("Ann's friends without Bob", () -> bob.call("GET", "user/" + Users.me().id + "/friends").getAsJsonArray().size() == 0);
    }

    @Test
    public void blockAndUnblockFromTheMenu() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob");
        Toolbar toolbar = (Toolbar) Profiles.openProfile(main, bob).getView().findViewById(R.id.toolbar);
        // Block and unblock are run as toolbar menu actions. Each wait then watches the menu swap
        // to the opposite item, which marks the server's answer as handled.
        toolbar.getMenu().performIdentifierAction(R.id.block, 0);
        Launcher.await("the unblock item", () -> toolbar.getMenu().findItem(R.id.unblock) != null);
        assertEquals("Пользователь заблокирован", ShadowToast.getTextOfLatestToast());
        // Bob reading Ann's user sees "block" set to "blacklist". After unblocking the field is
        // absent, not merely empty.
        assertEquals("blacklist", bob.call("GET", "user/" + Users.me().id).getAsJsonObject().get("block").getAsString());

        toolbar.getMenu().performIdentifierAction(R.id.unblock, 0);
        Launcher.await("the block item", () -> toolbar.getMenu().findItem(R.id.block) != null);
        assertFalse(bob.call("GET", "user/" + Users.me().id).getAsJsonObject().has("block"));
    }

    @Test
    public void complaintFromTheMenuReachesTheModerators() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob");
        Toolbar toolbar = (Toolbar) Profiles.openProfile(main, bob).getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.claim, 0);
        // Choosing "Спам" on the complaint screen must return to a profile screen and show the
        // acceptance toast.
        Profiles.tap(Users.withText(Users.top(main, ComplaintFragment.class).getView(), "Спам"));
        Launcher.await("the profile", () -> main.getFragmentStack().peek() instanceof NewProfileFragment);
        assertEquals("Жалоба принята", ShadowToast.getTextOfLatestToast());
        // The backend records complaints per target, keyed by the complaining user's id, so Bob's
        // entry under Ann's id holds the chosen reason.
        assertEquals("spam", server.backend.complaints(bob.id).get(Users.me().id));
    }
}
