/*
 * Shared steps for the profile tests: posting through the app's api, opening a peer's profile or
 * the edit screen the way a user would, and tapping views and list rows. Each tap waits for a
 * click listener and then runs the main looper until idle, so a test's next step sees the state
 * the tap produced. row and select climb from a text found on screen to the list row that holds
 * it, since the texts tests look for sit inside rows.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import java.util.HashMap;
import java.util.Map;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Steps that the profile screens' tests share. */
public final class Profiles {
    private Profiles() {
    }

    /** The app's user writes a post through the app's own api. */
    public static BlogMessage post(String text) {
        Map<String, Object> post = new HashMap<>();
        post.put("text", text);
        return Users.graph(ServerApi.class).postBlog(post).toBlocking().first();
    }

    /**
     * Opens the other user's profile as a user does: the own profile's followers, then their row
     * (the peer follows the app's user for that).
     */
    public static NewProfileFragment openProfile(MainActivity main, Peer peer) throws Exception {
        // The peer following the app's user puts them in the own followers list, the path this
        // helper takes to their profile.
        peer.call("POST", "me/friends/" + Users.me().id);
        NewProfileFragment own = Users.top(main, NewProfileFragment.class);
        // its buttons wait for the profile
        Users.withText(own.getView(), Users.me().name);
        Users.click(own.getView(), R.id.v_profile_followers);
        FriendsFragment followers = Users.top(main, FriendsFragment.class);
        select(Users.withText(followers.getView(), peer.name));
        return Users.top(main, NewProfileFragment.class);
    }

    /** The row of a list (a RecyclerView's or an AdapterView's) that holds this view. */
    public static View row(View view) {
        // Stops at the first ancestor whose parent is a list; a view that is itself a row is
        // returned unchanged.
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AbsListView))
            view = (View) view.getParent();
        return view;
    }

    /** Taps the row of a list (a RecyclerView's or an AdapterView's) that holds this view. */
    public static void select(View view) throws Exception {
        view = row(view);
        // AdapterView rows answer through the list's item click, which needs the row's position;
        // RecyclerView rows carry their own listeners and are tapped directly.
        if (view.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
            // Item clicks post work as taps do, so the looper is run here as well.
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            tap(view);
        }
    }

    /**
     * Taps the view once its listener is joined (a binding joins it on its first frame), and lets
     * the main looper run what the tap posted (ButterKnife takes no other tap until then).
     */
    public static void tap(final View view) throws Exception {
        Launcher.await("a listener", view::hasOnClickListeners);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add-photo tile of the edit screen's grid and the source in its dialog. */
    public static void addPhoto(MainActivity main, String source) throws Exception {
        GridView grid = (GridView) Users.top(main, EditProfileFragment.class).getView().findViewById(R.id.photos);
        // Child 0 of the grid is the add-photo tile.
        tap(grid.getChildAt(0));
        // The source is matched by its text inside the dialog the tile opened.
        tap(Users.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source));
    }

    /** Opens the edit screen as a user does: the own profile's menu. */
    public static EditProfileFragment editProfile(MainActivity main) throws Exception {
        NewProfileFragment own = Users.top(main, NewProfileFragment.class);
        Users.withText(own.getView(), Users.me().name);
        ((Toolbar) own.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.edit, 0);
        EditProfileFragment edit = Users.top(main, EditProfileFragment.class);
        // Waiting for this label makes sure the edit screen has shown its form before the caller
        // uses it.
        Users.withText(edit.getView(), "Город");
        return edit;
    }
}
