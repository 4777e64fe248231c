/*
 * Drives the settings screens of a signed-in user against a running backend and checks the
 * position upload. With the audience "no", nothing listens for location updates. With "friends", a
 * simulated GPS fix reaches the user's profile on the server. Signing out then makes the service
 * stop itself. Robolectric records each service start instead of running it, so choosePosition
 * takes the recorded starts and feeds them to a single ServiceController, which the test later
 * reads for the stop.
 */
package pro.zenroto.lifestory.android.service;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.settings.PrivateSettingsFragment;
import pro.zenroto.lifestory.android.screen.settings.SelectPrivateSettingsFragment;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background upload of the device's position (LocationService), started by the screens that
 * change the position's privacy; the system's side (running the service, the GPS) is the host's.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    /**
     * As a class rule it wraps the whole class, so every test here talks to the same backend
     * instance.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until choosePosition sees its first start, then reused for every later start, so all
     * starts reach one service instance.
     */
    private ServiceController<LocationService> service;
    /**
     * Start ids passed to startCommand, counted up from 1 across all starts in the test.
     */
    private int starts;

    @Test
    public void thePositionIsSentWhilePrivacyAllowsItAndTheServiceStopsOnSignOut() throws Exception {
        // Granted before any screen opens, so every later start of the service already has the
        // permission in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Users.signIn(server, "Ann");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Users.click(Users.openSidebar(main, "Настройки", SettingsFragment.class).getView(), R.id.tv_settinds_private);
        choosePosition(main, R.id.tv_ps_only_me, "no");
        // With the audience "no", the service has registered no location listener.
        assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().isEmpty());

        choosePosition(main, R.id.tv_ps_only_friends, "friends");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.93);
        here.setLongitude(30.33);
        // The fix goes through the shadow LocationManager to whatever listeners the service
        // registered.
        shadowOf(locations).simulateLocation(here);
        // Polls the server's copy of the profile; the comparison is exact, so the coordinates set
        // above must arrive without rounding.
        Launcher.await("the position", () -> {
            UserObject.Position position = Users.graph(ServerApi.class).getMyProfile().toBlocking().first().position;
            return position != null && position.location.latitude == 59.93 && position.location.longitude == 30.33;
        });

        // Back to the settings screen, where sign-out lives.
        Users.back(main);
        Users.click(Users.top(main, SettingsFragment.class).getView(), R.id.tv_settinds_logout);
        Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // service is non-null here because each choosePosition call waited for at least one start;
        // the service must end itself through stopSelf.
        Launcher.await("the stop", () -> shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().isEmpty());
    }

    /** Picks the position's audience on the privacy screen; the system runs the service that it starts. */
    private void choosePosition(MainActivity main, int choice, String value) throws Exception {
        Users.click(Users.top(main, PrivateSettingsFragment.class).getView(), R.id.lv_ps_position);
        Users.click(Users.top(main, SelectPrivateSettingsFragment.class).getView(), choice);
        // Waits for both the server-side privacy value and at least one recorded start, so the
        // loop below always has a start to hand on.
        Launcher.await("the privacy", () -> value.equals(Users.me().privacy.profilePosition) && shadowOf(app).peekNextStartedService() != null);
        // Drains every recorded start, since one choice may ask for the service more than once.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            // Each start must name LocationService explicitly as its component.
            assertEquals(LocationService.class.getName(), start.getComponent().getClassName());
            if (service == null)
                service = Robolectric.buildService(LocationService.class, start).create();
            // Each start gets the next id: with two choices and one start each, the ids are 1 and
            // 2.
            service.withIntent(start).startCommand(0, ++starts);
        }
    }
}
