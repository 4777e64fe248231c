/*
 * Saves and restores the fragment's friends and followers lists in a Bundle, under keys prefixed
 * with this class's name, and chains to the map base fragment's helper. Saving writes the parent's
 * state first and then both lists. Restoring reads both lists and then hands off to the parent,
 * returning the parent's result. A null bundle on restore returns null and leaves the target
 * untouched.
 */
package pro.zenroto.lifestory.android.screen.friends;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment$$Icicle;

public class FriendsFragment$$Icicle implements StateHelper<Bundle> {

    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.friends.FriendsFragment$$Icicle.";
    private final StateHelper<Bundle> parent;

    public FriendsFragment$$Icicle() {
        parent = new UserMapBaseFragment$$Icicle();
    }

    @Override
    public Bundle restoreInstanceState(Object target, Bundle bundle) {
        FriendsFragment temp = (FriendsFragment) target;
        if (bundle == null) return null;
        temp.friends = bundle.getParcelableArrayList(BASE_KEY + "friends");
        temp.followers = bundle.getParcelableArrayList(BASE_KEY + "followers");
        return parent.restoreInstanceState(target, bundle);
    }

    @Override
    public Bundle saveInstanceState(Object target, Bundle bundle) {
        FriendsFragment temp = (FriendsFragment) target;
        parent.saveInstanceState(target, bundle);
        Bundle bundle1 = bundle;
        bundle1.putParcelableArrayList(BASE_KEY + "friends", temp.friends);
        bundle1.putParcelableArrayList(BASE_KEY + "followers", temp.followers);
        return bundle;
    }
}
