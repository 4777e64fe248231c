/*
 * Static helper that sets the view, creates the dialog and, when a positive listener is given,
 * installs it on the positive button once the dialog is shown.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Builds an AlertDialog with a custom view. A positive listener given here replaces the button's
 * own handling, so the dialog stays open until the listener dismisses it, e.g. after checking the
 * input.
 */
public class CustomDialogBuilder {

    public interface OnClickListener {
        void onClick(Dialog dialog);
    }

    public static AlertDialog create(AlertDialog.Builder builder, View view, final OnClickListener positiveListener) {
        // A null view leaves the builder's own content as it is.
        if (view != null) {
            builder.setView(view);
        }
        final AlertDialog dialog = builder.create();
        if (positiveListener != null) {
            // The button exists only after the dialog is shown, so the click handler is installed
            // in the show listener.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // The builder must have a positive button whenever a listener is passed, or
                    // getButton returns null here.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is passed so that the listener can dismiss it when it
                            // chooses.
                            positiveListener.onClick(dialog);
                        }
                    });
                }
            });
        }
        return dialog;
    }
}
