/*
 * Saves and restores SignInFragment's restoringState bundle through Icepick, and chains to
 * BaseFragment's helper so inherited state shares the same Bundle. Saving runs the parent first
 * and then writes the field. Restoring reads the field first and then passes the Bundle to the
 * parent.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class SignInFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.welcome.screen.SignInFragment$$Icicle.";
  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override
  public Bundle restoreInstanceState(Object target, Bundle bundle) {
    // A null bundle means nothing was saved, so restoringState keeps its current value and the
    // parent helper is never consulted.
    if (bundle == null) return null;
    SignInFragment object = (SignInFragment) target;
    Bundle restoredBundle = bundle;
    object.restoringState = restoredBundle.getBundle("pro.zenroto.lifestory.android.welcome.screen.SignInFragment$$Icicle.restoringState");
    // The value returned is whatever the parent helper gives back, not the bundle read above.
    restoredBundle = parent.restoreInstanceState(target, bundle);
    return restoredBundle;
  }

  @Override
  public Bundle saveInstanceState(Object target, Bundle state) {
    SignInFragment object = (SignInFragment) target;
    parent.saveInstanceState(target, state);
    Bundle newState = state;
    newState.putBundle("pro.zenroto.lifestory.android.welcome.screen.SignInFragment$$Icicle.restoringState", object.restoringState);
    return newState;
  }
}
