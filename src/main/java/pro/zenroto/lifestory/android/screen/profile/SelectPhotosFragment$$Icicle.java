/*
 * Saves and restores a SelectPhotosFragment's full list of image files and the user's selected
 * subset in a Bundle as parcelable lists, under keys prefixed with this class's full name. It
 * chains to the BasePhotoSelectFragment helper so inherited state shares the same Bundle.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

public class SelectPhotosFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.SelectPhotosFragment$$Icicle.";
  private final StateHelper<Bundle> parent = new BasePhotoSelectFragment$$Icicle();

  @Override public Bundle restoreInstanceState(Object target, Bundle savedInstanceState) {
    // A null Bundle restores nothing and returns null, leaving the fields as they were.
    if (savedInstanceState == null) {
      return null;
    }
    SelectPhotosFragment target$ = (SelectPhotosFragment) target;
    target$.files = savedInstanceState.getParcelableArrayList(BASE_KEY + "files");
    // The restored list replaces the fragment's initial empty selectedParts; a Bundle missing this
    // key yields null.
    target$.selectedParts = savedInstanceState.getParcelableArrayList(BASE_KEY + "selectedParts");
    return parent.restoreInstanceState(target, savedInstanceState);
  }

  @Override public Bundle saveInstanceState(Object target, Bundle outState) {
    SelectPhotosFragment target$ = (SelectPhotosFragment) target;
    // Parent state is written first, while restore reads this class's keys before delegating.
    parent.saveInstanceState(target, outState);
    outState.putParcelableArrayList(BASE_KEY + "files", target$.files);
    outState.putParcelableArrayList(BASE_KEY + "selectedParts", target$.selectedParts);
    return outState;
  }
}
