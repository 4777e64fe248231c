/*
 * A DialogFragment base: onCreate restores Icepick state and then injects, and onSaveInstanceState
 * saves Icepick state after the framework has saved its own.
 */
package pro.zenroto.lifestory.android.screen.dialogFragment;

import android.app.DialogFragment;
import android.os.Bundle;

import icepick.Icepick;

import pro.zenroto.lifestory.android.app.App;

/**
 * Base for dialogs shown over a screen: injects through App and keeps Icepick fields across
 * recreation, as BaseFragment does for screens.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring before injection means a restored field can be replaced by injection if both
        // touch it.
        Icepick.restoreInstanceState(this, savedInstanceState);
        App.inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved after super, so Icepick's entries are added to the framework's bundle.
        Icepick.saveInstanceState(this, outState);
    }
}
