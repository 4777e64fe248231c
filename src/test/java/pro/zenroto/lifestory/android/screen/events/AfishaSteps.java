/*
 * Steps shared by the tests of the events listing. A user is signed in with location following on
 * and given a GPS fix near Kazan, then waits until the server has a position and the profile
 * screen has taken it. The listing for a type of event is then opened, a film is picked by name
 * from its list, and chosen friends are invited from the film's screen. Each step awaits the
 * screen or adapter it needs before tapping.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.Film;
import pro.zenroto.lifestory.android.service.LocationService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The steps that the afisha tests share: a user where GPS places them, a film opened from the
 * listing, friends invited to it.
 */
final class AfishaSteps {
    /** Near Kazan, whose listing (data.json) differs from Moscow's and St Petersburg's. */
    static final double LATITUDE = 55.80, LONGITUDE = 49.12;

    private AfishaSteps() {
    }

    /**
     * The user signs in with location following on (the setting that MainActivity reads); the host
     * runs the LocationService that MainActivity starts, and GPS gives it a fix near Kazan, which it
     * sends.
     */
    static MainActivity signInNearKazan(RunningBackend server, String name) throws Exception {
        // The setting is written before sign-in because MainActivity reads it as it starts and
        // only then starts the location service.
        Users.graph(SharedPreferences.class).edit().putBoolean("follow_location", true).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Users.signIn(server, name);
        // Robolectric does not run started services, so the service is built from the intent
        // MainActivity started and given a start command (flags 0, start id 1).
        Robolectric.buildService(LocationService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        // The fix is stamped with the current time, so it counts as new.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The position appears on the user's profile only after the service has sent the fix to
        // the server.
        Launcher.await("the position", () -> Users.me().position != null);
        // the own profile, on screen, takes the new profile after its 500 ms debounce (it gives
        // its copy back when it closes)
        long taken = System.currentTimeMillis() + 700;
        // 700 ms covers the 500 ms debounce with a 200 ms margin.
        Launcher.await("the profile screen", () -> System.currentTimeMillis() > taken);
        return main;
    }

    /** The list of the listing screen on top, once it shows what the stand-in answered. */
    static ListView listing(MainActivity main) throws Exception {
        ListView list = (ListView) Users.top(main, BillCatalogFragment.class).getView().findViewById(R.id.lv_presents);
        // The adapter is set only once the listing has arrived, so waiting for it means the rows
        // are there.
        Launcher.await("the listing", () -> list.getAdapter() != null);
        return list;
    }

    /** Opens the afisha near Kazan, the listing of the type, and there the item of this name. */
    static FilmFragment openFilm(MainActivity main, String type, String name) throws Exception {
        BillFragment bill = Users.openSidebar(main, "Афиша", BillFragment.class);
        // The afisha must show the city first, which proves it took the position near Kazan.
        Users.withText(bill.getView(), "Казань");
        Users.withText(bill.getView(), type).performClick();
        ListView list = listing(main);
        // The adapter counts header rows, and names skips them. With one header, the third name
        // (index 2) is at list position 3.
        int position = list.getHeaderViewsCount() + names(list).indexOf(name);
        // Only rows that are laid out have child views, so the wait lasts until the row is among
        // them.
        Launcher.await("the row of " + name, () -> list.getLastVisiblePosition() >= position);
        // Child views are indexed from the first visible position, so it is subtracted to reach
        // the row's view.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        return Users.top(main, FilmFragment.class);
    }

    /** Taps invite on the film, picks the friend of this name and invites; back on the film. */
    static void invite(MainActivity main, FilmFragment film, String name) throws Exception {
        Users.click(film.getView(), R.id.b_invite);
        InviteUsersAfishaFragment invite = Users.top(main, InviteUsersAfishaFragment.class);
        View row = Users.withText(invite.getView(), name);
        // The name is shown by an inner view, so the loop climbs to the ancestor that takes the
        // row's click.
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        Users.click(invite.getView(), R.id.b_invite);
        // Inviting closes the invite screen. The same film fragment must be back on top and
        // resumed before the caller goes on.
        Launcher.await("the film", () -> main.getFragmentStack().peek() == film && film.isResumed());
    }

    /** The names of the films that the list shows. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // The loop starts after the headers, so every item it reads is a Film from the adapter.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++)
            names.add(((Film) list.getAdapter().getItem(i)).about.name);
        return names;
    }
}
