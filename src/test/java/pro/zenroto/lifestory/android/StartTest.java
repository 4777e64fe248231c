/*
 * Checks the launch path with nobody signed in: Launcher.launch must end on WelcomeActivity with
 * the tour on top of its screen stack.
 */
package pro.zenroto.lifestory.android;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.welcome.WelcomeActivity;
import pro.zenroto.lifestory.android.welcome.screen.TourFragment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withNobodySignedInTheLauncherGatesToWelcomeAndShowsTheTour() {
        Activity front = Launcher.launch();

        assertTrue(front instanceof WelcomeActivity);
        assertTrue(((WelcomeActivity) front).getFragmentStack().peek() instanceof TourFragment);
    }
}
