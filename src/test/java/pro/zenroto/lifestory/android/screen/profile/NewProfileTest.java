package pro.zenroto.lifestory.android.screen.profile;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;
import pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile screen: the own and another user's, its header buttons, follow, block, complaint. */
@RunWith(RobolectricTestRunner.class)
public class NewProfileTest {
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void ownAndOtherProfileShowStatsWallQuestionnaireAndLastVisit() throws Exception {
        Users.signUp(server, "Ann");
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
        assertTrue(Launcher.shownTexts(own.getView()).containsAll(java.util.Arrays.asList("Ann", "Новая запись")));

        NewProfileFragment other = Profiles.openProfile(main, bob);
        Users.withText(other.getView(), "Запись Боба");
        List<String> texts = Launcher.shownTexts(other.getView());
        assertEquals("Bob", texts.get(0));
        assertTrue(texts.get(1), texts.get(1).startsWith("Был(а) в сети "));
        assertTrue(texts.contains("Пригласить"));
    }

    @Test
    public void headerButtonsOpenTheirScreensWithThatUser() throws Exception {
        Users.signUp(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob"), cid = Peer.signUp(server, "Cid");
        Users.graph(ServerApi.class).follow(bob.id).toBlocking().first();
        bob.call("GET", "auth/vkontakte/callback?code=bob-vk");
        bob.call("POST", "me/vkontakte/photos", "id", "vk1");
        bob.call("POST", "me/relations", "type", "married", "userId", cid.id);
        cid.call("POST", "me/relations/" + cid.call("GET", "me/requests").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString() + "/accept");
        bob.call("POST", "me/position", "latitude", "55.75", "longitude", "37.62", "name", "Кремль");
        // the host plays the call's tone
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity main = (MainActivity) Launcher.launch();
        NewProfileFragment bobs = Profiles.openProfile(main, bob);
        Users.withText(bobs.getView(), "Bob");
        Object[][] buttons = {{R.id.ib_call, CallFragment.class, "Исходящий звонок"}, {R.id.ib_message, MessagesFragment.class, "Bob"},
                {R.id.ib_present, CatalogPresentsFragment.class, "Сюрпризы"}, {R.id.b_bottom, CatalogPresentsFragment.class, "Свидания"},
                {R.id.v_profile_friends, FriendsFragment.class, "Ann"}, {R.id.v_profile_followers, FriendsFragment.class, "Ann"},
                {R.id.v_profile_photos, PhotoAlbumsFragment.class, "1 фото"}, {R.id.iv_friend_avatar, NewProfileFragment.class, "Cid"},
                {R.id.tv_city, LocationFragment.class, "Местоположение"}};
        for (Object[] button : buttons) {
            Users.click(bobs.getView(), (Integer) button[0]);
            Launcher.await("a screen", () -> main.getFragmentStack().peek() != bobs && main.getFragmentStack().peek().getView() != null);
            assertEquals(button[1], main.getFragmentStack().peek().getClass());
            Users.withText(main.getWindow().getDecorView(), (String) button[2]);
            main.getFragmentStack().pop();
            Launcher.await("the profile", () -> main.getFragmentStack().peek() == bobs);
        }
    }
}
