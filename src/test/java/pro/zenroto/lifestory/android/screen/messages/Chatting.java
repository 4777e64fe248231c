package pro.zenroto.lifestory.android.screen.messages;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.screen.profile.Photos;
import pro.zenroto.lifestory.android.activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the chat tests: another user's messages, and the rows, menus and dialogs of the screens. */
public final class Chatting {
    private Chatting() {
    }

    /** The peer sends a text (with these pictures' ids) to the chat (as it calls it), as the app's socket would. */
    public static JsonObject say(Peer peer, String chat, String text, String... images) throws Exception {
        JsonObject params = new JsonObject();
        params.addProperty("chat", chat);
        params.addProperty("text", text);
        params.add("images", new JsonArray());
        for (String image : images)
            params.getAsJsonArray("images").add(new JsonPrimitive(image));
        params.addProperty("token", "z_" + System.nanoTime());
        return peer.rpc("sendMessage", params).getAsJsonObject().getAsJsonObject("message");
    }

    /** Opens the chat with this name from the sidebar's chat list. */
    static MessagesFragment open(MainActivity main, String name) throws Exception {
        ChatsFragment chats = Users.openSidebar(main, "Сообщения", ChatsFragment.class);
        tap(chats.getView(), name);
        return Users.top(main, MessagesFragment.class);
    }

    /** Types the text into the chat screen and sends it. */
    static void send(MessagesFragment messages, String text) throws Exception {
        View view = messages.getView();
        Launcher.await("the send button", () -> view.findViewById(R.id.b_send).isEnabled());
        ((TextView) view.findViewById(R.id.et_text)).setText(text);
        Users.click(view, R.id.b_send);
    }

    /** The row of a list (a RecyclerView's or a ListView's child) that shows the text. */
    static View row(View root, String text) throws Exception {
        View row = Users.withText(root, text);
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AbsListView))
            row = (View) row.getParent();
        return row;
    }

    /** Waits until the sidebar row with this title shows the badge ("" for none). */
    public static void badge(MainActivity main, String title, String badge) throws Exception {
        Launcher.await(title + " " + badge, () -> {
            TextView subtitle = (TextView) Users.sidebarRow(main, title).findViewById(R.id.tv_sidebar_subtitle);
            return badge.contentEquals(subtitle.getText());
        });
    }

    /** Taps the row that shows the text, as a finger would (a ListView's rows tell its listener). */
    static void tap(View root, String text) throws Exception {
        View row = row(root, text);
        if (row.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    /** Answers the dialog that is up with its button (DialogInterface.BUTTON_...). */
    static void answer(int button) throws Exception {
        ((android.support.v7.app.AlertDialog) dialog()).getButton(button).performClick();
    }

    /** The view showing this text in the dialog that is up, once the dialog is on the screen. */
    static View inDialog(String text) throws Exception {
        View[] found = new View[1];
        Launcher.await("\"" + text + "\" in a dialog", () -> (found[0] = Users.find(dialog().getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** The dialog that is up, once it is on the screen (a user sees it before tapping it). */
    static Dialog dialog() throws Exception {
        Launcher.await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getWindow().getDecorView().isAttachedToWindow());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the item with this title in the popup menu that is up. */
    static void menu(Activity activity, String title) throws Exception {
        View[] window = new View[1];
        Launcher.await("the menu item " + title, () -> {
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
                if (Users.find(view, title) != null)
                    window[0] = view;
            }
            return window[0] != null;
        });
        tap(window[0], title);
    }

    /** The user lets the app use the camera and storage; the media store is there for the camera. */
    static void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Photos.mediaStore();
    }

    /** The camera that the app started takes a 40×30 picture into the file that it named. */
    static void photograph(Activity main) throws Exception {
        Photos.camera(main, Photos.picture(0xff336699));
    }
}
