/*
 * Robolectric tests of the account flow on the welcome screens, run against one backend shared by
 * the whole class. Each test starts from openSignIn, which launches the welcome activity, pushes a
 * SignInFragment onto its fragment stack and waits until the forms exist. The tests then type into
 * those forms, press buttons by id through click, and poll with Launcher.await for each effect
 * that depends on an asynchronous answer. Confirmation codes come from server.backend.sentCode.
 * Success is read from signIn.auth and from the MainActivity that welcome asks to start. When a
 * test needs a user in a given state, it creates one directly through signIn.api.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.app.Fragment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.ensuring.HTTPHeaders;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.welcome.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up, sign-in and sign-out on the welcome screens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * The rule is static and a ClassRule, so one backend serves every test in the class: a user
     * registered in one test is still there in the next, and each test here uses its own name and
     * address.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();
    private WelcomeActivity welcome;
    private SignInFragment signIn;

    @Before
    public void openSignIn() throws Exception {
        welcome = (WelcomeActivity) Launcher.launch();
        signIn = new SignInFragment();
        welcome.getFragmentStack().push(signIn);
        // The forms are read only after this wait sees registrationForm set, and every test types
        // into them straight away.
        Launcher.await("the forms", () -> signIn.registrationForm != null);
    }

    @Test
    public void signUpSendsACodeThatSignsInOnTheConfirmationScreen() throws Exception {
        signIn.registrationForm.name.setText("Ann");
        signIn.registrationForm.login.setText("ann@example.com");
        signIn.registrationForm.password.setText("secret");
        signIn.registrationForm.agree_CB.setChecked(true);
        // All four fields, the agreement box included, are set before register is pressed.
        click(signIn, R.id.b_reg_register);
        Launcher.await("the confirmation screen", () -> welcome.getFragmentStack().peek() instanceof ConfirmCodeFragment);

        ConfirmCodeFragment confirm = (ConfirmCodeFragment) welcome.getFragmentStack().peek();
        // The code is taken from what the backend recorded as sent to the address, so no message
        // has to be read.
        confirm.code_ET.setText(server.backend.sentCode("ann@example.com"));
        click(confirm, R.id.tv_confirm_code_ok);
        assertMainComesUp();
        assertEquals("Ann", signIn.auth.get().name);
    }

    @Test
    public void aWrongPasswordIsShownOnItsFieldAndAnUnconfirmedUserIsAskedForTheCode() throws Exception {
        // Bob is made through the API with a phone and no e-mail, and is never confirmed;
        // toBlocking().first() waits for the answer before the form is used.
        signIn.api.register("Bob", null, "+79001234567", "secret").toBlocking().first();
        signIn.authorizationForm.login.setText("+79001234567");
        signIn.authorizationForm.password.setText("wrong");
        click(signIn, R.id.b_auth_login);
        // The error is set only after the backend answers, hence the wait.
        Launcher.await("the error", () -> signIn.authorizationForm.password.getError() != null);
        assertEquals("Wrong password", signIn.authorizationForm.password.getError().toString());

        signIn.authorizationForm.password.setText("secret");
        click(signIn, R.id.b_auth_login);
        Launcher.await("the confirmation screen", () -> welcome.getFragmentStack().peek() instanceof ConfirmCodeFragment);
        // The right password of an unconfirmed user opens the code screen but signs nobody in.
        assertFalse(signIn.auth.isAuthenticated());
    }

    @Test
    public void signInOpensMainAndSignOutEndsTheSession() throws Exception {
        UserObject cid = signIn.api.register("Cid", "cid@example.com", null, "secret").toBlocking().first();
        // Cid is registered and confirmed through the API beforehand, so this login goes straight
        // to MainActivity with no code screen.
        signIn.api.confirmCode(cid.id, server.backend.sentCode("cid@example.com")).toBlocking().first();
        signIn.authorizationForm.login.setText("cid@example.com");
        signIn.authorizationForm.password.setText("secret");
        AtomicInteger profiles = new AtomicInteger();
        // This counts each profile that observeProfile emits from now on; the wait below needs the
        // second one, from the reload, before signing out.
        signIn.auth.observeProfile().subscribe(profile -> profiles.incrementAndGet());
        click(signIn, R.id.b_auth_login);
        assertMainComesUp();
        // the own profile, which MainActivity opens, reloads it; its answer lands before the user signs out
        Launcher.await("the profile reloaded", () -> profiles.get() == 2);

        // The session id is kept before logout so that the server's side can be checked with it;
        // isAuthenticated only shows the client's side.
        final String session = HTTPHeaders.getAuthenticationHeader().get(HTTPHeaders.SESSION_COOKIE);
        assertNotNull(session);
        signIn.auth.logout();
        assertFalse(signIn.auth.isAuthenticated());
        // This is polled because the server may end the session after logout has returned; a 401
        // from profileStatus means it did.
        Launcher.await("the end of the session", () -> profileStatus(session) == 401);
    }

    @Test
    public void aSessionThatTheServerEndedSignsOutAtAScreensRequest() throws Exception {
        MainActivity main = Users.signIn(server, "Dan");
        // The server ends Dan's session through a request made as him, behind the app's back; the
        // request the friends screen then makes must send the app back to the welcome screen.
        Users.asMe(server, "GET", "auth/logout");
        Users.openSidebar(main, "Друзья", FriendsFragment.class);
        Launcher.await("the welcome", () -> Launcher.follow() instanceof WelcomeActivity);
        assertFalse(signIn.auth.isAuthenticated());
    }

    private static void click(Fragment fragment, int id) {
        // This calls the view's click listener directly; the fragment's view must already exist,
        // or getView gives null.
        fragment.getView().findViewById(id).performClick();
    }

    private void assertMainComesUp() throws Exception {
        // The start of MainActivity is first recorded on welcome's shadow, and then
        // Launcher.follow must give that activity.
        Launcher.await("MainActivity", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertTrue(Launcher.follow() instanceof MainActivity);
    }

    private static int profileStatus(String session) throws IOException {
        // This asks the backend's me endpoint with only the SID cookie, through a plain
        // HttpURLConnection rather than the app's client, so the status reflects the server's view
        // of that session.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.backend.apiUrl() + "me").openConnection();
        connection.setRequestProperty("Cookie", "SID=" + session);
        return connection.getResponseCode();
    }
}
