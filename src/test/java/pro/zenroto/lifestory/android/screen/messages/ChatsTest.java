/*
 * Two tests run against a backend shared by the class, each with its own signed-in user and
 * connected peers. A dialog's chat id is "user" plus the receiving user's id, so a peer writes to
 * "user" + the app user's id. The first test drives the list: the badge, bold unread names,
 * deleting by long press, reading, and twenty more live messages. The second opens a new dialog
 * through the floating button and checks that the friend receives the first message.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.Chat;
import pro.zenroto.lifestory.android.network.ServerApi;

import static org.junit.Assert.assertEquals;

/** The chat list and a new dialog with a friend. */
@RunWith(RobolectricTestRunner.class)
public class ChatsTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theListShowsTheLastMessagesAndUnreadChatsAndOpensOrDeletesAChat() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        // Both peers are connected so the backend can deliver live notifications to them.
        Peer bob = Peer.signUp(server, "Bob").connect(), cid = Peer.signUp(server, "Cid").connect();
        Chatting.say(bob, "user" + Users.me().id, "Hi Ann");
        Chatting.say(cid, "user" + Users.me().id, "Cid here");
        // Two chats with unread messages give the sidebar badge "2".
        Chatting.badge(main, "Сообщения", "2");

        ChatsFragment chats = Users.openSidebar(main, "Сообщения", ChatsFragment.class);
        Users.withText(chats.getView(), "Hi Ann");
        TextView bobName = Users.withText(chats.getView(), "Bob");
        // An unread chat shows its name in bold.
        assertEquals(Typeface.BOLD, bobName.getTypeface().getStyle());

        Chatting.row(chats.getView(), "Cid").performLongClick();
        // The positive button confirms deletion in the dialog opened by the long press.
        Chatting.answer(DialogInterface.BUTTON_POSITIVE);
        Launcher.await("Cid's chat gone", () -> Users.find(chats.getView(), "Cid here") == null);
        // The server's list, fetched here with a null argument, must hold only Bob's chat, so the
        // deletion reached the backend.
        ArrayList<Chat> held = Users.graph(ServerApi.class).getChats(null).toBlocking().last();
        assertEquals(1, held.size());
        assertEquals("user" + bob.id, held.get(0).id);

        Chatting.tap(chats.getView(), "Bob");
        MessagesFragment messages = Users.top(main, MessagesFragment.class);
        Users.withText(messages.getView(), "Hi Ann");
        Users.back(main);
        Launcher.await("Bob's chat read", () -> {
            TextView name = Users.find(chats.getView(), "Bob");
            // A null typeface also counts as not bold, because no style has been set.
            return name != null && (name.getTypeface() == null || name.getTypeface().getStyle() != Typeface.BOLD);
        });
        // Once Bob's chat is read no unread chats are left, so the badge is empty.
        Chatting.badge(main, "Сообщения", "");
        // Twenty messages arrive while the list is open; the last one must show up live.
        for (int i = 1; i <= 20; i++)
            Chatting.say(bob, "user" + Users.me().id, "Hi Ann " + i);
        Users.withText(chats.getView(), "Hi Ann 20");
    }

    @Test
    public void aNewDialogWithAPickedFriendSendsThemTheFirstMessage() throws Exception {
        MainActivity main = Users.signIn(server, "Dan");
        Peer eve = Peer.signUp(server, "Eve").connect();
        // Following Eve puts her among the friends the new dialog screen offers.
        Users.graph(ServerApi.class).follow(eve.id).toBlocking().first();
        ChatsFragment chats = Users.openSidebar(main, "Сообщения", ChatsFragment.class);
        Users.click(main.findViewById(android.R.id.content), R.id.b_floating);
        NewDialogFragment pick = Users.top(main, NewDialogFragment.class);
        Chatting.tap(pick.getView(), "Eve");

        MessagesFragment messages = Users.top(main, MessagesFragment.class);
        Chatting.send(messages, "Hello Eve");
        // Eve's socket notification carries the text, so the message went to her and not only into
        // the local list.
        assertEquals("Hello Eve", eve.awaitNotification("newMessage").get("text").getAsString());
        Users.withText(messages.getView(), "Hello Eve");
    }
}
