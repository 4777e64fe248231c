/*
 * Saves and restores ListFriendsPrivateFragment's filteredUsers list and filterForName text in an
 * Android Bundle. It delegates to the BaseFragment helper for inherited state. On restore, a null
 * bundle returns null without touching the fragment. Otherwise both fields are assigned before the
 * parent restores. On save, the parent writes first, then the two entries are added to the same
 * bundle.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

// Gen'd code. Do not modify!
public class ListFriendsPrivateFragment$$Icicle
implements StateHelper<Bundle> {

    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.settings.ListFriendsPrivateFragment$$Icicle.";
    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    public Bundle restoreInstanceState(Object target, Bundle savedState) {
        if (savedState == null) {
            return null;
        }
        ListFriendsPrivateFragment instance = (ListFriendsPrivateFragment) target;
        Bundle bundle = savedState;
        instance.filteredUsers = bundle.getParcelableArrayList("pro.zenroto.lifestory.android.screen.settings.ListFriendsPrivateFragment$$Icicle.filteredUsers");
        // filterForName can be saved as null when no search text has arrived, and it restores as
        // null.
        instance.filterForName = bundle.getString("pro.zenroto.lifestory.android.screen.settings.ListFriendsPrivateFragment$$Icicle.filterForName");
        return parent.restoreInstanceState(instance, savedState);
    }

    public Bundle saveInstanceState(Object target, Bundle context) {
        ListFriendsPrivateFragment instance = (ListFriendsPrivateFragment) target;
        parent.saveInstanceState(instance, context);
        Bundle bundle = context;
        bundle.putParcelableArrayList("pro.zenroto.lifestory.android.screen.settings.ListFriendsPrivateFragment$$Icicle.filteredUsers", instance.filteredUsers);
        // Each key is BASE_KEY plus the field name, so renaming a field changes its key and
        // earlier saved values stop matching.
        bundle.putString("pro.zenroto.lifestory.android.screen.settings.ListFriendsPrivateFragment$$Icicle.filterForName", instance.filterForName);
        return context;
    }
}
