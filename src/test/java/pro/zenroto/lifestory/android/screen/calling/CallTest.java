/*
 * Drives whole calls between the signed-in app user and a peer against one running backend.
 * PeerPhone plays the peer's side with real sessions and signalling. The tests place a call from a
 * private chat's head or receive one from the peer, then check the call screen's status texts, the
 * peer's socket notifications and the toasts. The last test also reads RTCController's log to
 * prove that a second caller's signalling is ignored while a session is open.
 */
package pro.zenroto.lifestory.android.screen.calling;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.data.RTCController;
import pro.zenroto.lifestory.android.ensuring.DatabaseLog;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessage;
import pro.zenroto.lifestory.android.screen.messages.ChatsFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Calls between the app's user and a peer, whose side is the app's own WebRTC sessions over its
 * socket: placing, receiving, ending them every way, one session at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /**
     * One backend serves every test in the class, so each test signs in and signs up its own new
     * users.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    /**
     * The user has let the app use the phone state and the microphone, and the device plays the
     * app's ring and dial tone (Robolectric's media player knows them).
     */
    @Before
    public void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // Each tone is registered with a 3000 ms duration and no preparation delay, keyed by the
        // resource URI built from the package name and the raw id. A player given that URI can
        // then prepare and play.
        for (int tone : new int[]{R.raw.ring, R.raw.phonetone2}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + tone),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    @Test
    public void aCallFromTheChatHeadIsTalkedAndHungUp() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob").connect();
        // The peer's phone is aimed at the signed-in user's id, which every request it sends
        // carries.
        PeerPhone phone = new PeerPhone(bob, Users.me().id);
        chat(main, bob);
        CallFragment call = call(main);
        Users.withText(call.getView(), "Исходящий звонок");
        // The peer's socket must receive incomingCall naming the caller before it answers.
        // Accepting earlier would leave no call to accept.
        assertEquals("Ann", bob.awaitNotification("incomingCall").getAsJsonObject("user").get("name").getAsString());
        // accept creates the incoming session first, then sends acceptCall. The app's offer that
        // follows therefore finds a session waiting for it.
        phone.accept();
        Users.withText(call.getView(), "Идёт разговор");
        // The call screen can show the talking status before ICE completes, so the peer's own
        // connection state is awaited separately.
        Launcher.await("Bob's side connected", phone::connected);

        Users.click(call.getView(), R.id.b_cancel);
        // Hanging up on the call screen must reach the peer as a hangup carrying the app user's
        // id.
        assertEquals(Users.me().id, bob.awaitNotification("hangup").get("userId").getAsString());
        Users.withText(call.getView(), "Разговор завершён");
        // After the call ends, the chat the call came from is back on top.
        Users.top(main, MessagesFragment.class);
    }

    @Test
    public void anIncomingCallRingsIsAcceptedTalkedAndHungUpByTheCaller() throws Exception {
        MainActivity main = Users.signIn(server, "Cid");
        Peer dan = Peer.signUp(server, "Dan").connect();
        PeerPhone phone = new PeerPhone(dan, Users.me().id);
        // The peer calls. The app must put the call screen on top showing the incoming status and
        // the caller's name.
        phone.call();
        CallFragment call = Users.top(main, CallFragment.class);
        Users.withText(call.getView(), "Входящий звонок");
        Users.withText(call.getView(), "Dan");

        // Tapping the green button accepts the call. The peer's phone then sees acceptCall, opens
        // an outgoing session and sends its offer.
        Users.click(call.getView(), R.id.iv_call);
        Users.withText(call.getView(), "Идёт разговор");
        Launcher.await("Dan's side connected", phone::connected);
        // The peer hangs up without marking the call as missed, so the app must end the talk.
        phone.hangup(false);
        Users.withText(call.getView(), "Разговор завершён");
    }

    @Test
    public void aCallRejectedByThePeerIsToldToTheCaller() throws Exception {
        MainActivity main = Users.signIn(server, "Pam");
        Peer ray = Peer.signUp(server, "Ray").connect();
        chat(main, ray);
        CallFragment call = call(main);
        ray.awaitNotification("incomingCall");
        // The peer hangs up before accepting, which the caller's screen must report in a toast as
        // a refusal.
        new PeerPhone(ray, Users.me().id).hangup(false);
        Users.withText(call.getView(), "Разговор завершён");
        assertEquals("Ray отклонил(а) звонок", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIncomingCallIsRejected() throws Exception {
        MainActivity main = Users.signIn(server, "Eve");
        Peer fay = Peer.signUp(server, "Fay").connect();
        new PeerPhone(fay, Users.me().id).call();
        // b_cancel on an incoming call rejects it, and the peer gets a hangup naming the app user.
        Users.click(Users.top(main, CallFragment.class).getView(), R.id.b_cancel);
        assertEquals(Users.me().id, fay.awaitNotification("hangup").get("userId").getAsString());
    }

    @Test
    public void anIncomingCallIsAnsweredWithAMessage() throws Exception {
        MainActivity main = Users.signIn(server, "Gus");
        Peer hal = Peer.signUp(server, "Hal").connect();
        new PeerPhone(hal, Users.me().id).call();
        // Answering with a message hangs up and opens the chat with the caller, whose name the
        // head then shows.
        Users.click(Users.top(main, CallFragment.class).getView(), R.id.b_message);
        assertEquals(Users.me().id, hal.awaitNotification("hangup").get("userId").getAsString());
        Users.top(main, MessagesFragment.class);
        assertEquals("Hal", ((TextView) main.findViewById(R.id.tv_head_title)).getText().toString());
    }

    @Test
    public void aCallThatNobodyAnswersIsMissedOnBothSides() throws Exception {
        MainActivity main = Users.signIn(server, "Ida");
        Peer jon = Peer.signUp(server, "Jon").connect();
        chat(main, jon);
        call(main);
        jon.awaitNotification("incomingCall");
        // Going back while the call is still dialing hangs it up for the peer.
        Users.back(main);
        assertEquals(Users.me().id, jon.awaitNotification("hangup").get("userId").getAsString());
        Users.top(main, MessagesFragment.class);

        PeerPhone phone = new PeerPhone(jon, Users.me().id);
        phone.call();
        Users.top(main, CallFragment.class);
        // With missed set, the call screen must close straight back to the chat that lay under it.
        phone.hangup(true);
        Users.top(main, MessagesFragment.class);
    }

    @Test
    public void aCallToSomeoneOfflineIsNotAnswered() throws Exception {
        MainActivity main = Users.signIn(server, "Kim");
        Peer lea = Peer.signUp(server, "Lea").connect();
        chat(main, lea);
        // The peer's socket is closed before the call, so the call ends unanswered and shows the
        // no-answer toast.
        lea.disconnect();
        Users.withText(call(main).getView(), "Разговор завершён");
        assertEquals("Нет ответа", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherCallersOfferAndCandidatesDoNotReachTheSessionInProgress() throws Exception {
        MainActivity main = Users.signIn(server, "Max");
        Peer ned = Peer.signUp(server, "Ned").connect(), oli = Peer.signUp(server, "Oli").connect();
        PeerPhone phone = new PeerPhone(ned, Users.me().id);
        phone.call();
        CallFragment call = Users.top(main, CallFragment.class);
        Users.click(call.getView(), R.id.iv_call);
        // Only once the talk with the first peer is established does the second peer send
        // signalling meant for the same app user.
        Users.withText(call.getView(), "Идёт разговор");

        JsonObject offer = new JsonObject();
        offer.addProperty("sdp", "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\n");
        // user names the app user as the addressee, as PeerPhone's own requests do.
        offer.addProperty("user", Users.me().id);
        oli.rpc("sdpOffer", offer);
        JsonObject candidate = new JsonObject();
        candidate.addProperty("sdpMid", "audio");
        candidate.addProperty("sdpIndex", 0);
        candidate.addProperty("sdp", "candidate:1 1 udp 2122260223 127.0.0.1 50001 typ host");
        candidate.addProperty("user", Users.me().id);
        oli.rpc("iceCandidate", candidate);
        DatabaseLog log = Users.graph(DatabaseLog.class);
        // Exactly two ignored commands, the offer and the candidate, must be logged. Awaiting
        // rather than checking once gives the socket time to deliver both.
        Launcher.await("both ignored", () -> ignored(log) == 2);
        // No answer may have been sent back to the second peer, and the first peer's connection
        // must still be up.
        assertNull(oli.poll("sdpAnswer"));
        assertTrue(phone.connected());
        Users.withText(call.getView(), "Идёт разговор");
    }

    /** How many signalling messages RTCController logged as ignored for another user's. */
    private static int ignored(DatabaseLog log) {
        int ignored = 0;
        // getLog gives an observable of the tag's entries. Its first emission is read in full and
        // matched on the exact message text, so rewording that message breaks this count.
        for (LogMessage message : log.getLog(RTCController.LOG_TAG).toBlocking().first()) {
            if (message.message.equals("Command has been ignored: session had been opened with another user"))
                ignored++;
        }
        return ignored;
    }

    /** The peer writes to the app's user, who opens the chat from the list. */
    private static MessagesFragment chat(MainActivity main, Peer peer) throws Exception {
        JsonObject hello = new JsonObject();
        // The chat id is user followed by the app user's id, which addresses the private chat
        // between the peer and the app user.
        hello.addProperty("chat", "user" + Users.me().id);
        hello.addProperty("text", "Call me");
        hello.add("images", new JsonArray());
        hello.addProperty("token", "z_1");
        peer.rpc("sendMessage", hello);
        ChatsFragment chats = Users.openSidebar(main, "Сообщения", ChatsFragment.class);
        View row = Users.withText(chats.getView(), peer.name);
        // The row's text view sits deep inside the row. Climbing to the RecyclerView's direct
        // child reaches the view that takes the row's click.
        while (!(row.getParent() instanceof RecyclerView))
            row = (View) row.getParent();
        row.performClick();
        MessagesFragment messages = Users.top(main, MessagesFragment.class);
        // Waiting for the message proves the chat has loaded before its head's buttons are used.
        Users.withText(messages.getView(), "Call me");
        return messages;
    }

    /** Calls from the private chat's head. */
    private static CallFragment call(MainActivity main) throws Exception {
        // iv_head_right is searched under the content root, where the private chat's head shows
        // the call button.
        Users.click(main.findViewById(android.R.id.content), R.id.iv_head_right);
        return Users.top(main, CallFragment.class);
    }
}
