/*
 * Saves and restores the friend picker's loaded users and gender filter in a Bundle. It delegates
 * inherited state to the user-list base helper.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle;

public class SelectUserFragment$$Icicle implements StateHelper<Bundle> {
    /**
     * Keys are this prefix plus the field name, so "users" and "gender" cannot clash with the
     * parent's entries.
     */
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.SelectUserFragment$$Icicle.";
    private final StateHelper<Bundle> parent = new BaseUsersFragment$$Icicle();

    @Override
    public Bundle saveInstanceState(Object obj, Bundle state) {
        SelectUserFragment target = (SelectUserFragment) obj;
        // The parent writes first; restore runs in the reverse order, with own fields first and
        // then the parent.
        parent.saveInstanceState(target, state);
        state.putParcelableArrayList(BASE_KEY + "users", target.users);
        state.putString(BASE_KEY + "gender", target.gender);
        return state;
    }

    @Override
    public Bundle restoreInstanceState(Object obj, Bundle state) {
        SelectUserFragment target = (SelectUserFragment) obj;
        // A null Bundle returns null and leaves both fields and the parent state untouched.
        if (state == null) {
            return null;
        }
        target.users = state.getParcelableArrayList(BASE_KEY + "users");
        target.gender = state.getString(BASE_KEY + "gender");
        return parent.restoreInstanceState(target, state);
    }
}
