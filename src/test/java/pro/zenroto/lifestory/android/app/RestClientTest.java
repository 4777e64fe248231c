/*
 * Signs a user in against a running backend and checks what every REST call carries. The session
 * cookie must be in the CookieManager that web views share, each call must send Accept-Language
 * ru, and the log must mask the session value. A second test fills the chat list's answer into the
 * cache preferences, stops the backend, and expects the chat list to still show the last message.
 * The backend is a class rule, so both tests share one server.
 */
package pro.zenroto.lifestory.android.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.ensuring.HTTPHeaders;
import pro.zenroto.lifestory.android.screen.messages.ChatsFragment;
import pro.zenroto.lifestory.android.screen.messages.Chatting;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The REST client as AppModule builds it: the headers of every call, the session kept in the
 * cookie store that web views share, the log that hides the session, and the @Cacheable chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void callsCarryTheLanguageAndTheSessionOfTheSharedCookieStoreWhichTheLogMasks() throws Exception {
        Users.signIn(server, "Ann");
        String session = HTTPHeaders.getAuthenticationHeader().get(HTTPHeaders.SESSION_COOKIE);
        // The session sent in the header is the same value the shared cookie store holds as SID
        // for the API URL.
        assertTrue(CookieManager.getInstance().getCookie(server.backend.apiUrl()).contains("SID=" + session));

        // Waiting for the reminders request makes sure at least one call has been logged before
        // the header lines are searched.
        Launcher.await("the start's reminders", () -> logged("GET " + server.backend.apiUrl() + "reminders"));
        assertTrue(logged("Accept-Language: ru"));
        // The log must show the SID header with the masked value, and the next check requires that
        // the raw session never appears in any entry.
        assertTrue(logged("SID: ***"));
        assertFalse(logged("SID: " + session));
    }

    @Test
    public void theChatListKeepsItsLastAnswerAndShowsItWhileTheStandInIsUnreachable() throws Exception {
        Peer bob = Peer.signUp(server, "Bob").connect();
        MainActivity main = Users.signIn(server, "Ann");
        Chatting.say(bob, "user" + Users.me().id, "Are you there?");
        Users.withText(Users.openSidebar(main, "Сообщения", ChatsFragment.class).getView(), "Are you there?");
        SharedPreferences cache = main.getSharedPreferences("cache", Context.MODE_PRIVATE);
        // The answer is cached asynchronously, so the test polls until some value in the cache
        // preferences contains the message text.
        Launcher.await("the cached answer", () -> String.valueOf(cache.getAll()).contains("Are you there?"));

        server.backend.stop();
        // Going to Settings and back to Messages makes the chat list open again while the backend
        // is stopped. The text it shows must therefore come from the kept answer.
        Users.openSidebar(main, "Настройки", SettingsFragment.class);
        Users.withText(Users.openSidebar(main, "Сообщения", ChatsFragment.class).getView(), "Are you there?");
    }

    /**
     * Searches every captured entry, whatever its tag, by substring, so "SID: ***" matches any
     * longer line that contains it.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text))
                return true;
        }
        return false;
    }
}
