/*
 * Saves and restores the fragment's selected-friends list in a Bundle and hands the rest of the
 * fragment's state to the base fragment's helper.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class SelectPrivateSettingsFragment$$Icicle implements StateHelper<Bundle> {
  /**
   * Prefixing every key with this class name keeps its entries apart from those other helpers
   * write into the same Bundle.
   */
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.settings.SelectPrivateSettingsFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override public Bundle restoreInstanceState(Object target, Bundle state) {
    SelectPrivateSettingsFragment targetT = (SelectPrivateSettingsFragment) target;
    // A null state returns null at once, so neither this field nor the parent's fields are
    // touched.
    if (state == null) {
      return null;
    }
    Bundle wrappedState = state;
    //noinspection unchecked
    targetT.friendsSelected = wrappedState.getParcelableArrayList(BASE_KEY + "friendsSelected");
    return parent.restoreInstanceState(target, wrappedState);
  }

  @Override public Bundle saveInstanceState(Object target, Bundle state) {
    SelectPrivateSettingsFragment targetT = (SelectPrivateSettingsFragment) target;
    // The parent writes its entries first, and this helper then adds its list to the same Bundle
    // and returns it.
    parent.saveInstanceState(target, state);
    Bundle wrappedState = state;
    wrappedState.putParcelableArrayList(BASE_KEY + "friendsSelected", targetT.friendsSelected);
    return wrappedState;
  }
}
