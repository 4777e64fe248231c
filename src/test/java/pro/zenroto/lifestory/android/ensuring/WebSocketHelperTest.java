/*
 * Signs a user in against a backend started for the class and takes the app's socket from its
 * graph. It checks that the socket reconnects after the backend drops it while the device reads
 * offline. A second user sends one message during the drop, and the message counter must show it
 * after the reconnect.
 */
package pro.zenroto.lifestory.android.ensuring;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.screen.messages.Chatting;

/** The app's socket: it comes back after the connection drops, and the counters with it. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketHelperTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theSocketReconnectsAfterADropAndFetchesTheCountersAgain() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        WebSocketHelper socket = Users.graph(WebSocketHelper.class);
        // Waits until the socket reports connected before anything is dropped.
        Launcher.await("the socket", () -> socket.observeConnection().toBlocking().first());
        Peer bob = Peer.signUp(server, "Bob").connect();

        // The drop happens while the device reads offline, so the message below is sent while the
        // socket is down.
        Network.set(false);
        server.backend.dropSocket(Users.me().id);
        Launcher.await("the drop", () -> !socket.observeConnection().toBlocking().first());
        JsonObject hello = new JsonObject();
        // The chat id is the word user followed by the receiver's id, and images is an empty
        // array.
        hello.addProperty("chat", "user" + Users.me().id);
        hello.addProperty("text", "Missed me?");
        hello.add("images", new JsonArray());
        hello.addProperty("token", "z_1");
        bob.rpc("sendMessage", hello);

        Network.set(true);
        Launcher.await("the socket again", () -> socket.observeConnection().toBlocking().first());
        // The messages entry must show a badge of 1 for the message sent during the drop.
        Chatting.badge(main, "Сообщения", "1");
    }
}
