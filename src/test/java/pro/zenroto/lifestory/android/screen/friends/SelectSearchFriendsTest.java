/*
 * Signs Anna in against a backend shared by the class, opens the friends screen from the sidebar
 * and goes to the find-friends hub through the head button. The steps must run in this order.
 * Boris links the network before Anna's social friend list is fetched. Anna's own link finishes
 * before the hub's network button can show friends.
 */
package pro.zenroto.lifestory.android.screen.friends;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.screen.Steps;
import pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment;
import pro.zenroto.lifestory.android.screen.settings.SocialFriendsFragment;
import pro.zenroto.lifestory.android.welcome.screen.WebViewFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The find-friends hub from the friends screen's head button: a network linked through its
 * sign-in page, then its friends; the invitation shared; the advanced search.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectSearchFriendsTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void aNetworkIsLinkedForItsFriendsTheInvitationSharedAndTheAdvancedSearchOpened() throws Exception {
        MainActivity main = Users.signIn(server, "Anna");
        // Boris links the network by calling its callback with a code, so he can appear among
        // Anna's network friends later.
        Peer.signUp(server, "Boris").call("GET", "auth/vkontakte/callback?code=boris.vk");
        Users.openSidebar(main, "Друзья", FriendsFragment.class);
        // The head button is found by its icon resource, not by text.
        Steps.headButton(main, R.drawable.ic_new).performClick();
        View hub = Steps.shown(main, SelectSearchFriendsFragment.class).getView();

        Users.withText(hub, "Поделиться").performClick();
        // Robolectric records the activities the shadowed activity starts; this takes the intent
        // started by the share button.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The invitation text ends with the signed-in user's id as the code.
        assertEquals("Присоединяйся ко мне в LifeStory! Мой код приглашения: " + Users.me().id, share.getStringExtra(Intent.EXTRA_TEXT));

        Users.withText(hub, "ВКонтакте").performClick();
        WebView page = (WebView) Users.top(main, WebViewFragment.class).getView();
        assertEquals("https://api.example/v1/auth/vkontakte", shadowOf(page).getLastLoadedUrl());
        // Handing the callback URL to the page's web view client plays the redirect that ends
        // sign-in, after which the hub is shown again.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://api.example/v1/auth/vkontakte/callback?code=anna.vk");
        // The hub is looked up again because the page had covered it.
        hub = Steps.shown(main, SelectSearchFriendsFragment.class).getView();
        // With the network now linked, the same button opens its friend list instead of the
        // sign-in page.
        Users.withText(hub, "ВКонтакте").performClick();
        Users.withText(Users.top(main, SocialFriendsFragment.class).getView(), "Boris");

        // Going back from the friend list returns to the hub.
        Users.back(main);
        Users.withText(Steps.shown(main, SelectSearchFriendsFragment.class).getView(), "Расширенный поиск").performClick();
        Users.top(main, UsersOnMapFragment.class);
        // The title is read from the activity's head bar, which the advanced search screen sets.
        Users.withText(main.findViewById(R.id.tv_head_title), "Расширенный поиск");
    }
}
