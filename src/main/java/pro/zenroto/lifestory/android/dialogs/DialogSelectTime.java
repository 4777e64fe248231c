/*
 * Keeps the date, seconds and milliseconds of the given moment and lets the user change only the
 * hour and minute. On Done it joins them in a Calendar and compares the result with rangeStart.
 * When the result is earlier, it writes the start's time back into the picker, because editObject
 * reads the picker, not the Calendar. setRange is optional and chainable.
 */
package pro.zenroto.lifestory.android.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.CustomDialogBuilder;

/**
 * Time picker dialog whose result the subclass writes into editableObject. A time that falls
 * before the range start on the shown day is raised to the start before editObject reads it.
 */
public abstract class DialogSelectTime<T> {

    private final Activity activity;
    private final String title;
    private final T editableObject;
    /**
     * 0 until setRange is called, so no clamping happens for any time after 1970. It is read when
     * Done is tapped, so setRange still applies if called after showPicker.
     */
    private long rangeStart;

    public DialogSelectTime(Activity activity, String title, T editableObject) {
        this.activity = activity;
        this.title = title;
        this.editableObject = editableObject;
    }

    protected abstract void editObject(TimePicker picker, T editableObject);

    protected abstract void clearParamObject(T editableObject);

    /**
     * The earliest moment, in ms, that may be picked.
     */
    public DialogSelectTime<T> setRange(long rangeStart) {
        this.rangeStart = rangeStart;
        return this;
    }

    /**
     * Opens at the time of date (now when null). With clear, a delete button calls
     * clearParamObject.
     */
    public void showPicker(Date date, boolean clear) {
        // Only the hour and minute are replaced later; seconds stay. For example, with a date of
        // 10:00:30, picking 10:00 gives 10:00:30, which is not before a rangeStart of 10:00:00.
        final Calendar day = Calendar.getInstance();
        if (date != null) {
            day.setTime(date);
        }
        final TimePicker picker = new TimePicker(activity);
        // Follows the device's 12/24-hour setting.
        picker.setIs24HourView(DateFormat.is24HourFormat(activity));
        picker.setCurrentHour(day.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(day.get(Calendar.MINUTE));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        day.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
                        day.set(Calendar.MINUTE, picker.getCurrentMinute());
                        // For example, with rangeStart at 14:30 the same day, picking 13:15 sets
                        // day to 14:30, and the picker then shows 14:30.
                        if (day.getTimeInMillis() < rangeStart) {
                            day.setTimeInMillis(rangeStart);
                            picker.setCurrentHour(day.get(Calendar.HOUR_OF_DAY));
                            picker.setCurrentMinute(day.get(Calendar.MINUTE));
                        }
                        // Sees the clamped hour and minute, if clamping happened.
                        editObject(picker, editableObject);
                    }
                });
        if (clear) {
            builder.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    clearParamObject(editableObject);
                }
            });
        }
        CustomDialogBuilder.create(builder, picker, null).show();
    }
}
