/*
 * Checks the VKontakte friends list. The app user and two peers each link a VKontakte account
 * through the backend's callback, then the app opens the list from the friends screen's add button
 * and its VKontakte entry. Only Boris is expected in the list and Clara is not, which rests on the
 * backend's VKontakte data for these codes. Tapping Boris's indicator must make the app user one
 * of his followers.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.databinding.DataBindingUtil;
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
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ItemUserBinding;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.Steps;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.friends.SelectSearchFriendsFragment;

import static org.junit.Assert.assertFalse;

/**
 * A linked social network's friends who use the app, from the find-friends hub, followed from
 * their row.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialFriendsTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theNetworksFriendsUsingTheAppAreListedAndFollowed() throws Exception {
        Users.signUp(server, "Anna");
        ServerApi api = Users.graph(ServerApi.class);
        // The social callback returns a session, and logging the app in with it makes the launch
        // below start signed in to the linked account.
        Users.graph(User.class).login(api.socialCallback("auth/vkontakte/callback?code=anna.vk").toBlocking().first());
        Peer boris = Peer.signUp(server, "Boris"), clara = Peer.signUp(server, "Clara");
        boris.call("GET", "auth/vkontakte/callback?code=boris.vk");
        clara.call("GET", "auth/vkontakte/callback?code=clara.vk");
        MainActivity main = (MainActivity) Launcher.launch();
        Users.openSidebar(main, "Друзья", FriendsFragment.class);
        Steps.headButton(main, R.drawable.ic_new).performClick();
        Users.withText(Steps.shown(main, SelectSearchFriendsFragment.class).getView(), "ВКонтакте").performClick();
        View list = Users.top(main, SocialFriendsFragment.class).getView();

        // The row's data binding is found from the name view to reach its friend indicator.
        ItemUserBinding row = DataBindingUtil.findBinding(Users.withText(list, "Boris"));
        assertFalse(Launcher.shownTexts(list).contains("Clara"));
        row.ivFriendIndicator.performClick();
        // Bob's followers are fetched from the server until the app user's id shows up.
        Launcher.await("the follow", () -> boris.call("GET", "user/" + boris.id + "/followers").toString().contains(Users.me().id));
        // On this screen the head title reads Vkontakte.
        Users.withText(main.findViewById(R.id.tv_head_title), "Vkontakte");
    }
}
