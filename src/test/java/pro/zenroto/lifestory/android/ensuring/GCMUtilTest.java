/*
 * Runs the app against a backend started once for the class and follows one device registration
 * from sign-in to sign-out. After sign-in the test expects a phone state permission request,
 * grants it and reports the grant to MainActivity. It then waits until the backend lists exactly
 * the token stored in the gcm_stand_in preferences for the user. Signing out from the settings
 * screen must remove the token both from the backend and from those preferences.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device's push registration with the backend (GCMUtil), through GCM's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GCMUtilTest {

    /**
     * Class rule, so one backend serves every test in this class.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theDeviceIsRegisteredOnceThePhoneStateIsGrantedAndDroppedOnSignOut() throws Exception {
        // a device has an id (Robolectric's has none)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MainActivity main = Users.signIn(server, "Ann");
        // The user's id is kept now because the checks after sign-out still need it.
        String ann = Users.me().id;
        // The last permission request the activity made; its first entry must be phone state.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // The permission is granted in the shadow application before the result callback is
        // delivered, so a check made while handling the result sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        main.onRequestPermissionsResult(PermissionUtils.GCM_REQUEST_CODE, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        SharedPreferences gcm = RuntimeEnvironment.getApplication().getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
        // Polls until the backend holds exactly one token for the user and that token equals the
        // stored one.
        Launcher.await("the device", () -> server.backend.devices.tokens(ann).equals(Collections.singletonList(gcm.getString("token", null))));

        // Logout is pressed in settings, opened through the sidebar, and its confirmation is
        // answered with the positive button.
        Users.click(Users.openSidebar(main, "Настройки", SettingsFragment.class).getView(), R.id.tv_settinds_logout);
        Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Both sides must be cleared: no token on the backend and no token key left in the
        // preferences.
        Launcher.await("the device's end", () -> server.backend.devices.tokens(ann).isEmpty() && !gcm.contains("token"));
    }
}
