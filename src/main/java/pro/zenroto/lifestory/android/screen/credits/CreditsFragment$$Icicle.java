/*
 * Saves and restores CreditsFragment's history list and credit count in a Bundle, chaining to the
 * BaseFragment helper so the parent's fields travel in the same Bundle.
 */
package pro.zenroto.lifestory.android.screen.credits;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class CreditsFragment$$Icicle implements StateHelper<Bundle> {

  /**
   * Prefixes every key so these entries do not clash with keys the parent helper writes into the
   * shared Bundle.
   */
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.credits.CreditsFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  public Bundle restoreInstanceState(final Object target, final Bundle state) {
    CreditsFragment targetObject = (CreditsFragment) target;
    // With no saved state, the fields keep their current values and the parent helper is not
    // called either.
    if (state == null) {
      return null;
    }
    Bundle savedInstanceState = state;
    targetObject.items = savedInstanceState.getParcelableArrayList(BASE_KEY + "items");
    targetObject.creditsCount = savedInstanceState.getInt(BASE_KEY + "creditsCount");
    final Bundle parentState = parent.restoreInstanceState(target, savedInstanceState);
    return parentState;
  }

  public Bundle saveInstanceState(final Object target, Bundle state) {
    CreditsFragment targetObject = (CreditsFragment) target;
    // The parent writes first, then this class adds its two keys to the same Bundle it returns.
    parent.saveInstanceState(target, state);
    Bundle savedInstanceState = state;
    savedInstanceState.putParcelableArrayList(BASE_KEY + "items", targetObject.items);
    savedInstanceState.putInt(BASE_KEY + "creditsCount", targetObject.creditsCount);
    return savedInstanceState;
  }
}
