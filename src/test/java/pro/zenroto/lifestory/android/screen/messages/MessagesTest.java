/*
 * Each test signs a new user in against the backend shared by the class; in most of them a
 * connected peer writes first and the chat is then opened from the sidebar. The checks look at the
 * rows of the messages list, toasts, menus and notifications, or at what the peer and the server
 * received. Covered are paging of older messages, photo rows after scrolling up, live typing, sent
 * and read marks and which pushes are shown, a pending copy replaced while the delivery of another
 * chat's message is held, a camera photo, a sticker, copying and deleting, a link in the system
 * chat and a blank text. Two helpers at the end look for a status mark on one's own rows and build
 * JSON parameters from alternating keys and values.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.Query;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Semaphore;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.data.MessagesProvider;
import pro.zenroto.lifestory.android.databinding.ItemMessageMyBinding;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment;
import pro.zenroto.lifestory.android.screen.profile.Photos;
import pro.zenroto.lifestory.android.service.Gcm;

import retrofit.mime.TypedFile;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A conversation, its photos, stickers, deleting and copying, the system chat. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theLatestPageComesFirstAndScrollingUpFetchesTheOlderOne() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob").connect();
        // 55 messages make more than one page: the first load holds the last 50, m6 to m55, and
        // the older page adds m1 to m5, hence a count of 55 and m5 found afterwards.
        for (int i = 1; i <= 55; i++)
            Chatting.say(bob, "user" + Users.me().id, "m" + i);
        MessagesFragment messages = Chatting.open(main, "Bob");
        RecyclerView list = (RecyclerView) messages.getView().findViewById(R.id.rv_messages);
        Users.withText(list, "m55");
        assertEquals(50, list.getAdapter().getItemCount());

        // A scroll far beyond the top reaches the first row, and reaching it asks for the older
        // page.
        list.scrollBy(0, -100000);
        Launcher.await("the older page", () -> list.getAdapter().getItemCount() == 55);
        Users.withText(list, "m5");
    }

    @Test
    public void olderMessagesWithPhotosStayInViewWhenScrolledTo() throws Exception {
        MainActivity main = Users.signIn(server, "Rae");
        Peer sam = Peer.signUp(server, "Sam").connect();
        // One uploaded picture id is reused by messages m1 to m25; m26 to m30 carry none.
        String photo = Users.graph(ServerApi.class).uploadPicture("chat", true,
                new TypedFile("image/png", Photos.gallery("red.png", Color.RED))).id;
        for (int i = 1; i <= 30; i++)
            Chatting.say(sam, "user" + Users.me().id, "m" + i, i <= 25 ? new String[]{photo} : new String[0]);
        MessagesFragment messages = Chatting.open(main, "Sam");
        RecyclerView list = (RecyclerView) messages.getView().findViewById(R.id.rv_messages);
        Users.withText(list, "m30");
        // Lets the rows' queued layout and loading work run before the list is scrolled.
        shadowOf(Looper.getMainLooper()).idle();

        // new rows for the photos above, which place their photos once laid out
        list.scrollBy(0, -1000);
        // Runs the binding and layout of the rows that the scroll brought in.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // The first visible row is placed once its photo container holds exactly one child whose
        // height is above 0.
        Launcher.await("the photos above in their rows", () -> {
            ViewGroup photos = (ViewGroup) rows.findViewByPosition(rows.findFirstVisibleItemPosition()).findViewById(R.id.ll_1);
            return photos.getChildCount() == 1 && photos.getChildAt(0).getHeight() > 0;
        });
        // The 30 messages fit one page, so positions 0 to 24 are m1 to m25, the ones with photos;
        // the last visible position staying below 25 means placing the photos did not move the
        // list back down.
        assertTrue(rows.findLastVisibleItemPosition() < 25);
    }

    @Test
    public void messagesTypingAndReadingGoLiveBothWaysAndTheOpenChatIsNotPushed() throws Exception {
        MainActivity main = Users.signIn(server, "Cat");
        Peer dan = Peer.signUp(server, "Dan").connect();
        String chat = "user" + Users.me().id;
        Chatting.say(dan, chat, "Hi");
        MessagesFragment messages = Chatting.open(main, "Dan");
        Users.withText(messages.getView(), "Hi");

        // The peer's typing call must reach the open chat as a toast naming him.
        dan.rpc("iAmTyping", params("chat", chat));
        Launcher.await("the typing toast", () -> "Dan печатает…".equals(ShadowToast.getTextOfLatestToast()));
        Chatting.say(dan, chat, "How are you?");
        Users.withText(messages.getView(), "How are you?");

        // Sending makes the peer see a typing notification first and then the new message; the
        // sent mark follows, and the read mark only after the peer's read call.
        Chatting.send(messages, "Fine");
        assertEquals(chat, dan.awaitNotification("typing").get("chat").getAsString());
        assertEquals("Fine", dan.awaitNotification("newMessage").get("text").getAsString());
        Launcher.await("the sent mark", () -> marked(messages, "Fine", R.drawable.ic_message_send));
        dan.rpc("read", params("chat", chat));
        Launcher.await("the read mark", () -> marked(messages, "Fine", R.drawable.ic_message_seen));

        // The first push is for the chat that is open, the second for another one; only the second
        // may become a notification, so exactly one is listed and it is Eve's.
        Gcm.push("type", "message", "chat", "user" + dan.id, "title", "Dan", "body", "Open chat");
        Gcm.push("type", "message", "chat", "userX", "title", "Eve", "body", "Other chat");
        Launcher.await("a notification", () -> !Gcm.notifications().isEmpty());
        assertEquals(1, Gcm.notifications().size());
        assertEquals("Eve", Gcm.title(Gcm.notifications().get(0)));
    }

    @Test
    public void aSentMessageTakesThePlaceOfItsPendingCopyWhileAnotherThreadHandsOutAMessage() throws Exception {
        MainActivity main = Users.signIn(server, "Oda");
        Peer pat = Peer.signUp(server, "Pat").connect(), quy = Peer.signUp(server, "Quy").connect();
        Chatting.say(pat, "user" + Users.me().id, "How are you?");
        MessagesFragment messages = Chatting.open(main, "Pat");
        RecyclerView list = (RecyclerView) messages.getView().findViewById(R.id.rv_messages);
        Users.withText(list, "How are you?");

        // the thread that hands out Quy's message (another chat) is held there, as the system may
        // hold any thread, while Oda answers Pat; it goes on once the answer is sent and stored
        Semaphore handing = new Semaphore(0), held = new Semaphore(0);
        Subscription holder = Users.graph(MessagesProvider.class).observeAll().subscribe(message -> {
            if ("Hi Oda".equals(message.text)) {
                handing.release();
                held.acquireUninterruptibly();
            }
        });
        Chatting.say(quy, "user" + Users.me().id, "Hi Oda");
        // One permit means the subscriber has reached the message and is now blocked, so the
        // answer below is sent while that thread waits.
        Launcher.await("Quy's message handed out", () -> handing.availablePermits() == 1);
        Chatting.send(messages, "And you?");
        // Rows with this text and c_pending_id 0; one such row means the sent copy is stored while
        // the other thread is still held.
        Query sent = Query.builder().table("messages").where("c_text = ? AND c_pending_id = 0").whereArgs("And you?").build();
        Launcher.await("the sent copy stored", () -> Users.graph(StorIOSQLite.class).get().numberOfResults().withQuery(sent).prepare().executeAsBlocking() == 1);
        held.release();
        // Two items are Pat's question and the answer; a pending copy left beside the sent one
        // would make three, and the sent mark is looked for only on a row that is not the pending
        // copy.
        Launcher.await("the sent copy alone", () -> list.getAdapter().getItemCount() == 2 && marked(messages, "And you?", R.drawable.ic_message_send));
        holder.unsubscribe();
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndSent() throws Exception {
        MainActivity main = Users.signIn(server, "Fay");
        Peer gus = Peer.signUp(server, "Gus").connect();
        Chatting.say(gus, "user" + Users.me().id, "Show me");
        MessagesFragment messages = Chatting.open(main, "Gus");
        Users.withText(messages.getView(), "Show me");
        // Permissions and the media store must be in place before the camera item is tapped;
        // photograph then writes a 40×30 picture into the file that the app named.
        Chatting.allowCamera();
        Users.click(messages.getView(), R.id.ib_add_photo);
        Chatting.menu(main, "Камера");

        Chatting.photograph(main);
        PhotosUploader uploader = Users.graph(PhotosUploader.class);
        // The send button is pressed only after the first upload task reports SUCCESS, so the
        // message carries the uploaded image.
        Launcher.await("the upload", () -> !uploader.getTasks().isEmpty() && uploader.getTasks().get(0).getStatus() == PhotosUploader.SUCCESS);
        Users.click(messages.getView(), R.id.b_send);

        JsonObject image = gus.awaitNotification("newMessage").getAsJsonArray("images").get(0).getAsJsonObject();
        // A width of 40 matches the picture that the camera wrote.
        assertEquals(40, image.get("width").getAsInt());

        // the photo, once loaded into its row, leaves the screen matching its window; the list shows the last message
        RecyclerView list = (RecyclerView) messages.getView().findViewById(R.id.rv_messages);
        Launcher.await("the photo in its row", () -> {
            // The last child is the newest row; a row without a photo container gives null from
            // findViewById, hence the check.
            ViewGroup photos = (ViewGroup) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ll_1);
            return photos != null && photos.getChildCount() == 1 && photos.getChildAt(0).getHeight() > 0;
        });
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, messages.getView().getLayoutParams().height);
        // The last adapter position is fully visible, so the list sits at the newest message.
        assertEquals(list.getAdapter().getItemCount() - 1, ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void aStickerFromThePanelIsSent() throws Exception {
        MainActivity main = Users.signIn(server, "Hal");
        Peer ida = Peer.signUp(server, "Ida").connect();
        Chatting.say(ida, "user" + Users.me().id, "Smile");
        MessagesFragment messages = Chatting.open(main, "Ida");
        Users.click(messages.getView(), R.id.ib_add_sticker);
        RecyclerView stickers = (RecyclerView) messages.getView().findViewById(R.id.rv_stickers);
        // The panel is ready once it has 4 sticker rows; tapping the first one's image sends
        // sticker s1.
        Launcher.await("the stickers", () -> stickers.getChildCount() == 4);
        stickers.getChildAt(0).findViewById(R.id.iv_sticker_image).performClick();

        JsonObject sticker = ida.awaitNotification("newMessage").getAsJsonObject("sticker");
        assertEquals("s1", sticker.get("id").getAsString());
        assertEquals("Улыбка", sticker.get("name").getAsString());
    }

    @Test
    public void aMessageIsCopiedAndDeletedFromItsMenu() throws Exception {
        MainActivity main = Users.signIn(server, "Jon");
        Peer kim = Peer.signUp(server, "Kim").connect();
        Chatting.say(kim, "user" + Users.me().id, "Tell me");
        MessagesFragment messages = Chatting.open(main, "Kim");
        Chatting.send(messages, "Secret");
        kim.awaitNotification("newMessage");
        // A long click opens the row's popup menu, which menu finds among the window manager's
        // views.
        Chatting.row(messages.getView(), "Secret").performLongClick();
        Chatting.menu(main, "Копировать");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Текст скопирован", ShadowToast.getTextOfLatestToast());

        Chatting.row(messages.getView(), "Secret").performLongClick();
        Chatting.menu(main, "Удалить");
        // Once the row is gone, the server's history of the chat must hold only Kim's message.
        Launcher.await("the message gone", () -> Users.find(messages.getView(), "Secret") == null);
        JsonArray left = kim.call("GET", "me/chat/user" + Users.me().id).getAsJsonArray();
        assertEquals(1, left.size());
        assertEquals("Tell me", left.get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void aLinkInTheSystemChatOpensItsPresents() throws Exception {
        MainActivity main = Users.signIn(server, "Lea");
        server.backend.chats.system(Users.me().id, "Скоро праздник: выберите сюрприз", "surprise", null);
        MessagesFragment messages = Chatting.open(main, "LifeStory");
        View link = Users.withText(messages.getView(), "Скоро праздник: выберите сюрприз");
        // Climbs to the container with id vg_content, whose click opens the link's target, the
        // presents catalogue.
        while (link.getId() != R.id.vg_content)
            link = (View) link.getParent();
        link.performClick();
        Users.top(main, CatalogPresentsFragment.class);
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        MainActivity main = Users.signIn(server, "Max");
        Peer ned = Peer.signUp(server, "Ned").connect();
        Chatting.say(ned, "user" + Users.me().id, "Say something");
        MessagesFragment messages = Chatting.open(main, "Ned");
        // A blank text brings the toast checked below, and the server still holds only Ned's one
        // message.
        Chatting.send(messages, "  ");
        assertEquals("Сообщение не может быть пустым", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Users.graph(ServerApi.class).getMessages("user" + ned.id, null).toBlocking().first().size());
    }

    /** Whether one's own sent message (not its pending copy) shows this status mark. */
    private static boolean marked(MessagesFragment messages, String text, int mark) {
        // Drawables loaded from one resource share their constant state, so comparing constant
        // states finds the mark without comparing drawable objects.
        RecyclerView list = (RecyclerView) messages.getView().findViewById(R.id.rv_messages);
        Drawable.ConstantState drawable = messages.getResources().getDrawable(mark).getConstantState();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            // Only rows bound as one's own message, with this text and a set indicator, count.
            if (row instanceof ItemMessageMyBinding && text.equals(((ItemMessageMyBinding) row).getMessage().text)
                    && ((ItemMessageMyBinding) row).ivIndicator.getDrawable() != null
                    && ((ItemMessageMyBinding) row).ivIndicator.getDrawable().getConstantState() == drawable)
                return true;
        }
        // No visible row matched, so await keeps polling.
        return false;
    }

    private static JsonObject params(String... keysAndValues) {
        JsonObject params = new JsonObject();
        // Keys sit at even indexes and their values at the next odd one, so params("chat", chat)
        // gives one property; an odd count throws at i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2)
            params.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return params;
    }
}
