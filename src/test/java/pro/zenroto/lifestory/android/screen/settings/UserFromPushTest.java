/*
 * Simulates a GCM friendNear push for a peer with a stored position. It waits for the notification
 * and hands that notification's intent to the running MainActivity, as a tap would. The card must
 * show the peer's name, and then each button is checked: route starts an activity whose data is a
 * maps link to the peer's coordinates, call opens the call screen, and message opens the chat.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.screen.Steps;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card of a user nearby, opened by tapping a friendNear push: call, message, route.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFromPushTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void aNearbyUsersPushOpensTheirCardToCallWriteOrGo() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob");
        // These coordinates are the ones the route link must carry.
        bob.call("POST", "me/position", "latitude", "55.75", "longitude", "37.61");
        Context app = RuntimeEnvironment.getApplication();
        // Sent as a GCM receive broadcast aimed at the app's package, with the push's data fields
        // as extras.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("from", "gcm-sender").putExtra("type", "friendNear").putExtra("id", bob.id)
                .putExtra("title", "Bob").putExtra("body", "рядом с вами"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Launcher.await("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification near = shadowOf(notifications).getAllNotifications().get(0);
        // callActivityOnNewIntent hands the notification's intent to the running activity instead
        // of starting a new one.
        new Instrumentation().callActivityOnNewIntent(main, shadowOf(near.contentIntent).getSavedIntent());
        View card = Steps.shown(main, UserFromPushFragment.class).getView();
        Users.withText(main.findViewById(R.id.tv_head_title), "Bob");

        card.findViewById(R.id.b_route).performClick();
        // The route button opens a maps link whose destination is the peer's coordinates.
        assertEquals("http://maps.google.com/maps?daddr=55.75,37.61", shadowOf(main).getNextStartedActivity().getDataString());
        Steps.playableTones();
        card.findViewById(R.id.b_call).performClick();
        Users.withText(Users.top(main, CallFragment.class).getView(), "Bob");
        // Back returns to the card, which is looked up again to reach its message button.
        Users.back(main);
        Steps.shown(main, UserFromPushFragment.class).getView().findViewById(R.id.b_message).performClick();
        Users.top(main, MessagesFragment.class);
    }
}
