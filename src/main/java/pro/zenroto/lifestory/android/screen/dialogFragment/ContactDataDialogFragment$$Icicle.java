/*
 * Saves and restores the userObject field of ContactDataDialogFragment in a Bundle, under BASE_KEY
 * plus the field name. Saving runs the parent helper first and then writes the field. Restoring
 * reads the field and then hands on to the parent, which here is StateHelper.NO_OP.
 */
package pro.zenroto.lifestory.android.screen.dialogFragment;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.network.UserObject;

public class ContactDataDialogFragment$$Icicle implements StateHelper<Bundle> {
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.dialogFragment.ContactDataDialogFragment$$Icicle.";
    private final StateHelper<Bundle> parent = (StateHelper<Bundle>) StateHelper.NO_OP;

    @Override
    public Bundle restoreInstanceState(Object obj, Bundle state) {
        ContactDataDialogFragment target = (ContactDataDialogFragment) obj;
        // A null Bundle means nothing was saved, so the target's field is left as it is and null
        // is returned.
        if (state == null) {
            return null;
        }
        target.userObject = (UserObject) state.getParcelable(BASE_KEY + "userObject");
        return parent.restoreInstanceState(target, state);
    }

    @Override
    public Bundle saveInstanceState(Object obj, Bundle state) {
        ContactDataDialogFragment target = (ContactDataDialogFragment) obj;
        parent.saveInstanceState(target, state);
        state.putParcelable(BASE_KEY + "userObject", target.userObject);
        return state;
    }

}
