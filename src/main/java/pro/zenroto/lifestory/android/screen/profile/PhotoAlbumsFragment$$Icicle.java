/*
 * Saves and restores the fragment's album list in a Bundle, on top of the base fragment's state
 * helper. Restore reads this class's key and then hands the Bundle to the parent. Save lets the
 * parent write first, then adds its own entry.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class PhotoAlbumsFragment$$Icicle implements StateHelper<Bundle> {
  /**
   * The prefix keeps these keys apart from the ones the parent helper writes.
   */
  private static final String BASE_KEY =
      "pro.zenroto.lifestory.android.screen.profile.PhotoAlbumsFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override public Bundle restoreInstanceState(Object object, Bundle bundle) {
    if (bundle == null) {
      return null;
    }
    PhotoAlbumsFragment target = (PhotoAlbumsFragment) object;
    Bundle savedInstanceState = bundle;
    // A missing key leaves albums null, which the fragment treats as not loaded yet.
    target.albums = savedInstanceState.getParcelableArrayList(BASE_KEY + "albums");
    return parent.restoreInstanceState(target, savedInstanceState);
  }

  @Override public Bundle saveInstanceState(Object object, Bundle bundle) {
    PhotoAlbumsFragment target = (PhotoAlbumsFragment) object;
    parent.saveInstanceState(target, bundle);
    Bundle outState = bundle;
    outState.putParcelableArrayList(BASE_KEY + "albums", target.albums);
    return outState;
  }
}
