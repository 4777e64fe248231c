/*
 * Each test signs a user in against the backend shared by the class, takes the socket helper from
 * the app's graph and reads the first value of its connection observable as connected or not. The
 * first test turns the network off and has the server drop the socket, lets a peer send a message
 * meanwhile, then turns the network back on and expects the sidebar's messages row to show a badge
 * of 1. The second points the app at a port that refuses connections during sign-in and expects
 * the socket to reach the backend once the property is set back. The third expects an explicit
 * disconnect to hold after the network returns.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.screen.messages.Chatting;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's socket: it comes back after the connection drops, and the counters with it, and after
 * a refused connection; a disconnected one stays so.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketHelperTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theSocketReconnectsAfterADropAndFetchesTheCountersAgain() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        WebSocketHelper socket = Users.graph(WebSocketHelper.class);
        Launcher.await("the socket", () -> socket.observeConnection().toBlocking().first());
        Peer bob = Peer.signUp(server, "Bob").connect();

        // With the network off the helper cannot come straight back, so Bob's message reaches the
        // server while the app has no socket, and the badge checked at the end must come from what
        // the app fetches after reconnecting.
        Network.set(false);
        server.backend.dropSocket(Users.me().id);
        Launcher.await("the drop", () -> !socket.observeConnection().toBlocking().first());
        JsonObject hello = new JsonObject();
        hello.addProperty("chat", "user" + Users.me().id);
        hello.addProperty("text", "Missed me?");
        hello.add("images", new JsonArray());
        hello.addProperty("token", "z_1");
        bob.rpc("sendMessage", hello);

        Network.set(true);
        Launcher.await("the socket again", () -> socket.observeConnection().toBlocking().first());
        Chatting.badge(main, "Сообщения", "1");
    }

    @Test
    public void aRefusedConnectionIsTriedAgainWhileTheNetworkStaysUp() throws Exception {
        // Binding port 0 takes a free port from the system; closing it leaves a port with no
        // listener, so a connection there is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("lifestory.socket", "ws://127.0.0.1:" + closed.getLocalPort());
        try {
            Users.signIn(server, "Cid");
        } finally {
            // Set back in finally, so the helper's next tries, and the later tests in the same
            // JVM, go to the backend's socket.
            System.setProperty("lifestory.socket", server.backend.socketUrl());
        }
        WebSocketHelper socket = Users.graph(WebSocketHelper.class);
        Launcher.await("the socket", () -> socket.observeConnection().toBlocking().first());
    }

    @Test
    public void aSocketDisconnectedWhileWaitingForTheNetworkStaysDisconnected() throws Exception {
        Network.connected(false);
        Users.signIn(server, "Dan");
        WebSocketHelper socket = Users.graph(WebSocketHelper.class);
        socket.disconnect();
        Network.set(true);
        // Idling runs the main-looper work that the network change queued; the one-second sleep
        // then gives a reconnect on another thread time to show before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        assertFalse(socket.observeConnection().toBlocking().first());
    }
}
