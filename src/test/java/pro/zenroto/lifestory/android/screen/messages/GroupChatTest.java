/*
 * Tests group chats against one backend shared by the class, each with a newly signed-in user so
 * chats from other tests stay apart. A chat is made either through the app's screens (floating
 * button, new dialog, user picker, conversation form) or directly on the server by a peer or
 * through ServerApi. The results are checked from the peers' side through socket notifications and
 * the chat info endpoint. friend makes connected peers that the user follows. settings opens a
 * chat's settings form from the chat list. info and members read a chat as a given peer.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;

import static org.junit.Assert.assertEquals;

/** Group chats: creating one, editing and leaving it, adding and removing members. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void aGroupChatIsMadeWithFriendsANameAndAPhotoAndReachesThemAll() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        // Both are followed, so the user picker offers them.
        Peer bob = friend("Bob"), cid = friend("Cid");
        Users.openSidebar(main, "Сообщения", ChatsFragment.class);
        Users.click(main.findViewById(android.R.id.content), R.id.b_floating);
        Users.click(Users.top(main, NewDialogFragment.class).getView(), R.id.ll_create_conversation);
        SelectUsersToTalkFragment select = Users.top(main, SelectUsersToTalkFragment.class);
        // Clicking the rows marks Bob and Cid as picked.
        Chatting.row(select.getView(), "Bob").performClick();
        Chatting.row(select.getView(), "Cid").performClick();
        // The head's right text button goes on to the group form with the picked users.
        Users.click(main.findViewById(android.R.id.content), R.id.tv_head_right);

        NewConversationFragment group = Users.top(main, NewConversationFragment.class);
        // Cid in the form shows that the picks reached it.
        Users.withText(group.getView(), "Cid");
        ((android.widget.EditText) group.getView().findViewById(R.id.et_name)).setText("Trip");
        // Permissions and the media store are set up before the photo button, so the camera path
        // can run.
        Chatting.allowCamera();
        Users.click(group.getView(), R.id.ib_group_photo);
        // The camera is chosen from the photo source dialog.
        Chatting.inDialog("Камера").performClick();
        Chatting.photograph(main);
        // The same head button now creates the chat and opens its messages.
        Users.click(main.findViewById(android.R.id.content), R.id.tv_head_right);

        MessagesFragment messages = Users.top(main, MessagesFragment.class);
        Chatting.send(messages, "Hello all");
        // Each member gets the message over its own socket.
        JsonObject toBob = bob.awaitNotification("newMessage"), toCid = cid.awaitNotification("newMessage");
        assertEquals("Hello all", toCid.get("text").getAsString());
        // Both notifications name the same chat, so one group was made rather than separate
        // dialogs.
        assertEquals(toBob.get("chat"), toCid.get("chat"));
        JsonObject info = info(bob, toBob.get("chat").getAsString());
        assertEquals("Trip", info.get("name").getAsString());
        // Three members: the author Ann plus Bob and Cid.
        assertEquals(3, info.getAsJsonArray("members").size());
        // The photo field is polled until it is no longer JSON null, rather than checked once.
        Launcher.await("the photo", () -> !info(bob, toBob.get("chat").getAsString()).get("photo").isJsonNull());
    }

    @Test
    public void aMemberRenamesTheChatChangesItsPhotoAndLeavesIt() throws Exception {
        MainActivity main = Users.signIn(server, "Dan");
        Peer eve = Peer.signUp(server, "Eve"), fay = Peer.signUp(server, "Fay");
        // Eve creates the chat over HTTP with alternating key and value arguments: members Dan and
        // Fay, named Club. The new chat's id is read from the response.
        String id = eve.call("POST", "me/chat", "members", Users.me().id, "members", fay.id, "name", "Club")
                .getAsJsonObject().getAsJsonObject("chat").get("id").getAsString();
        // Dan opens the settings as a plain member, not the author.
        NewConversationFragment edit = settings(main, "Club");
        ((android.widget.EditText) edit.getView().findViewById(R.id.et_name)).setText("Book club");
        Chatting.allowCamera();
        Users.click(edit.getView(), R.id.ib_group_photo);
        Chatting.inDialog("Камера").performClick();
        Chatting.photograph(main);
        Users.click(main.findViewById(android.R.id.content), R.id.tv_head_right);
        // The toast shows the save finished before the server is read.
        Launcher.await("the saved toast", () -> "Изменения сохранены".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Book club", info(eve, id).get("name").getAsString());
        Launcher.await("the photo", () -> !info(eve, id).get("photo").isJsonNull());

        // The settings are reopened under the new name, which the chat list now shows.
        Users.click(settings(main, "Book club").getView(), R.id.b_leave_conversation);
        // Members drop from three to two once Dan has left.
        Launcher.await("Dan gone", () -> info(eve, id).getAsJsonArray("members").size() == 2);
        // After leaving, the app returns to the chat list.
        Users.top(main, ChatsFragment.class);
    }

    @Test
    public void theAuthorAddsAndRemovesMembers() throws Exception {
        MainActivity main = Users.signIn(server, "Gus");
        Peer hal = friend("Hal"), ida = friend("Ida");
        // Creating the chat through ServerApi with only Hal makes Gus its author.
        String id = Users.graph(ServerApi.class).createGroupChat(new String[]{hal.id}, "Pair").toBlocking().first().chat.id;
        NewConversationFragment edit = settings(main, "Pair");
        Users.click(edit.getView(), R.id.b_add);
        AddUsersToTalkFragment add = Users.top(main, AddUsersToTalkFragment.class);
        Chatting.tap(add.getView(), "Ida");
        // An added user disappears from the candidate list.
        Launcher.await("Ida added", () -> Users.find(add.getView(), "Ida") == null);
        // members joins the names in the server's order; Ida is now one of them.
        assertEquals("[Gus, Hal, Ida]", members(hal, id));
        // Going back returns to the settings form, which must now list Ida.
        main.onBackPressed();
        Users.withText(Users.top(main, NewConversationFragment.class).getView(), "Ida");

        // The form found earlier is used again; it is the one on top after going back.
        Users.click(edit.getView(), R.id.b_remove);
        RemoveUsersFromTalkFragment remove = Users.top(main, RemoveUsersFromTalkFragment.class);
        Chatting.tap(remove.getView(), "Hal");
        Launcher.await("Hal removed", () -> Users.find(remove.getView(), "Hal") == null);
        // The chat is read as Ida, who is still a member.
        assertEquals("[Gus, Ida]", members(ida, id));
        main.onBackPressed();
        View members = Users.top(main, NewConversationFragment.class).getView();
        Users.withText(members, "Ida");
        // The list can update after the screen returns, so Hal's absence is awaited.
        Launcher.await("Hal gone from the list", () -> Users.find(members, "Hal") == null);
    }

    @Test
    public void aMemberWhoIsNotTheAuthorIsNotOfferedToRemoveMembers() throws Exception {
        MainActivity main = Users.signIn(server, "Jon");
        Peer kim = Peer.signUp(server, "Kim");
        // Kim creates Duo with Jon, so Kim is the author and Jon is not.
        kim.call("POST", "me/chat", "members", Users.me().id, "name", "Duo");
        NewConversationFragment edit = settings(main, "Duo");
        // The remove button is GONE for a non-author, not merely disabled.
        assertEquals(View.GONE, edit.getView().findViewById(R.id.b_remove).getVisibility());
    }

    @Test
    public void aGroupChatNeedsInterlocutors() throws Exception {
        MainActivity main = Users.signIn(server, "Lea");
        Users.openSidebar(main, "Сообщения", ChatsFragment.class);
        Users.click(main.findViewById(android.R.id.content), R.id.b_floating);
        Users.click(Users.top(main, NewDialogFragment.class).getView(), R.id.ll_create_conversation);
        Users.top(main, SelectUsersToTalkFragment.class);
        // The picker is left with nobody picked.
        Users.click(main.findViewById(android.R.id.content), R.id.tv_head_right);
        Users.top(main, NewConversationFragment.class);
        // Creating is tried on the empty form.
        Users.click(main.findViewById(android.R.id.content), R.id.tv_head_right);
        // A dialog asks the user to pick interlocutors.
        Chatting.inDialog("Выберите собеседников");
        // The form stays on top, so no chat was made.
        Users.top(main, NewConversationFragment.class);
    }

    @Test
    public void whoeverBlocksTheAuthorIsLeftOutOfANewGroupChat() throws Exception {
        MainActivity main = Users.signIn(server, "Max");
        Peer ned = friend("Ned"), oli = friend("Oli");
        Users.openSidebar(main, "Сообщения", ChatsFragment.class);
        Users.click(main.findViewById(android.R.id.content), R.id.b_floating);
        Users.click(Users.top(main, NewDialogFragment.class).getView(), R.id.ll_create_conversation);
        SelectUsersToTalkFragment select = Users.top(main, SelectUsersToTalkFragment.class);
        Chatting.row(select.getView(), "Ned").performClick();
        Chatting.row(select.getView(), "Oli").performClick();
        // Ned blocks Max after being picked but before the chat is created.
        ned.call("POST", "me/blacklist/" + Users.me().id);
        Users.click(main.findViewById(android.R.id.content), R.id.tv_head_right);
        Users.top(main, NewConversationFragment.class);
        Users.click(main.findViewById(android.R.id.content), R.id.tv_head_right);

        // The app names the user who could not be added.
        Chatting.inDialog("Не удалось добавить пользователей: Ned.");
        // The chat is still created with the rest and opens its messages.
        MessagesFragment messages = Users.top(main, MessagesFragment.class);
        Chatting.send(messages, "Hi Oli");
        assertEquals("Hi Oli", oli.awaitNotification("newMessage").get("text").getAsString());
        // poll returning null means no message reached Ned.
        assertEquals(null, ned.poll("newMessage"));
    }

    /** A new user whom the app's user follows. */
    private static Peer friend(String name) throws Exception {
        // The peer is connected so it can receive socket notifications.
        Peer peer = Peer.signUp(server, name).connect();
        // Following the peer makes it show among the app user's friends.
        Users.graph(ServerApi.class).follow(peer.id).toBlocking().first();
        return peer;
    }

    /** Opens the group chat from the chat list, then its settings. */
    private static NewConversationFragment settings(MainActivity main, String name) throws Exception {
        MessagesFragment messages = Chatting.open(main, name);
        // The settings icon appears in the head bar once the chat has loaded.
        Launcher.await("the settings button", () -> main.findViewById(R.id.iv_head_right).isShown());
        Users.click(main.findViewById(android.R.id.content), R.id.iv_head_right);
        return Users.top(main, NewConversationFragment.class);
    }

    private static JsonObject info(Peer peer, String chat) throws Exception {
        // Reads the chat's info as this peer through the server's HTTP API.
        return peer.call("GET", "me/chat/" + chat + "/info").getAsJsonObject();
    }

    private static String members(Peer peer, String chat) throws Exception {
        StringBuilder names = new StringBuilder();
        for (com.google.gson.JsonElement member : info(peer, chat).getAsJsonArray("members"))
            names.append(names.length() == 0 ? "" : ", ").append(member.getAsJsonObject().get("name").getAsString());
        // For example, members Gus, Hal and Ida give "[Gus, Hal, Ida]".
        return "[" + names + "]";
    }
}
