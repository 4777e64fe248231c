/*
 * Saves and restores InviteUsersFragment's users list and order through a Bundle, under keys
 * prefixed with BASE_KEY. Inherited state is passed to the BaseUsersFragment helper.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle;

public class InviteUsersFragment$$Icicle implements StateHelper<Bundle> {

    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.presents.InviteUsersFragment$$Icicle.";

    private final StateHelper<Bundle> parent = new BaseUsersFragment$$Icicle();

    /**
     * A null Bundle returns null and leaves both the fields and the parent untouched. Otherwise
     * users and order are read, then the parent restores its part and its result is returned.
     */
    @Override
    public Bundle restoreInstanceState(Object target, Bundle savedInstanceState) {
        InviteUsersFragment thiz = (InviteUsersFragment) target;
        if (savedInstanceState == null) {
            return null;
        }
        thiz.users = savedInstanceState.getParcelableArrayList(BASE_KEY + "users");
        thiz.order = (Order) savedInstanceState.getParcelable(BASE_KEY + "order");
        return parent.restoreInstanceState(thiz, savedInstanceState);
    }

    /**
     * Parent entries are written before users and order, all into the caller's Bundle.
     */
    @Override
    public Bundle saveInstanceState(Object target, Bundle savedState) {
        InviteUsersFragment thiz = (InviteUsersFragment) target;
        parent.saveInstanceState(thiz, savedState);
        savedState.putParcelableArrayList(BASE_KEY + "users", thiz.users);
        savedState.putParcelable(BASE_KEY + "order", thiz.order);
        return savedState;
    }

}
