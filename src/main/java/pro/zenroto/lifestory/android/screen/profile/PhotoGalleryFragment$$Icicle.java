/*
 * Saves and restores the gallery's images, current page index, set of pending like requests and
 * hide flag in a Bundle, on top of the base fragment helper. Restore fills these fields before
 * delegating to the parent; save lets the parent write first.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

import java.util.HashSet;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class PhotoGalleryFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY =
      "pro.zenroto.lifestory.android.screen.profile.PhotoGalleryFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override public Bundle restoreInstanceState(Object object, Bundle bundle) {
    // A null Bundle leaves the target untouched, so its fields keep the values from the
    // constructor or set.
    if (bundle == null) {
      return null;
    }
    PhotoGalleryFragment target = (PhotoGalleryFragment) object;
    Bundle savedInstanceState = bundle;
    target.images = savedInstanceState.getParcelableArrayList(BASE_KEY + "images");
    // A missing key yields 0 for index and false for hideAll, and null for the list and the set.
    target.index = savedInstanceState.getInt(BASE_KEY + "index");
    // The set is stored as a Serializable, so it comes back untyped and is cast to HashSet.
    target.waitingAnswerSet = (HashSet<Integer>) savedInstanceState.getSerializable(BASE_KEY + "waitingAnswerSet");
    target.hideAll = savedInstanceState.getBoolean(BASE_KEY + "hideAll");
    return parent.restoreInstanceState(target, savedInstanceState);
  }

  @Override public Bundle saveInstanceState(Object object, Bundle bundle) {
    PhotoGalleryFragment target = (PhotoGalleryFragment) object;
    parent.saveInstanceState(target, bundle);
    Bundle outState = bundle;
    outState.putParcelableArrayList(BASE_KEY + "images", target.images);
    outState.putInt(BASE_KEY + "index", target.index);
    outState.putSerializable(BASE_KEY + "waitingAnswerSet", target.waitingAnswerSet);
    outState.putBoolean(BASE_KEY + "hideAll", target.hideAll);
    return outState;
  }
}
