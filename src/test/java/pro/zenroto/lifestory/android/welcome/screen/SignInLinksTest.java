/*
 * Robolectric tests of the sign-in screen's exits other than its two forms, run against one
 * backend shared by the class. openSignIn reaches the screen as a user would, by finishing the
 * tour and pressing b_others, and keeps the SignInFragment's root view in signIn. The tests then
 * find views by id or by text, click them through Users, and wait with Launcher.await wherever the
 * answer comes from the backend. Outcomes are read from what each WebView's shadow last loaded,
 * from the toast and field errors shown, and from Users.me after MainActivity starts.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.welcome.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the sign-in screen leads to besides its forms: the social networks' sign-in pages, the
 * password restore and the offer.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInLinksTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();
    private WelcomeActivity welcome;
    private View signIn;

    @Before
    public void openSignIn() throws Exception {
        welcome = (WelcomeActivity) Launcher.launch();
        Users.click(Users.top(welcome, TourFragment.class).getView(), R.id.tv_finish);
        // The tour's finish button leads to a last page, and b_others appears only once that page
        // is built, hence the wait before clicking it.
        Launcher.await("the tour's last page", () -> welcome.findViewById(R.id.b_others) != null);
        Users.click(welcome.findViewById(R.id.b_others), R.id.b_others);
        // This is kept as the fragment's root view, and the tests look up fields in it by id.
        signIn = Users.top(welcome, SignInFragment.class).getView();
        Launcher.await("the forms", () -> signIn.findViewById(R.id.et_auth_login) != null);
    }

    @Test
    public void eachNetworkOpensItsPageWhoseCallbackSignsInTheUserOfThatAccount() throws Exception {
        String[] networks = {"vkAuth", "vkontakte", "okAuth", "odnoklassniki", "igAuth", "instagram", "twitterAuth", "twitter"};
        WebView page = null;
        for (int i = 0; i < networks.length; i += 2) {
            // From the second pair on, back closes the previous page so that the sign-in form is
            // on top again.
            if (page != null)
                Users.back(welcome);
            View form = Users.top(welcome, SignInFragment.class).getView();
            Launcher.await("the form", () -> form.findViewById(R.id.vkAuth) != null);
            // The id is resolved from its name at run time, which lets the array hold names
            // instead of R constants.
            Users.click(form, welcome.getResources().getIdentifier(networks[i], "id", welcome.getPackageName()));
            page = (WebView) Users.top(welcome, WebViewFragment.class).getView();
            assertEquals("https://api.example/v1/auth/" + networks[i + 1], shadowOf(page).getLastLoadedUrl());
        }

        // After the loop, page is the twitter page. Feeding its client a callback URL acts as the
        // site's redirect, and true means the app took over that load instead of the WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://api.example/v1/auth/twitter/callback?code=tw-ann"));
        Launcher.await("MainActivity", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertTrue(Launcher.follow() instanceof MainActivity);
        // twitter being configured on the signed-in user shows that the callback's code bound that
        // account.
        assertTrue(Users.me().isConfigured("twitter"));
    }

    @Test
    public void aRestoredPasswordSentToTheAddressSignsIn() throws Exception {
        Peer ann = Peer.signUp(server, "Ann");
        Users.click(signIn, R.id.tv_authorize_reset_password);
        View restore = Users.top(welcome, RestorePasswordFragment.class).getView();
        ((EditText) restore.findViewById(R.id.et_restore_password)).setText(ann.email);
        Users.click(restore, R.id.b_restore_send);
        Users.top(welcome, SignInFragment.class);
        assertEquals("Инструкции отправлены на ваш e-mail", ShadowToast.getTextOfLatestToast());

        ((EditText) signIn.findViewById(R.id.et_auth_login)).setText(ann.email);
        ((EditText) signIn.findViewById(R.id.et_auth_password)).setText(server.backend.sentCode(ann.email));
        Users.click(signIn, R.id.b_auth_login);
        Launcher.await("MainActivity", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        // Comparing ids shows that the session is Ann's and not an earlier user's.
        assertEquals(ann.id, Users.me().id);
    }

    @Test
    public void anEmptyOrUnknownAddressToRestoreIsShownOnItsField() throws Exception {
        Users.click(signIn, R.id.tv_authorize_reset_password);
        View restore = Users.top(welcome, RestorePasswordFragment.class).getView();
        EditText login = (EditText) restore.findViewById(R.id.et_restore_password);
        Users.click(restore, R.id.b_restore_send);
        // An empty field is rejected without a request, so the error is checked at once, with no
        // wait.
        assertEquals("Заполните поле", login.getError().toString());

        login.setText("nobody@example.com");
        Users.click(restore, R.id.b_restore_send);
        // An unknown address is rejected only by the backend, so this error is polled;
        // String.valueOf turns a still-null error into "null" instead of throwing.
        Launcher.await("the error", () -> "No such user".equals(String.valueOf(login.getError())));
    }

    @Test
    public void theOfferLinkOfTheRegistrationFormLoadsTheOfferAndTheConditions() throws Exception {
        ((ViewPager) signIn.findViewById(R.id.vp_sign_in)).setCurrentItem(1);
        CheckBox agree = (CheckBox) Users.withText(signIn, "Я принимаю условия оферты");
        Spanned text = (Spanned) agree.getText();
        // Calling the first ClickableSpan of the box's Spanned text does what a tap on the offer
        // link does, without touch events.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agree);

        ViewPager pages = (ViewPager) Users.top(welcome, AgreementFragment.class).getView().findViewById(R.id.vp_frinds);
        // The pager's WebViews come after the fragment shows, so the test waits for both before
        // reading their URLs.
        Launcher.await("both pages", () -> pages.getChildCount() == 2);
        assertEquals("http://app-site.example/oferta.html", shadowOf((WebView) pages.getChildAt(0)).getLastLoadedUrl());
        assertEquals("http://app-site.example/conditions.html", shadowOf((WebView) pages.getChildAt(1)).getLastLoadedUrl());
        Users.withText(pages.getRootView(), "Оферта");
        Users.withText(pages.getRootView(), "Условия");
    }
}
