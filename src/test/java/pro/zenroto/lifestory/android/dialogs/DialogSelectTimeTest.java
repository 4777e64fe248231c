/*
 * Checks that the time dialog raises a chosen time to the start of its allowed range. A Recorder
 * subclass captures the picker's hour and minute when the positive button is pressed. Each case
 * sets the range, shows the picker and then confirms through the latest shown dialog. setRange is
 * called again before every showPicker, so each case carries its own range.
 */
package pro.zenroto.lifestory.android.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import pro.zenroto.lifestory.android.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start-time rule of PresentFullFragment and PresentOrderFragment (now plus two hours). */
@RunWith(RobolectricTestRunner.class)
public class DialogSelectTimeTest {

    /**
     * Test double that only records the picker's value. clearParamObject does nothing because no
     * object state is checked.
     */
    static class Recorder extends DialogSelectTime<Object> {
        String picked;

        Recorder(Activity activity) {
            super(activity, "time", new Object());
        }

        @Override
        protected void editObject(TimePicker picker, Object editableObject) {
            // Built as hour:minute with no zero padding, so 12:30 matches but 09:05 would read
            // 9:5.
            picked = picker.getCurrentHour() + ":" + picker.getCurrentMinute();
        }

        @Override
        protected void clearParamObject(Object editableObject) {
        }
    }

    @Test
    public void aTimeBeforeTheRangeIsRaisedToItsStart() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(R.style.AppTheme);
        Recorder dialog = new Recorder(controller.setup().get());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, 30);
        // The range starts tomorrow at 12:30, so the range lies in the future whatever the clock
        // reads when the test runs.
        long rangeStart = day.getTimeInMillis();

        // Same day at 10:30, two hours before the range start, so the recorded pick is expected to
        // be raised to 12:30.
        day.set(Calendar.HOUR_OF_DAY, 10);
        dialog.setRange(rangeStart).showPicker(day.getTime(), false);
        confirm();
        assertEquals("12:30", dialog.picked);

        // 14:30 lies after the range start and is expected back unchanged.
        day.set(Calendar.HOUR_OF_DAY, 14);
        dialog.setRange(rangeStart).showPicker(day.getTime(), false);
        confirm();
        assertEquals("14:30", dialog.picked);
    }

    /**
     * Presses the positive button of the most recently shown dialog, then drains the main looper
     * so any work the click posts has run before the caller checks picked.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
