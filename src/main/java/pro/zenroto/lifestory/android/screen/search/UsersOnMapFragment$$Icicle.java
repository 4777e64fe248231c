/*
 * Saves and restores the users list and the advanced-search flag of UsersOnMapFragment in an
 * Android Bundle under fully qualified string keys, and leaves the rest to the map base fragment's
 * state helper. Saving has the parent write its entries first and then adds this class's two
 * entries. Restoring reads this class's two entries and then passes the same bundle to the parent,
 * returning whatever the parent returns.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment$$Icicle;

@SuppressWarnings("unchecked")
public class UsersOnMapFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment$$Icicle.";
  /**
   * State helper of the base map fragment, chained so that base-class fields travel in the same
   * bundle.
   */
  private final StateHelper<Bundle> parent = new UserMapBaseFragment$$Icicle();

  @Override public Bundle restoreInstanceState(Object target, Bundle savedInstanceState) {
    Bundle bundle;
    // A null bundle means there is no saved state, so neither this class nor the parent restores
    // anything and null is returned.
    if (savedInstanceState == null) {
      bundle = null;
    } else {
      bundle = savedInstanceState;
      ((UsersOnMapFragment) target).users = bundle.getParcelableArrayList("pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment$$Icicle.users");
      ((UsersOnMapFragment) target).isAdvanсedSearch = bundle.getBoolean("pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment$$Icicle.isAdvan\u0441edSearch");
      bundle = parent.restoreInstanceState(target, bundle);
    }
    return bundle;
  }

  @Override public Bundle saveInstanceState(Object target, Bundle bundle) {
    // Parent entries go in first; both sets share one bundle, and their distinct key prefixes keep
    // them from colliding.
    parent.saveInstanceState(target, bundle);
    bundle.putParcelableArrayList("pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment$$Icicle.users", ((UsersOnMapFragment) target).users);
    bundle.putBoolean("pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment$$Icicle.isAdvan\u0441edSearch", ((UsersOnMapFragment) target).isAdvanсedSearch);
    return bundle;
  }
}
