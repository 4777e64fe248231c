package pro.zenroto.lifestory.android.screen.friends;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.screen.Steps;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;

import static org.junit.Assert.assertEquals;
import static pro.zenroto.lifestory.android.screen.Steps.rowOf;

/**
 * The friends screen from the sidebar: friends (searched), on the map, followers; another
 * user's friends from their profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void friendsAreSearchedFollowersListedAndAnotherUsersFriendsOpenFromTheProfile() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob"), cid = Peer.signUp(server, "Cid"), dan = Peer.signUp(server, "Dan");
        Steps.follow(bob.id, cid.id);
        dan.call("POST", "me/friends/" + Users.me().id);
        FriendsFragment friends = Users.openSidebar(main, "Друзья", FriendsFragment.class);
        ViewPager pages = (ViewPager) friends.getView().findViewById(R.id.vp_frinds);
        Users.withText(pages.getChildAt(0), "Bob");
        Users.withText(pages.getChildAt(0), "Cid");

        Steps.search(main, "ci");
        Launcher.await("Bob searched away", () -> !Launcher.shownTexts(pages.getChildAt(0)).contains("Bob"));
        Users.withText(pages.getChildAt(0), "Cid");

        Users.withText(main.findViewById(R.id.stl_friends), "Подписчики").performClick();
        rowOf(Users.withText(pages.getChildAt(2), "Dan")).performClick();
        NewProfileFragment profile = Users.top(main, NewProfileFragment.class);
        Users.withText(profile.getView(), "Dan");
        Users.click(profile.getView(), R.id.v_profile_friends);
        FriendsFragment dans = Users.top(main, FriendsFragment.class);
        Users.withText(dans.getView().findViewById(R.id.vp_frinds), "Ann");
    }
}
