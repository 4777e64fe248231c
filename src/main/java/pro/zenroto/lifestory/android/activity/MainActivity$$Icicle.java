/*
 * Copies MainActivity's waitShowing flag and existingCalls set into a Bundle and back, under keys
 * that start with BASE_KEY, and hands the same Bundle to BaseActivity$$Icicle so the base class's
 * state is saved and restored alongside.
 */
package pro.zenroto.lifestory.android.activity;

import android.os.Bundle;

import icepick.StateHelper;

import java.util.HashSet;

public class MainActivity$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.activity.MainActivity$$Icicle.";

  private final StateHelper<Bundle> parent;

  public MainActivity$$Icicle() {
    parent = new BaseActivity$$Icicle();
  }

  @Override public Bundle restoreInstanceState(Object target, Bundle state) {
    // A null Bundle means there is no saved state, so nothing is restored and the parent helper is
    // not called either.
    if (state == null) {
      return null;
    }
    MainActivity inst = (MainActivity) target;
    Bundle savedInstanceState = state;
    inst.waitShowing = savedInstanceState.getBoolean(BASE_KEY + "waitShowing");
    inst.existingCalls = (HashSet<String>) savedInstanceState.getSerializable(BASE_KEY + "existingCalls");
    return parent.restoreInstanceState(inst, savedInstanceState);
  }

  @Override public Bundle saveInstanceState(Object target, Bundle state) {
    MainActivity inst = (MainActivity) target;
    // The parent's entries are written first, and then this class's two keys are added to the same
    // Bundle.
    parent.saveInstanceState(inst, state);
    Bundle savedInstanceState = state;
    savedInstanceState.putBoolean(BASE_KEY + "waitShowing", inst.waitShowing);
    savedInstanceState.putSerializable(BASE_KEY + "existingCalls", inst.existingCalls);
    return savedInstanceState;
  }
}
