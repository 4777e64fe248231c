package pro.zenroto.lifestory.android.app;

import android.webkit.CookieManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.ensuring.HTTPHeaders;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The REST client as AppModule builds it: the headers of every call, the session kept in the
 * cookie store that web views share, and the log that hides the session.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void callsCarryTheLanguageAndTheSessionOfTheSharedCookieStoreWhichTheLogMasks() throws Exception {
        Users.signIn(server, "Ann");
        String session = HTTPHeaders.getAuthenticationHeader().get(HTTPHeaders.SESSION_COOKIE);
        assertTrue(CookieManager.getInstance().getCookie(server.backend.apiUrl()).contains("SID=" + session));

        Launcher.await("the start's reminders", () -> logged("GET " + server.backend.apiUrl() + "reminders"));
        assertTrue(logged("Accept-Language: ru"));
        assertTrue(logged("SID: ***"));
        assertFalse(logged("SID: " + session));
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text))
                return true;
        }
        return false;
    }
}
