package pro.zenroto.lifestory.android.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.LocalDate;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.ensuring.PermissionUtils;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.service.GCMReceiver;
import pro.zenroto.lifestory.android.screen.credits.CreditsFragment;
import pro.zenroto.lifestory.android.screen.events.BillFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.messages.ChatsFragment;
import pro.zenroto.lifestory.android.screen.news.NewsFragment;
import pro.zenroto.lifestory.android.screen.orders.OrdersFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentsFragment;
import pro.zenroto.lifestory.android.screen.profile.EditProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.search.GlobalSearchFragment;
import pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shell (MainActivity): its start, the sidebar and its badges, the intents that it routes and
 * the head bar that screens ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theStartShowsTheOwnProfileAndASidebarWithTheRemindersOfHolidaysAndFriendsBirthdays() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        JsonObject birthday = new JsonObject();
        birthday.addProperty("birthDate", LocalDate.now().minusYears(30).toString());
        bob.json("POST", "me", birthday);
        Users.signUp(server, "Ann");
        Users.asMe(server, "POST", "me/friends/" + bob.id);
        MainActivity main = (MainActivity) Launcher.launch();

        NewProfileFragment profile = Users.top(main, NewProfileFragment.class);
        assertEquals(R.string.t_profile, profile.getArguments().getInt("binding_id"));
        Users.withText(profile.getView(), "Ann");
        Users.sidebarRow(main, "Ann");
        assertEquals("День рождения сегодня", subtitle(main, "Bob"));
        assertEquals("Праздник для всех", subtitle(main, "Новый год"));
    }

    @Test
    public void everySidebarRowOpensItsScreenAndTheBadgesFollowTheSocketsCounters() throws Exception {
        Peer bob = Peer.signUp(server, "Bob").connect();
        MainActivity main = Users.signIn(server, "Ann");
        Object[] rows = {"Лента", NewsFragment.class, "Друзья", FriendsFragment.class, "Сообщения", ChatsFragment.class,
                "Поиск", UsersOnMapFragment.class, "Подарки", PresentsFragment.class, "Афиша", BillFragment.class,
                "Мои события", OrdersFragment.class, "Баллы", CreditsFragment.class, "Настройки", SettingsFragment.class,
                "Искать везде", GlobalSearchFragment.class, "Ann", NewProfileFragment.class};
        for (int i = 0; i < rows.length; i += 2) {
            Users.openSidebar(main, (String) rows[i], (Class<? extends Fragment>) rows[i + 1]);
            shadowOf(Looper.getMainLooper()).idle();
        }

        bob.call("POST", "me/friends/" + Users.me().id);
        JsonObject message = new JsonObject();
        message.addProperty("chat", "user" + Users.me().id);
        message.addProperty("text", "hi");
        message.add("images", new JsonArray());
        message.addProperty("token", "t1");
        bob.rpc("sendMessage", message);
        Launcher.await("the badges", () -> "1".equals(subtitle(main, "Друзья")) && "1".equals(subtitle(main, "Сообщения")));
    }

    @Test
    public void aTappedNotificationOpensTheScreenOfItsOpenExtraWithItsParams() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        MainActivity main = Users.signIn(server, "Ann");
        Users.top(main, NewProfileFragment.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setClass(RuntimeEnvironment.getApplication(), GCMReceiver.class)
                .putExtra("type", "follower").putExtra("id", bob.id).putExtra("title", "Bob").putExtra("body", "follows you"));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Launcher.await("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());

        Intent tapped = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tapped);
        NewProfileFragment profile = Users.top(main, NewProfileFragment.class);
        assertEquals(bob.id, profile.getArguments().getString("id"));
        Users.withText(profile.getView(), "Bob");
    }

    @Test
    public void anEmailConfirmationLinkConfirmsTheNewAddress() throws Exception {
        Users.signIn(server, "Ann");
        ServerApi api = Users.graph(ServerApi.class);
        api.changeEmail("ann.new@example.com").toBlocking().first();
        Users.openLink("https://site.example/auth/email/confirm?userId=" + Users.me().id
                + "&code=" + server.backend.sentCode("ann.new@example.com"));

        Launcher.await("the toast", () -> "E-mail подтверждён".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ann.new@example.com", api.getMyProfile().toBlocking().first().email);
    }

    @Test
    public void anEmailLinkWithAWrongCodeIsReported() throws Exception {
        Users.signIn(server, "Ann");
        Users.graph(ServerApi.class).changeEmail("ann.new@example.com").toBlocking().first();
        Users.openLink("https://site.example/auth/email/confirm?userId=" + Users.me().id + "&code=wrong");
        Launcher.await("the toast", () -> "Не удалось подтвердить e-mail".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("ann.new@example.com".equals(Users.graph(ServerApi.class).getMyProfile().toBlocking().first().email));
    }

    @Test
    public void theHeadBarServesTheSearchFloatingButtonAndWaitOverlayThatScreensAskFor() throws Exception {
        Peer bob = Peer.signUp(server, "Bob"), cid = Peer.signUp(server, "Cid");
        MainActivity main = Users.signIn(server, "Ann");
        Users.asMe(server, "POST", "me/friends/" + bob.id);
        Users.asMe(server, "POST", "me/friends/" + cid.id);
        FriendsFragment friends = Users.openSidebar(main, "Друзья", FriendsFragment.class);
        Users.withText(friends.getView(), "Cid");
        ((ViewGroup) main.findViewById(R.id.ll_head_right_buttons)).getChildAt(0).performClick();
        assertTrue(main.findViewById(R.id.rl_search).isShown());
        ((EditText) main.findViewById(R.id.et_search)).setText("bo");
        Launcher.await("the search", () -> Launcher.shownTexts(friends.getView()).contains("Bob")
                && !Launcher.shownTexts(friends.getView()).contains("Cid"));

        Users.openSidebar(main, "Сообщения", ChatsFragment.class);
        assertTrue(main.findViewById(R.id.b_floating).isShown());
        assertFalse(main.findViewById(R.id.rl_search).isShown());
        SettingsFragment settings = Users.openSidebar(main, "Настройки", SettingsFragment.class);
        assertFalse(main.findViewById(R.id.b_floating).isShown());
        Users.click(settings.getView(), R.id.tv_settings_change_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_change_pass_old)).setText("secret");
        ((EditText) dialog.findViewById(R.id.et_change_pass_new)).setText("newer");
        ((EditText) dialog.findViewById(R.id.et_change_pass_repeat)).setText("newer");
        Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.findViewById(R.id.fl_main_wait).isShown());
        Launcher.await("the answer", () -> !dialog.isShowing());
        assertFalse(main.findViewById(R.id.fl_main_wait).isShown());
    }

    @Test
    public void grantingStorageForAGalleryPhotoRestartsTheApp() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        NewProfileFragment profile = Users.top(main, NewProfileFragment.class);
        ((Toolbar) profile.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.edit, 0);
        EditProfileFragment edit = Users.top(main, EditProfileFragment.class);
        GridView photos = (GridView) edit.getView().findViewById(R.id.photos);
        Launcher.await("the add tile", () -> photos.getChildCount() > 0);
        photos.getChildAt(0).performClick();
        Users.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_new_photo_gallery);
        assertEquals(PermissionUtils.STORAGE_REQUEST_CODE, shadowOf(main).getLastRequestedPermission().requestCode);

        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission permission) {
            }

            @Override public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onRequestPermissionsResult(PermissionUtils.STORAGE_REQUEST_CODE,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            throw new AssertionError("The app went on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** The subtitle of the sidebar row with this title. */
    private static String subtitle(MainActivity main, String title) throws Exception {
        return ((TextView) Users.sidebarRow(main, title).findViewById(R.id.tv_sidebar_subtitle)).getText().toString();
    }
}
