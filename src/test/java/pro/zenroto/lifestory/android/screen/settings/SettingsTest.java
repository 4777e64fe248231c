/*
 * Exercises the settings screen end to end against a running backend, one scenario per test. The
 * scenarios are changing e-mail and phone with the code the backend records as sent, errors shown
 * on dialog fields, the forced change of a temporary password, sign-out, profile deletion, the
 * black list and the debug logs. Steps go through the UI helpers in Users and Launcher. Results
 * are checked on screen and also through the server API, raw HTTP or the local database. The
 * private helpers type into dialogs, build chat messages, write a small JPEG and probe an old
 * session cookie.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.Query;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.data.MessagesProvider;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.DatabaseLog;
import pro.zenroto.lifestory.android.ensuring.HTTPHeaders;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.Message;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.messages.ChatsFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.welcome.WelcomeActivity;
import pro.zenroto.lifestory.android.welcome.screen.ConfirmCodeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The settings screen: e-mail and phone, password, sign-out and deleting the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void aNewEmailAndPhoneAreEachConfirmedByTheCodeSentThere() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Users.openSidebar(main, "Настройки", SettingsFragment.class);
        // Pairs of field name and new value. The loop steps by two, so changes[i] is the field
        // (also the tag of the dialog's input, see enter) and changes[i + 1] is its value; for i =
        // 2 that gives phone and +79001112233.
        String[] changes = {"email", "ann.new@example.com", "phone", "+79001112233"};
        for (int i = 0; i < changes.length; i += 2) {
            View settings = Users.top(main, SettingsFragment.class).getView();
            // Any field other than email is treated as the phone row, so a third kind of field
            // here would need its own branch.
            Users.click(settings, changes[i].equals("email") ? R.id.ll_settings_email : R.id.ll_settings_phone);
            enter(changes[i], changes[i + 1]);
            // The backend keeps the code it sent to each address, and typing that code in
            // completes the confirmation.
            View confirm = Users.top(main, ConfirmCodeFragment.class).getView();
            ((EditText) confirm.findViewById(R.id.et_confirm_code_code)).setText(server.backend.sentCode(changes[i + 1]));
            Users.click(confirm, R.id.tv_confirm_code_ok);
            // On success the confirm screen is gone and the settings row shows the new value.
            Users.withText(Users.top(main, SettingsFragment.class).getView(), changes[i + 1]);
        }
        // After both changes, the e-mail is also read back from the server's profile.
        assertEquals("ann.new@example.com", Users.graph(ServerApi.class).getMyProfile().toBlocking().first().email);
    }

    @Test
    public void aRefusedEmailIsShownOnItsField() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Users.click(Users.openSidebar(main, "Настройки", SettingsFragment.class).getView(), R.id.ll_settings_email);
        EditText field = enter("email", "ann.example.com");
        // The error comes from the server and is set on the field later, hence the await.
        // String.valueOf turns a missing error into the string null, so toString is never called
        // on it.
        Launcher.await("the error", () -> "Not an e-mail address".equals(String.valueOf(field.getError())));
    }

    @Test
    public void aWrongCodeIsShownOnItsField() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Users.click(Users.openSidebar(main, "Настройки", SettingsFragment.class).getView(), R.id.ll_settings_email);
        enter("email", "ann.new@example.com");
        View confirm = Users.top(main, ConfirmCodeFragment.class).getView();
        EditText code = (EditText) confirm.findViewById(R.id.et_confirm_code_code);
        // Any code other than the one sent is rejected, and the refusal shows on the code field.
        code.setText("wrong");
        Users.click(confirm, R.id.tv_confirm_code_ok);
        Launcher.await("the error", () -> "Wrong code".equals(String.valueOf(code.getError())));
    }

    @Test
    public void aTemporaryPasswordAsksOnceForANewOneOnTheStart() throws Exception {
        // The account is created through the peer helper and not the app, so the app is signed in
        // below with the reset password.
        Peer ann = Peer.signUp(server, "Ann");
        ann.call("POST", "auth/password-reset", "email", ann.email);
        // Requesting a password reset sends a temporary password, which the backend records as the
        // code sent to that address.
        String temporary = server.backend.sentCode(ann.email);
        // Logging the app in with the temporary password's session before launch makes the launch
        // start signed in.
        Users.graph(User.class).login(Users.graph(ServerApi.class).login(ann.email, null, temporary).toBlocking().first());
        MainActivity main = (MainActivity) Launcher.launch();

        // With a temporary password, the app must start on settings with the change-password
        // dialog already open.
        Users.top(main, SettingsFragment.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_change_pass_old)).setText(temporary);
        ((EditText) dialog.findViewById(R.id.et_change_pass_new)).setText("newer");
        ((EditText) dialog.findViewById(R.id.et_change_pass_repeat)).setText("newer");
        Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Launcher.await("the toast", () -> "Пароль изменён".equals(ShadowToast.getTextOfLatestToast()));
        // The server must no longer flag the password as temporary, and the new password must log
        // in to the same id.
        assertFalse(Users.graph(ServerApi.class).getMyProfile().toBlocking().first().isPasswordTemporary);
        assertEquals(ann.id, Users.graph(ServerApi.class).login(ann.email, null, "newer").toBlocking().first().id);

        // A second launch must no longer force settings and must open on the profile, so the
        // prompt comes only once.
        assertTrue(((MainActivity) Launcher.launch()).getFragmentStack().peek() instanceof NewProfileFragment);
    }

    @Test
    public void aRepeatThatDiffersOrAWrongCurrentPasswordIsShownOnItsField() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Users.click(Users.openSidebar(main, "Настройки", SettingsFragment.class).getView(), R.id.tv_settings_change_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText current = (EditText) dialog.findViewById(R.id.et_change_pass_old), repeat = (EditText) dialog.findViewById(R.id.et_change_pass_repeat);
        current.setText("wrong");
        ((EditText) dialog.findViewById(R.id.et_change_pass_new)).setText("newer");
        repeat.setText("other");
        // A repeat that differs is caught in the dialog at once, with no await, before the wrong
        // current password is ever sent.
        Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Пароли не совпадают", repeat.getError().toString());

        // With the repeat matching, the request reaches the server, and its refusal shows on the
        // current-password field.
        repeat.setText("newer");
        Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Launcher.await("the error", () -> "Wrong password".equals(String.valueOf(current.getError())));
    }

    @Test
    public void signingOutEndsTheSessionAndClearsWhatTheAppKept() throws Exception {
        // Bob connects a socket so he can send a message over RPC.
        Peer bob = Peer.signUp(server, "Bob").connect();
        MainActivity main = Users.signIn(server, "Ann");
        // The session cookie is kept before sign-out so that status() can later show the server
        // ended it.
        String ann = Users.me().id, session = HTTPHeaders.getAuthenticationHeader().get(HTTPHeaders.SESSION_COOKIE);
        StorIOSQLite db = Users.graph(StorIOSQLite.class);
        // MessagesProvider is obtained from the graph before the message is sent, so it exists
        // while the message arrives.
        Users.graph(MessagesProvider.class);
        bob.rpc("sendMessage", message("user" + ann, "hi"));
        Launcher.await("the stored message", () -> !messages(db).isEmpty());
        PhotosUploader uploads = Users.graph(PhotosUploader.class);
        // A started upload gives sign-out a task to clear.
        uploads.upload(picture(), "profile", false);
        // Bob seeing the user online shows that the app's socket is connected, which sign-out must
        // then end.
        Launcher.await("the socket", () -> bob.call("GET", "user/" + ann).getAsJsonObject().get("online").getAsBoolean());
        Users.withText(Users.openSidebar(main, "Сообщения", ChatsFragment.class).getView(), "hi");
        // Opening the chats fills the cache preferences, so the empty check after sign-out has
        // something to prove.
        Launcher.await("the cached chats", () -> !main.getSharedPreferences("cache", Context.MODE_PRIVATE).getAll().isEmpty());

        Users.click(Users.openSidebar(main, "Настройки", SettingsFragment.class).getView(), R.id.tv_settinds_logout);
        Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Launcher.await("the welcome", () -> Launcher.follow() instanceof WelcomeActivity);
        // After sign-out, the preferences and cache files, the stored messages and the upload
        // tasks must all be empty.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(messages(db).isEmpty());
        assertTrue(uploads.getTasks().isEmpty());
        // The old cookie must now get 401 from the me endpoint.
        Launcher.await("the end of the session", () -> status(session) == 401);
        Launcher.await("the socket's end", () -> !bob.call("GET", "user/" + ann).getAsJsonObject().get("online").getAsBoolean());
    }

    @Test
    public void deletingTheProfileRemovesTheUserAndSignsOut() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        MainActivity main = Users.signIn(server, "Ann");
        String ann = Users.me().id;
        Users.click(Users.openSidebar(main, "Настройки", SettingsFragment.class).getView(), R.id.tv_settings_delete_profile);
        Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Launcher.await("the welcome", () -> Launcher.follow() instanceof WelcomeActivity);
        // The check relies on Bob's lookup of the deleted id throwing IOException with the HTTP
        // status at the start of its message, so a 404 passes and any success fails.
        try {
            bob.call("GET", "user/" + ann);
            fail("Ann is still there");
        } catch (IOException e) {
            assertTrue(e.getMessage().startsWith("404"));
        }
    }

    @Test
    public void theBlackListShowsTheBlockedUserAndUnblocksThem() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        MainActivity main = Users.signIn(server, "Ann");
        Users.asMe(server, "POST", "me/blacklist/" + bob.id);
        Users.graph(User.class).reloadBlackList(); // as on sign-in: the saved list is then current
        Launcher.await("Bob on the account's black list", () -> Users.graph(User.class).isInBlackList(bob.id));
        Users.click(Users.openSidebar(main, "Настройки", SettingsFragment.class).getView(), R.id.tv_settings_black_list);
        // Clicking the row through its ListView acts as a tap on the item, which opens the blocked
        // user's profile.
        View bobRow = Users.row(Users.top(main, BlackListFragment.class).getView(), "Bob");
        ((ListView) bobRow.getParent()).performItemClick(bobRow, 0, 0);
        Users.top(main, NewProfileFragment.class);
        Users.back(main);
        View list = Users.top(main, BlackListFragment.class).getView();
        // The row's remove button unblocks the user; afterwards the empty-list text must show and
        // Bob's name must be gone.
        Users.click(Users.row(list, "Bob"), R.id.ib_remove);
        Launcher.await("the empty list", () -> Launcher.shownTexts(list).contains("Пользователи не найдены")
                && !Launcher.shownTexts(list).contains("Bob"));
        // The server's black list must be empty too, and Bob's friend request to the user must
        // then go through.
        assertTrue(Users.graph(ServerApi.class).getBlackList().toBlocking().first().isEmpty());
        bob.call("POST", "me/friends/" + Users.me().id);
    }

    @Test
    public void eachLogShowsTheEntriesOfItsTagAndIsCleared() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        SettingsFragment settings = Users.openSidebar(main, "Настройки", SettingsFragment.class);
        // One entry is written for each tag straight into DatabaseLog before any log screen opens.
        String[] tags = {"location", "wsh", "webRTC"};
        DatabaseLog log = Users.graph(DatabaseLog.class);
        for (String tag : tags)
            log.message(tag, "entry of " + tag);
        for (String tag : tags) {
            // its rows are hidden (GONE) on the settings screen; opened as showLocationLog and the others do
            settings.getFragmentStack().push(new LogFragment().setTag(tag));
            // A LogFragment set to one tag must show its own entry and none of the other tags'
            // entries.
            View entries = Users.top(main, LogFragment.class).getView();
            Users.withText(entries, "entry of " + tag);
            for (String other : tags)
                assertEquals(other.equals(tag), Launcher.shownTexts(entries).contains("entry of " + other));
            // The head's right icon is the clear action on the log screen.
            Users.click(main.findViewById(R.id.iv_head_right), R.id.iv_head_right);
            Launcher.await("the cleared log", () -> !Launcher.shownTexts(entries).contains("entry of " + tag));
            Users.back(main);
            // The settings fragment is looked up again each round because its fragment stack
            // pushes the next log screen.
            settings = Users.top(main, SettingsFragment.class);
        }
    }

    /** Types the value into the e-mail or phone dialog and proceeds; its field. */
    private static EditText enter(String field, String value) {
        // The dialog's input is found by its view tag, which equals the field name. The positive
        // button sends the value, and the field is returned so callers can await errors set on it
        // later.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.getWindow().getDecorView().findViewWithTag(field);
        input.setText(value);
        Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
        return input;
    }

    /**
     * Builds the sendMessage RPC payload: the chat is user followed by the recipient's id, with no
     * images.
     */
    private static JsonObject message(String chat, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("chat", chat);
        message.addProperty("text", text);
        message.add("images", new JsonArray());
        // The nanoTime suffix gives each message built here its own token.
        message.addProperty("token", "t" + System.nanoTime());
        return message;
    }

    private static java.util.List<Message> messages(StorIOSQLite db) {
        // Reads every row of the messages table through StorIO as Message objects, blocking until
        // done.
        return db.get().listOfObjects(Message.class).withQuery(Query.builder().table("messages").build()).prepare().executeAsBlocking();
    }

    /** A photo in the gallery, as a file. */
    private static File picture() throws IOException {
        // Writes an 8 by 8 bitmap as JPEG into the cache directory, overwriting any earlier
        // photo.jpg.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static int status(String session) throws IOException {
        // Raw HTTP to the me endpoint that carries only the old session cookie and none of the app
        // client's headers. It returns the status code without reading the body.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.backend.apiUrl() + "me").openConnection();
        connection.setRequestProperty("Cookie", "SID=" + session);
        return connection.getResponseCode();
    }
}
