/*
 * Saves and restores a BasePhotoSelectFragment's singleChoose flag in a Bundle, and chains to the
 * BaseFragment helper so base-class state travels in the same Bundle.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class BasePhotoSelectFragment$$Icicle implements StateHelper<Bundle> {
  /**
   * Every key is this prefix plus a field name, which keeps this class's entries apart from others
   * in the shared Bundle.
   */
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.BasePhotoSelectFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override
  public Bundle restoreInstanceState(Object object, Bundle bundle) {
    // A null Bundle means there is no saved state, so the fragment is left untouched and the
    // parent helper is not called.
    if (bundle == null) return null;
    BasePhotoSelectFragment target = (BasePhotoSelectFragment) object;
    target.singleChoose = bundle.getBoolean(BASE_KEY + "singleChoose");

    return parent.restoreInstanceState(target, bundle);
  }

  @Override
  public Bundle saveInstanceState(Object object, Bundle bundle) {
    BasePhotoSelectFragment target = (BasePhotoSelectFragment) object;
    parent.saveInstanceState(target, bundle);

    bundle.putBoolean(BASE_KEY + "singleChoose", target.singleChoose);

    return bundle;
  }
}
