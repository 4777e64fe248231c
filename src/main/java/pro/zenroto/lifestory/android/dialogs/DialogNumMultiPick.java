/*
 * Builds an AlertDialog whose body is a centred row of count NumberPickers, all sharing the same
 * min..max range and pre-set from the caller's values. The done button reads every picker in order
 * and passes the array to editObject. The delete button calls clearParamObject instead. The
 * pickers, count and editableObject are captured by the button listeners, so they are read only
 * when a button is pressed.
 */
package pro.zenroto.lifestory.android.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.CustomDialogBuilder;

/**
 * Dialog with count number pickers side by side, each from min to max, e.g. two for a from-to
 * range. The subclass writes the picked values into editableObject; delete calls
 * clearParamObject.
 */
public abstract class DialogNumMultiPick<T> {

    private final Activity activity;
    private final String title;
    private final int count;
    private final int min;
    private final int max;
    private final T editableObject;

    public DialogNumMultiPick(Activity activity, String title, int count, int min, int max, T editableObject) {
        this.activity = activity;
        this.title = title;
        this.count = count;
        this.min = min;
        this.max = max;
        this.editableObject = editableObject;
    }

    protected abstract void editObject(int[] values, T editableObject);

    protected abstract void clearParamObject(T editableObject);

    /**
     * Opens with one picker per current value; a value outside min..max shows as the nearest
     * bound.
     */
    public void openNumberDialog(int[] values) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        // Kept final so the positive-button listener can read the pickers after the dialog is
        // shown.
        final NumberPicker[] pickers = new NumberPicker[count];
        for (int i = 0; i < count; i++) {
            pickers[i] = new NumberPicker(activity);
            pickers[i].setMinValue(min);
            pickers[i].setMaxValue(max);
            // values must hold at least count entries, or this throws
            // ArrayIndexOutOfBoundsException before any dialog appears.
            pickers[i].setValue(values[i]);
            layout.addView(pickers[i]);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Delete never calls editObject; the subclass decides what clearing means
                        // for the object.
                        clearParamObject(editableObject);
                    }
                })
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A fresh array in picker order, e.g. count 2 with pickers at 18 and 30
                        // gives {18, 30}; the caller's values array is not modified.
                        int[] picked = new int[count];
                        for (int n = 0; n < count; n++) {
                            picked[n] = pickers[n].getValue();
                        }
                        editObject(picked, editableObject);
                    }
                });
        CustomDialogBuilder.create(builder, layout, null).show();
    }
}
