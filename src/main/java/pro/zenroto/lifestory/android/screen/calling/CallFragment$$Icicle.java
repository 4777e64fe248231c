/*
 * Saves and restores CallFragment's userObject and state in a Bundle under keys prefixed with
 * BASE_KEY. It chains to BaseFragment's helper, so the parent's fields are kept as well.
 */
package pro.zenroto.lifestory.android.screen.calling;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.TinyUserObject;

public class CallFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.calling.CallFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override public Bundle restoreInstanceState(Object target,
      Bundle savedInstanceState) {
    CallFragment t = (CallFragment) target;
    // A null bundle means a fresh start: the fields keep their defaults and the parent helper is
    // not called.
    if (savedInstanceState == null) {
      return null;
    }
    t.userObject = (TinyUserObject) savedInstanceState.getParcelable(BASE_KEY + "userObject");
    t.state = (CallingState) savedInstanceState.getSerializable(BASE_KEY + "state");
    return parent.restoreInstanceState(t, (Bundle) savedInstanceState);
  }

  @Override public Bundle saveInstanceState(Object target,
      Bundle savedInstanceState) {
    CallFragment t = (CallFragment) target;
    // Parent state is written first, then this class's two entries. The separate key prefixes keep
    // the two sets apart in one Bundle.
    parent.saveInstanceState(t, (Bundle) savedInstanceState);
    savedInstanceState.putParcelable(BASE_KEY + "userObject", t.userObject);
    savedInstanceState.putSerializable(BASE_KEY + "state", t.state);
    return savedInstanceState;
  }
}
