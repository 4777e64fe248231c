/*
 * Saves and restores BaseUsersFragment's selected set under a key prefixed with this class's name,
 * then chains to BaseFragment's helper. The set travels as a Serializable, so its TinyUserObject
 * elements must be serializable, and restoring casts the stored value back to HashSet.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.os.Bundle;

import icepick.StateHelper;

import java.util.HashSet;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.TinyUserObject;

public class BaseUsersFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();


  @Override
  public Bundle restoreInstanceState(Object obj, Bundle state) {
    BaseUsersFragment target = (BaseUsersFragment) obj;
    // With no saved bundle, selected keeps its empty initial set and the parent helper is skipped.
    if (state == null) {
      return null;
    }
    Bundle bundle = state;
    target.selected = (HashSet<TinyUserObject>) bundle.getSerializable("pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle.selected");
    return parent.restoreInstanceState(target, bundle);
  }

  @Override
  public Bundle saveInstanceState(Object obj, Bundle state) {
    BaseUsersFragment target = (BaseUsersFragment) obj;
    parent.saveInstanceState(target, state);
    Bundle bundle = state;
    bundle.putSerializable("pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle.selected", target.selected);
    return bundle;
  }
}
