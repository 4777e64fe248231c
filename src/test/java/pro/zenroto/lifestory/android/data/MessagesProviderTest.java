/*
 * Signs Ann in and has Bob send her a message over his own connection, so that a chat with him
 * exists, then opens that chat. It then takes the network down, makes the backend drop Ann's
 * socket, waits for the app to see the drop, and sends a message that must show on screen but not
 * reach Bob. Once the network is back, restart() builds a new App over the same storage, and
 * opening the chat again must deliver the kept message to Bob.
 */
package pro.zenroto.lifestory.android.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.Network;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.screen.messages.ChatsFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The message store: a message written while the socket is down waits, and goes on the next start. */
@RunWith(RobolectricTestRunner.class)
public class MessagesProviderTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void aMessageWrittenOfflineIsKeptPendingAndSentOnTheNextStart() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob").connect();
        // The fields match the sendMessage params. Bob's message gives Ann a chat with him to
        // open.
        JsonObject hello = new JsonObject();
        hello.addProperty("chat", "user" + Users.me().id);
        hello.addProperty("text", "Write back");
        hello.add("images", new JsonArray());
        hello.addProperty("token", "z_1");
        bob.rpc("sendMessage", hello);
        MessagesFragment messages = chat(main, "Bob");

        WebSocketHelper socket = Users.graph(WebSocketHelper.class);
        // The network flag and the backend's dropSocket together leave Ann offline. The await
        // below polls until the socket's connection observable yields false.
        Network.set(false);
        server.backend.dropSocket(Users.me().id);
        Launcher.await("the drop", () -> !socket.observeConnection().toBlocking().first());
        ((TextView) messages.getView().findViewById(R.id.et_text)).setText("Written offline");
        Users.click(messages.getView(), R.id.b_send);
        Users.withText(messages.getView(), "Written offline");
        // The message already shows in Ann's chat, yet Bob has received nothing, so it is being
        // held rather than sent.
        assertNull(bob.poll("newMessage"));

        // the app's process ends offline; it starts again once the network is back
        Network.connected(true);
        restart();
        MainActivity next = (MainActivity) Launcher.launch();
        chat(next, "Bob");
        // Opening the chat after the new start is enough for the kept message to reach Bob, who
        // waits for its notification.
        assertEquals("Written offline", bob.awaitNotification("newMessage").get("text").getAsString());
    }

    /**
     * The app's process starts anew on the same device: a new App builds its graph over the same
     * storage (preferences, database), as after the process was killed.
     */
    private static void restart() throws Exception {
        // attachBaseContext is not public, so it is called reflectively on a new App. The current
        // application's base context is passed in, so the same preferences and database are
        // reused.
        Method attach = App.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(new App(), RuntimeEnvironment.getApplication().getBaseContext());
    }

    private static MessagesFragment chat(MainActivity main, String name) throws Exception {
        ChatsFragment chats = Users.openSidebar(main, "Сообщения", ChatsFragment.class);
        View row = Users.withText(chats.getView(), name);
        // withText may return a view nested inside the row. Climbing the parents until the direct
        // child of the RecyclerView gives the item view whose click opens the chat.
        while (!(row.getParent() instanceof RecyclerView))
            row = (View) row.getParent();
        row.performClick();
        return Users.top(main, MessagesFragment.class);
    }
}
