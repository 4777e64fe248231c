/*
 * Saves and restores BlackListFragment's users list in an Android Bundle, chaining to the
 * BaseUsersFragment helper so inherited state travels in the same bundle. On restore, a null
 * bundle returns null before the fragment is touched; otherwise the fragment's list is assigned
 * first and the parent then restores its own fields. On save, the parent writes first and this
 * helper then adds its entry.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle;

// Gen'd code. Do not modify!
public class BlackListFragment$$Icicle
implements StateHelper<Bundle> {

    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.settings.BlackListFragment$$Icicle.";
    private final StateHelper<Bundle> parent = new BaseUsersFragment$$Icicle();

    public Bundle restoreInstanceState(Object target, Bundle savedState) {
        if (savedState == null) {
            return null;
        }
        BlackListFragment instance = (BlackListFragment) target;
        Bundle bundle = savedState;
        // The key is BASE_KEY followed by the field name, and it must match the save key exactly,
        // or the restored list comes back null.
        instance.users = bundle.getParcelableArrayList("pro.zenroto.lifestory.android.screen.settings.BlackListFragment$$Icicle.users");
        return parent.restoreInstanceState(instance, savedState);
    }

    public Bundle saveInstanceState(Object target, Bundle context) {
        BlackListFragment instance = (BlackListFragment) target;
        parent.saveInstanceState(instance, context);
        Bundle bundle = context;
        bundle.putParcelableArrayList("pro.zenroto.lifestory.android.screen.settings.BlackListFragment$$Icicle.users", instance.users);
        return context;
    }
}
