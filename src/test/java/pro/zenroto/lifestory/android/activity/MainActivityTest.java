package pro.zenroto.lifestory.android.activity;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.ensuring.HTTPHeaders;
import pro.zenroto.lifestory.android.screen.credits.CreditsFragment;
import pro.zenroto.lifestory.android.screen.events.BillFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.messages.ChatsFragment;
import pro.zenroto.lifestory.android.screen.news.NewsFragment;
import pro.zenroto.lifestory.android.screen.orders.OrdersFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentsFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.search.GlobalSearchFragment;
import pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shell (MainActivity): its start, the sidebar and its badges, the intents that it routes and
 * the head bar that screens ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theStartShowsTheOwnProfileAndASidebarWithTheRemindersOfHolidaysAndFriendsBirthdays() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        JsonObject birthday = new JsonObject();
        birthday.addProperty("birthDate", LocalDate.now().minusYears(30).toString());
        bob.json("POST", "me", birthday);
        Users.signUp(server, "Ann");
        follow(bob.id);
        MainActivity main = (MainActivity) Launcher.launch();

        NewProfileFragment profile = Users.top(main, NewProfileFragment.class);
        assertEquals(R.string.t_profile, profile.getArguments().getInt("binding_id"));
        Users.withText(profile.getView(), "Ann");
        Users.sidebarRow(main, "Ann");
        assertEquals("День рождения сегодня", subtitle(main, "Bob"));
        assertEquals("Праздник для всех", subtitle(main, "Новый год"));
    }

    @Test
    public void everySidebarRowOpensItsScreenAndTheBadgesFollowTheSocketsCounters() throws Exception {
        Peer bob = Peer.signUp(server, "Bob").connect();
        MainActivity main = Users.signIn(server, "Ann");
        Object[] rows = {"Лента", NewsFragment.class, "Друзья", FriendsFragment.class, "Сообщения", ChatsFragment.class,
                "Поиск", UsersOnMapFragment.class, "Подарки", PresentsFragment.class, "Афиша", BillFragment.class,
                "Мои события", OrdersFragment.class, "Баллы", CreditsFragment.class, "Настройки", SettingsFragment.class,
                "Искать везде", GlobalSearchFragment.class, "Ann", NewProfileFragment.class};
        for (int i = 0; i < rows.length; i += 2) {
            Users.openSidebar(main, (String) rows[i], (Class<? extends Fragment>) rows[i + 1]);
            shadowOf(Looper.getMainLooper()).idle();
        }

        bob.call("POST", "me/friends/" + Users.me().id);
        JsonObject message = new JsonObject();
        message.addProperty("chat", "user" + Users.me().id);
        message.addProperty("text", "hi");
        message.add("images", new JsonArray());
        message.addProperty("token", "t1");
        bob.rpc("sendMessage", message);
        Launcher.await("the badges", () -> "1".equals(subtitle(main, "Друзья")) && "1".equals(subtitle(main, "Сообщения")));
    }

    /** The app's user follows the user (ServerApi.follow, a POST without a body, fails in OkHttp 2.7). */
    private static void follow(String id) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.backend.apiUrl() + "me/friends/" + id).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Cookie", "SID=" + HTTPHeaders.getAuthenticationHeader().get(HTTPHeaders.SESSION_COOKIE));
        assertEquals(200, connection.getResponseCode());
    }

    /** The subtitle of the sidebar row with this title. */
    private static String subtitle(MainActivity main, String title) throws Exception {
        return ((TextView) Users.sidebarRow(main, title).findViewById(R.id.tv_sidebar_subtitle)).getText().toString();
    }
}
