/*
 * Saves and restores NewDialogFragment's users list under a class-prefixed key, and delegates
 * inherited state to the BaseUsersFragment helper. Saving runs the parent first; restoring runs it
 * last and returns its result.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle;

public class NewDialogFragment$$Icicle implements StateHelper<Bundle> {
    private final StateHelper<Bundle> parent = new BaseUsersFragment$$Icicle();
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.messages.NewDialogFragment$$Icicle.";

    @Override public android.os.Bundle restoreInstanceState(Object target, android.os.Bundle inState) {
        NewDialogFragment t = (NewDialogFragment) target;
        // A null Bundle skips restoring entirely, including the parent.
        if (inState == null) return null;
        Bundle state = inState;
        // A missing key yields null, which onViewCreated treats as no list loaded yet.
        t.users = state.getParcelableArrayList(BASE_KEY + "users");
        return parent.restoreInstanceState(t, inState);
    }

    @Override public android.os.Bundle saveInstanceState(Object target, android.os.Bundle outState) {
        NewDialogFragment t = (NewDialogFragment) target;
        parent.saveInstanceState(t, outState);
        Bundle state = outState;
        state.putParcelableArrayList(BASE_KEY + "users", t.users);
        return outState;
    }
}
