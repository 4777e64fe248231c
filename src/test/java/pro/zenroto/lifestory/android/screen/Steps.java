/*
 * Shared steps that UI tests use to drive the app under Robolectric. The main looper is idled or
 * polled through Launcher.await so posted work and bindings run before a check. Views are found by
 * drawable, type or shown text, and taps on maps and popup menus are made by hand. Follows go
 * through the app's own ServerApi from the object graph, so the backend is in the state a user's
 * taps would leave.
 */
package pro.zenroto.lifestory.android.screen;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.network.ServerApi;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps that the tests of the friends, search, news and credits screens share: the head's
 * buttons and search line, the shown texts, and the app's own calls that set up who follows whom.
 */
public final class Steps {
    private Steps() {
    }

    /**
     * The screen of this class on top, once a few frames have shown it (its data bindings run on
     * the next frame, before a user could tap it).
     */
    public static <T extends Fragment> T shown(Activity main, Class<T> screen) throws Exception {
        T top = Users.top(main, screen);
        // Runs everything the main looper has queued for the next 50 ms. Returning the fragment
        // straight away would let a test tap views whose bindings have not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        return top;
    }

    /** The app's user follows these users, through the app's own api. */
    public static void follow(String... ids) {
        for (String id : ids)
            Users.graph(ServerApi.class).follow(id).toBlocking().first();
    }

    /** The head's button (or custom view) that shows this drawable. */
    public static View headButton(Activity main, int drawable) {
        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.ll_head_right_buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            // The head's buttons are matched by the resource id Robolectric recorded for their
            // drawable. Children that are not ImageViews, or that have no drawable, are skipped.
            if (button instanceof ImageView && ((ImageView) button).getDrawable() != null
                    && shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId() == drawable)
                return button;
        }
        // Reaching this point means no child showed that drawable, so the test fails here rather
        // than later on a null view.
        throw new AssertionError("No head button with that drawable");
    }

    /** Opens the head's search line and types the query into it (Users.search). */
    public static void search(Activity main, String query) throws InterruptedException {
        // The search line opens only after the head's search button is tapped, so the tap must
        // come before the typing.
        headButton(main, android.R.drawable.ic_menu_search).performClick();
        Users.search(main, query);
    }

    /** The views of this type under the root, in layout order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is added before its children and each child's subtree before the next child
        // (depth first), which gives layout order.
        if (type.isInstance(root))
            found.add(type.cast(root));
        // A view that is not a ViewGroup ends the loop at once, so a leaf adds at most itself.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /**
     * Lets the view's animation run to its end and clears it, as its parent's drawing does on a
     * device (Robolectric runs the animation but draws nothing).
     */
    public static void settle(View animated) throws Exception {
        // Waits until the view has no animation or its animation has ended, then clears it.
        // Without the clear, the view would keep an ended animation that the parent's drawing
        // would normally remove.
        Launcher.await("the end of the animation", () -> animated.getAnimation() == null || animated.getAnimation().hasEnded());
        animated.clearAnimation();
    }

    /** The call screen's tones play, as the device's media player would play them. */
    public static void playableTones() {
        // The provider answers every data source with a default MediaInfo, so a tone that was
        // never registered does not fail to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Taps the map where it shows this point, as a finger would. */
    public static void tapMap(MapView view, LatLng at) {
        GoogleMap[] map = new GoogleMap[1];
        // getMapAsync hands the map to a callback. The one-element array carries it out of the
        // lambda, and idling the looper runs the callback before the map is read.
        view.getMapAsync(ready -> map[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();
        CameraPosition camera = map[0].getCameraPosition();
        // Degrees spanned by the view's width, assuming 360 degrees at zoom 0 and half as many at
        // each step. At zoom 1 the span is 180, so a point 45 degrees east of the target gets x =
        // (0.5 + 0.25) * width = 0.75 of the width.
        double span = 360 / Math.pow(2, camera.zoom);
        float x = (float) ((0.5 + (at.longitude - camera.target.longitude) / span) * view.getWidth());
        // Latitude is scaled with the same span. It is subtracted because screen y grows downward
        // while latitude grows northward.
        float y = (float) ((0.5 - (at.latitude - camera.target.latitude) / span) * view.getHeight());
        // A single ACTION_UP event at that spot is sent to the map view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Picks the item with this title in the popup menu shown last, as a tap does: the item's own
     * listener, else the menu's (MenuItemImpl.invoke, which the platform's tap calls).
     */
    public static void pickFromPopup(String title) throws Exception {
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals is used because a menu title is a CharSequence, which may not be a
            // String.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                // invoke is looked up by reflection on the item's runtime class because the Menu
                // API exposes no such method, and the tap path calls it.
                menu.getItem(i).getClass().getMethod("invoke").invoke(menu.getItem(i));
                return;
            }
        }
        throw new AssertionError("No " + title + " in the menu");
    }

    /** Waits for the alert that shows this message (a server's refusal, as ErrorHandler shows it). */
    public static void awaitAlert(String message) throws Exception {
        // The latest dialog may be null or already dismissed. The wait lasts until one is showing
        // and has the message among its shown texts.
        Launcher.await("the alert " + message, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Launcher.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
    }

    /** Waits until the screen on top of the stack shows this text and not that one (null: any). */
    public static void awaitShown(final Activity main, final String shown, final String gone) throws Exception {
        Launcher.await("\"" + shown + "\" without \"" + gone + "\"", () -> {
            // Only the top fragment of BaseActivity's stack is searched, so text on a screen
            // underneath never satisfies the wait.
            List<String> texts = Launcher.shownTexts(((BaseActivity) main).getFragmentStack().peek().getView());
            return texts.contains(shown) && (gone == null || !texts.contains(gone));
        });
    }
}
