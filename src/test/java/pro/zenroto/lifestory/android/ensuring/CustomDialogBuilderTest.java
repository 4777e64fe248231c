/*
 * Checks that a dialog built by CustomDialogBuilder.create leaves closing to the listener passed
 * in. A press on the positive button reaches that listener, and the dialog stays open unless the
 * listener dismisses it. A shared flag lets one dialog be pressed twice, once with invalid input
 * and once with valid input.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pro.zenroto.lifestory.android.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogBuilderTest {

    /** As in SettingsFragment's password dialog: invalid input keeps it open, valid input closes it. */
    @Test
    public void positiveListenerDecidesWhenTheDialogCloses() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(R.style.AppTheme);
        Activity activity = controller.setup().get();
        // One-element array so the anonymous listener can read a value the test changes later.
        final boolean[] valid = {false};
        // The builder's own positive button gets a null listener, so here the listener given to
        // create is what reacts to a press.
        AlertDialog dialog = CustomDialogBuilder.create(new AlertDialog.Builder(activity).setPositiveButton(R.string.ok, null),
                null, new CustomDialogBuilder.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (valid[0]) dialog.dismiss();
                    }
                });
        // The dialog is shown and the looper drained before any press, since AlertDialog's
        // getButton only finds buttons once the dialog has been shown.
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // First press with the flag false: the listener does not dismiss, so the dialog must still
        // be showing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        valid[0] = true;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
