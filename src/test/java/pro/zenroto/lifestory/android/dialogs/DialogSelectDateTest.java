/*
 * Drives DialogSelectDate through a subclass that records in a string which hook runs. A range
 * that ended before now must call notActualDateRange and show no dialog. A range that contains a
 * future date must show a picker, and pressing its positive button must call editObject with that
 * date's day.
 */
package pro.zenroto.lifestory.android.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

import pro.zenroto.lifestory.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The event date rule of PresentFullFragment and PresentOrderFragment. */
@RunWith(RobolectricTestRunner.class)
public class DialogSelectDateTest {

    /**
     * Milliseconds in a day. The long suffix keeps the products below in long arithmetic; for
     * example, 5 * DAY is 432000000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Each hook appends its name and a space to calls, so the order shows. One notActual followed
     * by one edit reads "notActual edit ".
     */
    static class Recorder extends DialogSelectDate<Object> {
        String calls = "";
        int pickedDay;

        Recorder(Activity activity) {
            super(activity, "date", new Object());
        }

        @Override
        protected void editObject(DatePicker picker, Object editableObject) {
            calls += "edit ";
            pickedDay = picker.getDayOfMonth();
        }

        @Override
        protected void clearParamObject(Object editableObject) {
            calls += "clear ";
        }

        @Override
        protected void notActualDateRange(Object editableObject) {
            calls += "notActual ";
        }
    }

    @Test
    public void anEndedRangeIsNotActualElseThePickedDayIsEdited() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(R.style.AppTheme);
        // setup() takes the activity through create, start and resume before the dialog is built
        // on it.
        Recorder dialog = new Recorder(controller.setup().get());
        long now = System.currentTimeMillis();

        // This range ran from five days ago to two days ago, so it has already ended.
        dialog.showDatePicker(null, false, new Date(now - 5 * DAY), new Date(now - 2 * DAY));
        assertEquals("notActual ", dialog.calls);
        assertNull(ShadowDialog.getLatestDialog());

        Date date = new Date(now + 3 * DAY);
        // Three days ahead lies inside a range from five days back to ten days forward.
        dialog.showDatePicker(date, false, new Date(now - 5 * DAY), new Date(now + 10 * DAY));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before calls is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // calls still holds the first case's entry, so the second case appends edit after it.
        assertEquals("notActual edit ", dialog.calls);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the day of month is compared, both read in the default time zone, so the picker
        // must open on the given date.
        assertEquals(calendar.get(Calendar.DAY_OF_MONTH), dialog.pickedDay);
    }
}
