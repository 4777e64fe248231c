/*
 * Checks the location switches of the deprecated profile screen's mask dialog against a running
 * backend. Turning location on must start LocationService with listen set, and later launches must
 * start it again; turning it off must start it with listen cleared, which ends the stored position
 * and stops location updates. Robolectric only records started services, so the test builds the
 * service from the recorded intents and delivers them to it itself, in order. The on-map switch
 * then toggles the position privacy on the server.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CompoundButton;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.service.LocationService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deprecated profile screen's location "mask": following the location, being on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMaskFollowsTheLocationFromTheNextStartOnAndTakesMeOffTheMap() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Users.signIn(server, "Ann");
        ServerApi api = Users.graph(ServerApi.class);
        // Gives the user a position on the server and stores the answer as the app's current user,
        // so the later wait for a null location shows that the stop removed it.
        Users.graph(User.class).setUserObject(api.setPosition(59.93, 30.33, "Дом", null, null).toBlocking().first());
        Dialog mask = openMask(main);
        ((CompoundButton) mask.findViewById(R.id.sc_location)).setChecked(true);
        Intent on = shadowOf(app).getNextStartedService();
        assertTrue(on.getBooleanExtra("listen", false));
        // Start id 1; the stop below is delivered to this same instance with start id 2, as a
        // running service would receive it.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, on).create().startCommand(0, 1);

        // A fresh launch must start the service by itself, now that following the location was
        // turned on.
        main = (MainActivity) Launcher.launch();
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        mask = openMask(main);
        CompoundButton location = (CompoundButton) mask.findViewById(R.id.sc_location);
        assertTrue(location.isChecked());
        location.setChecked(false);
        Intent last = null;
        // Drains the recorded starts and keeps only the newest, the one caused by unchecking the
        // switch.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; )
            last = start;
        assertFalse(last.getBooleanExtra("listen", true));
        service.withIntent(last).startCommand(0, 2);
        Launcher.await("the position's end", () -> Users.me().position.location == null);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.80);
        fix.setLongitude(37.70);
        // A fix after the stop must reach no listener and must not give the user a position on the
        // server again.
        shadowOf(locations).simulateLocation(fix);
        assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().isEmpty());
        assertNull(api.getMyProfile().toBlocking().first().position);
        CompoundButton onMap = (CompoundButton) mask.findViewById(R.id.sc_view_on_map);
        assertTrue(onMap.isChecked());
        onMap.setChecked(false);
        // Waits for the switch to be enabled again as the sign that the server answered the
        // privacy change.
        Launcher.await("the answer", () -> onMap.isEnabled());
        assertEquals("no", api.getMyProfile().toBlocking().first().privacy.position);
        onMap.setChecked(true);
        Launcher.await("the second answer", () -> onMap.isEnabled());
        assertEquals("all", api.getMyProfile().toBlocking().first().privacy.position);
    }

    /**
     * Opens the own profile in the deprecated ProfileFragment, which only ProfileFragment itself
     * opens (for a partner, with setId), and taps its head's mask button.
     */
    private static Dialog openMask(MainActivity main) throws Exception {
        // Pushes a new fragment on each call, so the second call shows the state saved since the
        // first.
        main.getFragmentStack().push(new ProfileFragment().setId(Users.me().id));
        Users.top(main, ProfileFragment.class);
        Users.click(main.findViewById(R.id.iv_head_right), R.id.iv_head_right);
        return ShadowDialog.getLatestDialog();
    }
}
