/*
 * Computes the earliest allowed day first and gives up before building anything when the range has
 * already ended. Otherwise it inflates a DatePicker, limits it to that range, moves it to date,
 * and puts it in a dialog. The subclass reads the chosen day straight from the picker in
 * editObject.
 */
package pro.zenroto.lifestory.android.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.CustomDialogBuilder;

/**
 * Date picker dialog whose result the subclass writes into editableObject. Days before today can
 * not be picked; a range that ended before today is not shown, notActualDateRange is called
 * instead.
 */
public abstract class DialogSelectDate<T> {

    private final Activity activity;
    private final String title;
    /**
     * Handed to all three callbacks unchanged.
     */
    private final T editableObject;

    public DialogSelectDate(Activity activity, String title, T editableObject) {
        this.activity = activity;
        this.title = title;
        this.editableObject = editableObject;
    }

    protected abstract void editObject(DatePicker picker, T editableObject);

    protected abstract void clearParamObject(T editableObject);

    protected abstract void notActualDateRange(T editableObject);

    /**
     * Opens at date (today when null) within from..to, where null leaves that side open. With
     * clear, a delete button calls clearParamObject.
     */
    public void showDatePicker(Date date, boolean clear, Date from, Date to) {
        Calendar calendar = Calendar.getInstance();
        // Midnight today in the device's time zone. Seconds and, on the next line, milliseconds
        // are zeroed so that today itself stays selectable.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // For example, from yesterday gives today's midnight, and from next week gives next week's
        // date. A null from counts as 0, so today wins.
        long min = Math.max(calendar.getTimeInMillis(), from == null ? 0 : from.getTime());
        // A to equal to min still passes. A to of yesterday evening against today's midnight shows
        // nothing.
        if (to != null && to.getTime() < min) {
            notActualDateRange(editableObject);
            return;
        }

        // The layout's root view must be a DatePicker, or the cast throws.
        final DatePicker picker = (DatePicker) LayoutInflater.from(activity).inflate(R.layout.view_date_picker, null);
        picker.setMinDate(min);
        if (to != null) {
            picker.setMaxDate(to.getTime());
        }
        if (date != null) {
            // Reusing calendar is fine here because min has already been read from it.
            calendar.setTime(date);
            picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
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
        // No positive listener is passed, so Done closes the dialog as usual after editObject
        // runs.
        CustomDialogBuilder.create(builder, picker, null).show();
    }
}
