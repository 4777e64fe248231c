/*
 * Gathers the steps that tests run against the app. graph reaches objects in the app's Dagger
 * component by reflection, and signUp and signIn make a user through the app's own ServerApi and
 * User. The sidebar, row, top, withText and find methods locate views the way a user sees them.
 * Every wait goes through Launcher.await, so the main looper keeps running while the backend
 * answers; taps and dialog answers idle the looper afterwards, so what they posted has run before
 * the test looks.
 */
package pro.zenroto.lifestory.android;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.ParameterizedType;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.HTTPHeaders;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;

import static org.robolectric.Shadows.shadowOf;

/**
 * The steps that the tests of the jobs share: the app's user signs up and in as the app does,
 * the app starts from its launcher, the sidebar opens a screen, and the screens' views are found
 * and tapped.
 */
public final class Users {
    /**
     * Counts the addresses made in this class loader; it is never reset, so addresses stay
     * distinct across tests.
     */
    private static int made;

    private Users() {
    }

    /** The app's own object of this type, as its Dagger graph made it. */
    public static <T> T graph(Class<T> type) {
        try {
            // Scans the component's fields for a Provider whose type argument is exactly type; the
            // first such field wins and its get returns the object. A subtype, or a type with no
            // such field, ends in IllegalArgumentException.
            for (Field field : App.getAppComponent().getClass().getDeclaredFields()) {
                if (field.getType() == Provider.class && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
                    field.setAccessible(true);
                    return type.cast(((Provider<?>) field.get(App.getAppComponent())).get());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("The graph has no " + type);
    }

    /** A new e-mail address for a user of this name. */
    public static String email(String name) {
        return name.toLowerCase() + (++made) + "@example.com";
    }

    /**
     * A new user signs up with an e-mail and the code sent to it, and the app signs them in, as
     * ConfirmCodeFragment does; the app then starts from its launcher.
     */
    public static MainActivity signIn(RunningBackend server, String name) throws Exception {
        signUp(server, name);
        AtomicInteger profiles = new AtomicInteger();
        // Counts profile emissions from subscription on; the await below needs at least two.
        graph(User.class).observeProfile().subscribe(profile -> profiles.incrementAndGet());
        MainActivity main = (MainActivity) Launcher.launch();
        // the own profile, which MainActivity opens, reloads it: its answer lands before what the
        // user does next (a later answer than, say, a new position's would take the position back)
        Launcher.await("the profile reloaded", () -> profiles.get() >= 2);
        return main;
    }

    /** As signIn, without starting the app: the new user's profile. */
    public static UserObject signUp(RunningBackend server, String name) {
        ServerApi api = graph(ServerApi.class);
        String email = email(name);
        // toBlocking().first() waits on this thread for the call's first answer.
        UserObject user = api.register(name, email, null, "secret").toBlocking().first();
        // The code is the one the backend recorded for the address; the confirmed user is handed
        // to User.login, so a launch that follows finds someone signed in.
        graph(User.class).login(api.confirmCode(user.id, server.backend.sentCode(email)).toBlocking().first());
        return me();
    }

    /** Opens a link as a browser or mail app would: the app's activity that its manifest picks. */
    public static Activity openLink(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Takes the first activity the manifest offers for the link; NEW_TASK is needed because
        // the start comes from the application, not from an activity.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0).get(0);
        RuntimeEnvironment.getApplication().startActivity(link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // follow starts it and anything it starts in turn; the result is null if nothing was
        // started.
        return Launcher.follow();
    }

    /**
     * A REST call (under /v1/) with the app's own session, for a set-up step that the app's
     * ServerApi can't send: a POST without a body, which OkHttp 2.7 refuses (follow, blockUser).
     */
    public static void asMe(RunningBackend server, String verb, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.backend.apiUrl() + path).openConnection();
        connection.setRequestMethod(verb);
        // Sends the session held in the app's HTTPHeaders, so the call counts as the signed-in
        // user's.
        connection.setRequestProperty("Cookie", "SID=" + HTTPHeaders.getAuthenticationHeader().get(HTTPHeaders.SESSION_COOKIE));
        // Only status 200 passes; the body is never read.
        if (connection.getResponseCode() != 200)
            throw new IOException(verb + " " + path + ": " + connection.getResponseCode());
    }

    /** The signed-in user's profile as the app holds it. */
    public static UserObject me() {
        return graph(User.class).get();
    }

    /** Taps the sidebar row with this title and waits for the screen it opens. */
    public static <T extends Fragment> T openSidebar(MainActivity main, String title, Class<T> screen) throws Exception {
        sidebarRow(main, title).performClick();
        // The drawer slides closed after the tap, before the screen is awaited.
        slideSidebar(main, false);
        return top(main, screen);
    }

    /** Opens the sidebar and returns its row with this title, scrolled to; waits for it to come up. */
    public static View sidebarRow(MainActivity main, final String title) throws Exception {
        // openMenu only starts the slide; slideSidebar drives it to the end.
        main.getViewController().openMenu();
        slideSidebar(main, true);
        final RecyclerView rows = (RecyclerView) main.findViewById(R.id.rv_main_drawer);
        final View[] row = new View[1];
        Launcher.await("the row " + title, () -> {
            // Scrolls one position at a time, letting the looper lay out each one, until the row
            // is shown or every item has been scrolled to; each await pass starts again from
            // position 0.
            for (int i = 0; (row[0] = find(rows, title)) == null && i < rows.getAdapter().getItemCount(); i++) {
                rows.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            }
            return row[0] != null;
        });
        // The match is the row's TextView; rowOf climbs from it to the list's child.
        return rowOf(row[0]);
    }

    /**
     * Waits until the sidebar's drawer has slid open (or closed), as a device's frames slide it:
     * DrawerLayout moves it in computeScroll, which a drawn frame calls, and the host draws none.
     */
    private static void slideSidebar(MainActivity main, boolean open) throws Exception {
        DrawerLayout sidebar = (DrawerLayout) main.findViewById(R.id.dl_main);
        View drawer = main.findViewById(R.id.rv_main_drawer);
        Launcher.await(open ? "the sidebar open" : "the sidebar closed", () -> {
            // Calling computeScroll stands in for a frame, so each await pass moves the slide on.
            sidebar.computeScroll();
            return sidebar.isDrawerOpen(drawer) == open;
        });
    }

    /** The row of a list (ListView, RecyclerView, ...) under root that shows this text; waits for it. */
    public static View row(View root, String text) throws Exception {
        return rowOf(withText(root, text));
    }

    private static View rowOf(View view) {
        // The view must lie inside a RecyclerView or AdapterView; the climb stops at the list's
        // direct child.
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView))
            view = (View) view.getParent();
        return view;
    }

    /** Waits until a screen of this class is on top of the activity's stack. */
    public static <T extends Fragment> T top(final Activity activity, final Class<T> screen) throws Exception {
        // Also waits for the screen's view, because callers look into getView at once.
        Launcher.await(screen.getSimpleName(), () -> screen.isInstance(((BaseActivity) activity).getFragmentStack().peek())
                && ((BaseActivity) activity).getFragmentStack().peek().getView() != null);
        return screen.cast(((BaseActivity) activity).getFragmentStack().peek());
    }

    /** The view that shows this text under root, waiting for it to come up. */
    public static TextView withText(final View root, final String text) throws Exception {
        final TextView[] found = new TextView[1];
        // The lambda stores the match so it need not be searched for again.
        Launcher.await("\"" + text + "\"", () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /**
     * The back key: the app's own onBackPressed, then, where it passes the key on, what Android's
     * Activity does with it, popping the screens' back stack (Robolectric's Activity finishes).
     */
    public static void back(BaseActivity activity) {
        activity.onBackPressed();
        // Where the app passed the key on, Robolectric finishes the activity; if screens remain on
        // the back stack, the finish is undone and one entry is popped, as a device's Activity
        // would do.
        if (activity.isFinishing() && activity.getFragmentManager().getBackStackEntryCount() > 0) {
            shadowOf(activity).resetIsFinishing();
            activity.getFragmentManager().popBackStackImmediate();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view, as a user does, well after any earlier tap, then the main looper runs what
     * the tap posted (see Launcher.enableClicks).
     */
    public static void click(View root, int id) {
        // Clicks are turned on first, as a tap long after the last one would find them.
        Launcher.enableClicks();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the query into the head bar's search line. A screen listens to it 50 ms after it asks
     * for it (BaseFragment.createSearch), which a user's typing never beats.
     */
    public static void search(Activity main, String query) throws InterruptedException {
        // Waiting 100 ms, twice the screen's 50 ms delay, makes sure the screen is listening
        // before the text changes.
        Thread.sleep(100);
        ((EditText) main.findViewById(R.id.et_search)).setText(query);
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the (framework or support) dialog shown last. */
    public static void answerDialog(int which) {
        // Indexed by which + 3: BUTTON_NEUTRAL (-3) gives button3, BUTTON_NEGATIVE (-2) gives
        // button2 and BUTTON_POSITIVE (-1) gives button1.
        int[] buttons = {android.R.id.button3, android.R.id.button2, android.R.id.button1};
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's show listeners
        ShadowDialog.getLatestDialog().findViewById(buttons[which + 3]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root (root too) that is shown, as a user sees it, with this text, or null. */
    public static TextView find(View view, String text) {
        if (!view.isShown())
            return null;
        // contentEquals compares the whole text character by character; the search is depth first
        // in child order, so the first match in layout order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The first view under root (root too) of this type that is shown, as a user sees it, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (!root.isShown())
            return null;
        if (type.isInstance(root))
            return type.cast(root);
        // root itself is tested before its children, so a matching ViewGroup is returned rather
        // than a descendant of the same type.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }
}
