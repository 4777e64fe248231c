/*
 * Saves and restores GlobalSearchFragment's results list and lastQuery string in a Bundle under
 * keys prefixed with this class's name, then chains to BaseFragment's helper. Saving writes parent
 * state first; restoring reads these two fields first and then returns the parent's result.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class GlobalSearchFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.search.GlobalSearchFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();


  @Override
  public Bundle restoreInstanceState(Object obj, Bundle state) {
    GlobalSearchFragment target = (GlobalSearchFragment) obj;
    // A null bundle leaves results null and lastQuery at its empty-string default.
    if (state == null) {
      return null;
    }
    Bundle bundle = state;
    target.results = bundle.getParcelableArrayList("pro.zenroto.lifestory.android.screen.search.GlobalSearchFragment$$Icicle.results");
    target.lastQuery = bundle.getString("pro.zenroto.lifestory.android.screen.search.GlobalSearchFragment$$Icicle.lastQuery");
    return parent.restoreInstanceState(target, bundle);
  }

  @Override
  public Bundle saveInstanceState(Object obj, Bundle state) {
    GlobalSearchFragment target = (GlobalSearchFragment) obj;
    parent.saveInstanceState(target, state);
    Bundle bundle = state;
    bundle.putParcelableArrayList("pro.zenroto.lifestory.android.screen.search.GlobalSearchFragment$$Icicle.results", target.results);
    bundle.putString("pro.zenroto.lifestory.android.screen.search.GlobalSearchFragment$$Icicle.lastQuery", target.lastQuery);
    return bundle;
  }
}
