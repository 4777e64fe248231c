/*
 * Launches the welcome screen and pages the tour forward twice. It then waits until Flurry and
 * Google Analytics both write log lines for a screen view of TourFragment and for the tour event.
 * Only Robolectric's captured log is read, so the test depends on the libraries logging under the
 * tags FlurryAgent and GAv4. Google Analytics is opted out after each test.
 */
package pro.zenroto.lifestory.android.analitics;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.welcome.WelcomeActivity;
import pro.zenroto.lifestory.android.welcome.screen.TourFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Screen views and events reach Flurry (its stand-in logs them) and Google Analytics (its log
 * shows each hit that it is asked to deliver).
 */
@RunWith(RobolectricTestRunner.class)
public class AnaliticsTest {

    @After
    public void sendNothing() {
        // Opting out after the test keeps Google Analytics from dispatching the queued hits. The
        // assertions only need the hits to appear in the log.
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setAppOptOut(true);
    }

    @Test
    public void aScreenViewAndTheTourEventReachFlurryAndGoogleAnalytics() throws Exception {
        // the system grants these at install; GA's debug log is a device property (log.tag.GAv4)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Makes GAv4 loggable at VERBOSE in the shadow log, as the device property would on a
        // phone, so the hit-delivery lines the test waits for are written.
        ShadowLog.setLoggable("GAv4", Log.VERBOSE);
        ViewPager pages = (ViewPager) Users.top((WelcomeActivity) Launcher.launch(), TourFragment.class).getView().findViewById(R.id.vp_pager);
        // The test pages twice to drive the tour. The checks below only require the event to
        // appear, not after which page change.
        pages.setCurrentItem(1);
        pages.setCurrentItem(2);

        for (String flurry : new String[]{"event Активный фрагмент: TourFragment", "event Просмотр тура"})
            Launcher.await(flurry, () -> logged("FlurryAgent", flurry));
        Launcher.await("the screen's hit", () -> logged("GAv4", "Hit delivery requested: ", "cd=TourFragment", "t=screenview"));
        Launcher.await("the event's hit", () -> logged("GAv4", "Hit delivery requested: ", "ea=Просмотр тура", "t=event"));
    }

    /**
     * True when a single entry under the tag contains every part, in any order. Parts spread over
     * two entries do not match. With no parts, any entry matches; with no entries, the result is
     * false.
     */
    private static boolean logged(String tag, String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            boolean all = true;
            for (String part : parts)
                all &= item.msg.contains(part);
            if (all)
                return true;
        }
        return false;
    }
}
