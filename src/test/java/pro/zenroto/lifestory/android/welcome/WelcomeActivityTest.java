/*
 * Runs the welcome flow against a running backend: the tour and its last page, Facebook sign-in, a
 * sign-up confirmed by its code on a later start, and sign-up links with a right or a wrong code.
 * Launcher starts and follows activities, and Users finds fragments and clicks views. skipTour,
 * answerFacebook and awaitMain are steps shared by the tests. answerFacebook builds the SDK's
 * non-public login result by hand from a Parcel, so no Facebook screen is involved.
 */
package pro.zenroto.lifestory.android.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.HTTPHeaders;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.welcome.screen.ConfirmCodeFragment;
import pro.zenroto.lifestory.android.welcome.screen.FirstFragment;
import pro.zenroto.lifestory.android.welcome.screen.SignInFragment;
import pro.zenroto.lifestory.android.welcome.screen.TourFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The welcome screens: the tour, Facebook sign-in, and finishing a sign-up later or by its link.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theTourSkipsToItsLastPageWhoseButtonOpensSignInAndIsShownOnce() throws Exception {
        WelcomeActivity welcome = (WelcomeActivity) Launcher.launch();
        View tour = skipTour(welcome);
        ViewPager pages = (ViewPager) tour.findViewById(R.id.vp_pager);
        // Skipping lands on page 2, the last page.
        assertEquals(2, pages.getCurrentItem());
        // Goes to page 0 and back to 2 without animation; afterwards only 2 page views are
        // attached, because a ViewPager keeps by default just the pages next to the current one.
        pages.setCurrentItem(0, false);
        pages.setCurrentItem(2, false);
        assertEquals(2, pages.getChildCount());
        // On the last page the skip link is no longer shown.
        assertFalse(tour.findViewById(R.id.tv_finish).isShown());
        Users.click(tour, R.id.b_others);
        Users.top(welcome, SignInFragment.class);

        // A second launch opens FirstFragment instead of the tour, so the tour is shown only once.
        assertTrue(((WelcomeActivity) Launcher.launch()).getFragmentStack().peek() instanceof FirstFragment);
    }

    @Test
    public void facebookSignsInTheUserOfTheProfileIdMadeOnTheFirstSignIn() throws Exception {
        // a device without Google's advertising id service, which the SDK asks for
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        WelcomeActivity welcome = (WelcomeActivity) Launcher.launch();
        Users.click(skipTour(welcome), R.id.b_fb);
        answerFacebook(welcome, "fb-ann");
        // The server's id for this Facebook profile, kept so it can be compared after the second
        // sign-in.
        String id = Users.me().id;
        Users.graph(User.class).logout();
        // the sign-out's request wipes the cookies when it ends, which a new session's cookie must follow
        Launcher.await("the cookies wiped", () -> HTTPHeaders.getAuthenticationHeader().isEmpty());

        // Logout is expected to start WelcomeActivity again, which follow then brings up.
        Launcher.await("the welcome", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        welcome = (WelcomeActivity) Launcher.follow();
        // On this launch the tour is already done, so Facebook sign-in starts from FirstFragment's
        // button.
        Users.click(Users.top(welcome, FirstFragment.class).getView(), R.id.fbAuth);
        answerFacebook(welcome, "fb-ann");
        // The same Facebook profile id must lead to the same user.
        assertEquals(id, Users.me().id);
    }

    @Test
    public void aSignUpLeftAtItsCodeResumesThereOnTheNextStart() throws Exception {
        WelcomeActivity welcome = (WelcomeActivity) Launcher.launch();
        Users.click(skipTour(welcome), R.id.b_others);
        SignInFragment signIn = Users.top(welcome, SignInFragment.class);
        ((ViewPager) signIn.getView().findViewById(R.id.vp_sign_in)).setCurrentItem(1);
        Launcher.await("the form", () -> signIn.getView().findViewById(R.id.et_reg_name) != null);
        String email = Users.email("Ann");
        ((EditText) signIn.getView().findViewById(R.id.et_reg_name)).setText("Ann");
        ((EditText) signIn.getView().findViewById(R.id.et_reg_login)).setText(email);
        ((EditText) signIn.getView().findViewById(R.id.et_reg_password)).setText("secret");
        ((android.widget.CheckBox) signIn.getView().findViewById(R.id.cb_reg_agree)).setChecked(true);
        Users.click(signIn.getView(), R.id.b_reg_register);
        // After registering, the code screen is expected on top.
        Users.top(welcome, ConfirmCodeFragment.class);

        // A fresh launch must reopen the code screen rather than the tour or the first screen.
        welcome = (WelcomeActivity) Launcher.launch();
        ConfirmCodeFragment confirm = Users.top(welcome, ConfirmCodeFragment.class);
        ((EditText) confirm.getView().findViewById(R.id.et_confirm_code_code)).setText(server.backend.sentCode(email));
        Users.click(confirm.getView(), R.id.tv_confirm_code_ok);
        awaitMain(welcome);
        assertEquals("Ann", Users.me().name);
    }

    @Test
    public void theSignUpLinkConfirmsAndSignsIn() throws Exception {
        String email = Users.email("Ann");
        // Registers directly through ServerApi, skipping the screens, so only the link path is
        // exercised.
        UserObject ann = Users.graph(ServerApi.class).register("Ann", email, null, "secret").toBlocking().first();
        // The link carries the new user's id and the issued code as query parameters, and opening
        // it must end on MainActivity signed in as that user.
        awaitMain(Users.openLink("https://site.example/auth/signup/confirm?userId=" + ann.id + "&code=" + server.backend.sentCode(email)));
        assertEquals(ann.id, Users.me().id);
    }

    @Test
    public void aSignUpLinkWithAWrongCodeSignsNobodyIn() throws Exception {
        String email = Users.email("Ann");
        UserObject ann = Users.graph(ServerApi.class).register("Ann", email, null, "secret").toBlocking().first();
        Users.openLink("https://site.example/auth/signup/confirm?userId=" + ann.id + "&code=wrong");
        // A wrong code ends in a toast instead of MainActivity.
        Launcher.await("the toast", () -> "Не удалось войти".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Users.graph(User.class).isAuthenticated());
    }

    /** Skips the tour to its last page, the view of the tour. */
    private static View skipTour(WelcomeActivity welcome) throws Exception {
        View tour = Users.top(welcome, TourFragment.class).getView();
        // b_fb exists only once the last page is made, so waiting for it confirms the skip.
        Users.click(tour, R.id.tv_finish);
        Launcher.await("the last page", () -> tour.findViewById(R.id.b_fb) != null);
        return tour;
    }

    /**
     * Plays Facebook: the login that the SDK started (FacebookActivity) answers with a token of
     * this Facebook profile, in the wire format of its result (LoginClient.Result, which the SDK keeps to itself), and MainActivity comes up.
     */
    private static void answerFacebook(WelcomeActivity welcome, String profileId) throws Exception {
        // The SDK starts its login activity for a result, and that recorded start supplies the
        // request to echo back.
        ShadowActivity.IntentForResult login = shadowOf(welcome).getNextStartedActivityForResult();
        // the login screen is Facebook's: it stays with the host, not among the app's own starts
        assertEquals(login.intent, shadowOf(welcome).getNextStartedActivity());
        // The SDK's own request object is put back into the result, so the answer matches the
        // pending login.
        Parcelable request = login.intent.getParcelableExtra("request");
        // A token for the given profile id, with the app's Facebook application id and the email
        // and public_profile permissions, and the remaining fields null.
        AccessToken token = new AccessToken("token-" + profileId, FacebookSdk.getApplicationId(), profileId,
                Arrays.asList("email", "public_profile"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null);
        // Fields are written in the order the result's CREATOR reads them: the code name, the
        // token, two null strings, the request, then an int of -1.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("SUCCESS");
        parcel.writeParcelable(token, 0);
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeParcelable(request, 0);
        parcel.writeInt(-1);
        // Rewinds so that createFromParcel reads from the first field.
        parcel.setDataPosition(0);
        // The CREATOR of the SDK's non-public result class, reached by reflection.
        Parcelable.Creator<?> result = (Parcelable.Creator<?>) Class.forName("com.facebook.login.LoginClient$Result").getField("CREATOR").get(null);
        // The result goes under the extra key that the SDK's login fragment reads when the login
        // returns.
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.createFromParcel(parcel));
        // Delivers RESULT_OK to the activity that started the login, as the system would when the
        // login screen finishes.
        shadowOf(welcome).receiveResult(login.intent, Activity.RESULT_OK, answer);
        awaitMain(welcome);
    }

    /** Waits for the welcome (in front) to hand over to MainActivity. */
    private static void awaitMain(Activity front) throws Exception {
        // Already in MainActivity, so there is nothing to wait for.
        if (front instanceof MainActivity)
            return;
        // Waits for the hand-over to be recorded, then follows it and checks that the new activity
        // is MainActivity.
        Launcher.await("MainActivity", () -> shadowOf(front).peekNextStartedActivity() != null);
        assertTrue(Launcher.follow() instanceof MainActivity);
    }
}
