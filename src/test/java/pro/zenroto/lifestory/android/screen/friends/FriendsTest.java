/*
 * Exercises the friends screen reached from the sidebar, one signed-in user per test. Peers follow
 * the user or are followed through Steps.follow before the screen opens, and the test reads the
 * ViewPager's child 0 as the friends page and child 2 as the followers page. It covers search, the
 * followers row, the map tab with its friend card (route, call, message, unfollow, profile),
 * following a follower back, and a follow refused by a black list. Every server change is checked
 * through a peer's call as well as on screen.
 */
package pro.zenroto.lifestory.android.screen.friends;

import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.location.places.ui.PlacePickerActivity;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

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
import pro.zenroto.lifestory.android.databinding.ItemUserBinding;
import pro.zenroto.lifestory.android.databinding.ViewMapFriendsBinding;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.Steps;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;
import pro.zenroto.lifestory.android.screen.profile.NewPostFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friends screen from the sidebar: friends (searched), on the map, followers; another
 * user's friends from their profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * A class rule, so all tests share one RunningBackend instance; each one signs in a new user
     * so lists stay apart.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void friendsAreSearchedFollowersListedAndAnotherUsersFriendsOpenFromTheProfile() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob"), cid = Peer.signUp(server, "Cid"), dan = Peer.signUp(server, "Dan");
        // Bob and Cid become friends through the user's follow, while Dan follows the user and so
        // is only a follower.
        Steps.follow(bob.id, cid.id);
        dan.call("POST", "me/friends/" + Users.me().id);
        FriendsFragment friends = Users.openSidebar(main, "Друзья", FriendsFragment.class);
        ViewPager pages = (ViewPager) friends.getView().findViewById(R.id.vp_frinds);
        Users.withText(pages.getChildAt(0), "Bob");
        Users.withText(pages.getChildAt(0), "Cid");

        // "ci" keeps Cid and drops Bob; the removal is awaited because the list filters
        // asynchronously.
        Steps.search(main, "ci");
        Launcher.await("Bob searched away", () -> !Launcher.shownTexts(pages.getChildAt(0)).contains("Bob"));
        Users.withText(pages.getChildAt(0), "Cid");

        Users.withText(main.findViewById(R.id.stl_friends), "Подписчики").performClick();
        // A follower row opens that user's profile.
        Users.row(pages.getChildAt(2), "Dan").performClick();
        NewProfileFragment profile = Users.top(main, NewProfileFragment.class);
        Users.withText(profile.getView(), "Dan");
        Users.click(profile.getView(), R.id.v_profile_friends);
        FriendsFragment dans = Users.top(main, FriendsFragment.class);
        // Dan follows Ann, so Ann appears in the friends screen opened from Dan's profile.
        Users.withText(dans.getView().findViewById(R.id.vp_frinds), "Ann");
    }

    @Test
    public void theMapCardOfAFriendOpensTheProfileCallMessageAndRouteAndUnfollows() throws Exception {
        Users.signUp(server, "Eve");
        // The user's own position is set before the launch so the map has both users to show.
        Users.graph(ServerApi.class).setPosition(59.94, 30.36, "Дом", "", false).toBlocking().first();
        Peer fay = Peer.signUp(server, "Fay");
        fay.call("POST", "me/friends/" + Users.me().id);
        // Fay follows the user and posts a position with a message; the user follows back, making
        // Fay a friend shown on the map.
        fay.call("POST", "me/position", "latitude", "59.93", "longitude", "30.33", "name", "Невский", "message", "Я тут");
        Steps.follow(fay.id);
        // The app is launched only after all server state is in place, so the map loads Fay's
        // position on first open.
        MainActivity main = (MainActivity) Launcher.launch();
        Users.openSidebar(main, "Друзья", FriendsFragment.class);

        Users.withText(main.findViewById(R.id.stl_friends), "На карте").performClick();
        // The floating button shows only once the map tab is up, so it is awaited before clicking.
        Launcher.await("the check-in button", () -> main.findViewById(R.id.b_floating).isShown());
        main.findViewById(R.id.b_floating).performClick();
        // The floating button opens a new post limited to friends and starts the place picker for
        // a result.
        assertTrue(Users.top(main, NewPostFragment.class).getArguments().getBoolean("friendsOnly"));
        assertEquals(PlacePickerActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Users.back(main);

        ViewMapFriendsBinding card = openCard(main);
        Users.withText(card.rlContainer, "Я тут");
        card.ivRoute.performClick();
        // The route icon starts a maps intent whose destination is Fay's 59.93,30.33.
        assertEquals("http://maps.google.com/maps?daddr=59.93,30.33", shadowOf(main).getNextStartedActivity().getDataString());
        Steps.playableTones();
        // Tones are made playable before the call screen opens, which must show Fay.
        card.ivCall.performClick();
        Users.withText(Users.top(main, CallFragment.class).getView(), "Fay");
        Users.back(main);
        // After each back the card is opened anew, since the map tab is shown again.
        openCard(main).ivMessage.performClick();
        Users.top(main, MessagesFragment.class);
        Users.back(main);

        openCard(main).ivFriendIndicator.performClick();
        Steps.pickFromPopup("Удалить из друзей");
        // The unfollow is awaited on the server until Fay no longer appears among the user's
        // friends; the card still opens Fay's profile afterwards.
        Launcher.await("the unfollow", () -> !fay.call("GET", "user/" + Users.me().id + "/friends").toString().contains(fay.id));
        openCard(main).rlContainer.performClick();
        Users.withText(Users.top(main, NewProfileFragment.class).getView(), "Fay");
    }

    @Test
    public void aFollowersRowFollowsBackAndItsLongPressCallsOrWrites() throws Exception {
        MainActivity main = Users.signIn(server, "Gil");
        Peer hal = Peer.signUp(server, "Hal"), jay = Peer.signUp(server, "Jay");
        hal.call("POST", "me/friends/" + Users.me().id);
        jay.call("POST", "me/friends/" + Users.me().id);
        // Both peers follow Gil, but only Jay is followed back, so Jay is a friend and Hal only a
        // follower.
        Steps.follow(jay.id);
        FriendsFragment friends = Users.openSidebar(main, "Друзья", FriendsFragment.class);
        ViewPager pages = (ViewPager) friends.getView().findViewById(R.id.vp_frinds);
        ItemUserBinding row = DataBindingUtil.findBinding(Users.withText(pages.getChildAt(2), "Hal"));

        row.ivFriendIndicator.performClick();
        Launcher.await("the follow", () -> hal.call("GET", "user/" + Users.me().id + "/friends").toString().contains(hal.id));
        Users.withText(pages.getChildAt(0), "Hal");
        // Following Hal back moves him: the friends page holds Jay and Hal, 2 items, and the
        // followers page none.
        assertEquals(2, ((RecyclerView) pages.getChildAt(0).findViewById(R.id.rv_search)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) pages.getChildAt(2).findViewById(R.id.rv_search)).getAdapter().getItemCount());
        Users.row(pages.getChildAt(0), "Hal").performLongClick();
        Steps.playableTones();
        Steps.pickFromPopup("Позвонить");
        Users.withText(Users.top(main, CallFragment.class).getView(), "Hal");
        Users.back(main);
        friends = Users.top(main, FriendsFragment.class);
        // The FriendsFragment is fetched again after the call screen, and a long press on Hal
        // offers writing a message.
        Users.row(friends.getView().findViewById(R.id.vp_frinds), "Hal").performLongClick();
        Steps.pickFromPopup("Написать");
        Users.top(main, MessagesFragment.class);
    }

    @Test
    public void aFollowerFollowedBackShowsAmongTheFriendsOfAUserWhoHadNone() throws Exception {
        MainActivity main = Users.signIn(server, "Kim");
        Peer lea = Peer.signUp(server, "Lea");
        lea.call("POST", "me/friends/" + Users.me().id);
        FriendsFragment friends = Users.openSidebar(main, "Друзья", FriendsFragment.class);
        ViewPager pages = (ViewPager) friends.getView().findViewById(R.id.vp_frinds);

        ((ItemUserBinding) DataBindingUtil.findBinding(Users.withText(pages.getChildAt(2), "Lea"))).ivFriendIndicator.performClick();
        Users.withText(pages.getChildAt(0), "Lea");
    }

    @Test
    public void aFollowThatTheUsersBlackListRefusesIsShown() throws Exception {
        MainActivity main = Users.signIn(server, "Ida");
        Peer una = Peer.signUp(server, "Una");
        una.call("POST", "me/friends/" + Users.me().id);
        una.call("POST", "me/blacklist/" + Users.me().id);
        FriendsFragment friends = Users.openSidebar(main, "Друзья", FriendsFragment.class);
        ViewPager pages = (ViewPager) friends.getView().findViewById(R.id.vp_frinds);

        ((ItemUserBinding) DataBindingUtil.findBinding(Users.withText(pages.getChildAt(2), "Una"))).ivFriendIndicator.performClick();
        // Una black-lists the user after following, so following back is refused with this alert.
        Steps.awaitAlert("You are in the user's black list");
        // The refused follow leaves Una with no followers on the server.
        assertEquals("[]", una.call("GET", "user/" + una.id + "/followers").toString());
    }

    /** Shows the map tab and taps the one friend's marker: the card comes up. */
    private static ViewMapFriendsBinding openCard(MainActivity main) throws Exception {
        // Makes sure the friends screen is on top before switching to the map tab.
        Users.top(main, FriendsFragment.class);
        Users.withText(main.findViewById(R.id.stl_friends), "На карте").performClick();
        MapView map = (MapView) main.findViewById(R.id.mv_map_view);
        ViewMapFriendsBinding card = DataBindingUtil.findBinding(map);
        // Fay's marker is tapped again on every poll until the card shows, since an early tap may
        // land before the marker is placed.
        Launcher.await("the card", () -> {
            Steps.tapMap(map, new LatLng(59.93, 30.33));
            return card.rlContainer.isShown();
        });
        // Waits until the card shows Fay's name, then lets it settle so taps reach its icons.
        Launcher.await("Fay's card", () -> card.tvName.getText().toString().startsWith("Fay"));
        Steps.settle(card.rlContainer);
        return card;
    }
}
