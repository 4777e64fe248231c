package pro.zenroto.lifestory.android.screen.profile;

import android.view.View;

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

/** Steps that the profile screens' tests share. */
final class Profiles {
    private Profiles() {
    }

    /** The app's user writes a post through the app's own api. */
    static BlogMessage post(String text) {
        Map<String, Object> post = new HashMap<>();
        post.put("text", text);
        return Users.graph(ServerApi.class).postBlog(post).toBlocking().first();
    }

    /**
     * Opens the other user's profile as a user does: the own profile's followers, then their row
     * (the peer follows the app's user for that).
     */
    static NewProfileFragment openProfile(MainActivity main, Peer peer) throws Exception {
        peer.call("POST", "me/friends/" + Users.me().id);
        NewProfileFragment own = Users.top(main, NewProfileFragment.class);
        // its buttons wait for the profile
        Users.withText(own.getView(), Users.me().name);
        Users.click(own.getView(), R.id.v_profile_followers);
        FriendsFragment followers = Users.top(main, FriendsFragment.class);
        View row = Users.withText(followers.getView(), peer.name);
        while (row.getParent() instanceof View && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(row.getParent() instanceof android.widget.AbsListView))
            row = (View) row.getParent();
        row.performClick();
        return Users.top(main, NewProfileFragment.class);
    }

    /** Taps the view once its listener is joined (a binding joins it on its first frame). */
    static void tap(final View view) throws Exception {
        Launcher.await("a listener", view::hasOnClickListeners);
        view.performClick();
    }
}
