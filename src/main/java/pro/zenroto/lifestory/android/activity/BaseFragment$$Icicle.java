/*
 * Writes BaseFragment's query and isSearching fields into a Bundle and reads them back, under keys
 * made of BASE_KEY followed by the field name. Restore does nothing and returns null for a null
 * bundle. Save and restore both call the no-op parent, and save calls it before writing its own
 * keys.
 */
package pro.zenroto.lifestory.android.activity;

import android.os.Bundle;

import icepick.StateHelper;

public class BaseFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle.";
  private final StateHelper<Bundle> parent = StateHelper.NO_OP;
  @Override public Bundle restoreInstanceState(Object object, Bundle state) {
    BaseFragment target = (BaseFragment) object;
    if (state == null) {
      return null;
    }
    Bundle savedInstanceState = state;
    target.query = savedInstanceState.getString(BASE_KEY + "query");
    // A missing key reads as false.
    target.isSearching = savedInstanceState.getBoolean(BASE_KEY + "isSearching");
    return parent.restoreInstanceState(target, savedInstanceState);
  }

  @Override public Bundle saveInstanceState(Object object, Bundle state) {
    BaseFragment target = (BaseFragment) object;
    parent.saveInstanceState(target, state);
    Bundle outState = state;
    outState.putString(BASE_KEY + "query", target.query);
    outState.putBoolean(BASE_KEY + "isSearching", target.isSearching);
    return outState;
  }
}
