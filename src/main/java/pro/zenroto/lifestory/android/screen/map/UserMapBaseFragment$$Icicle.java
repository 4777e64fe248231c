/*
 * Writes four UserMapBaseFragment fields to a Bundle and reads them back, chaining to the
 * BaseUsersFragment helper so the superclass's fields are kept too. Keys are the BASE_KEY prefix
 * plus the field name. Saving writes the parent's fields first and then these four. Restoring
 * reads these four and then delegates to the parent. A null bundle on restore returns null and
 * leaves the target untouched.
 */
package pro.zenroto.lifestory.android.screen.map;

public class UserMapBaseFragment$$Icicle implements icepick.StateHelper<android.os.Bundle> {
  private static final java.lang.String BASE_KEY = "pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment$$Icicle.";
  /**
   * The helper for BaseUsersFragment's own saved fields.
   */
  private final icepick.StateHelper<android.os.Bundle> parent;

  public UserMapBaseFragment$$Icicle() {
    parent = new pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle();
  }

  @Override public android.os.Bundle restoreInstanceState(java.lang.Object object, android.os.Bundle bundle) {
    if (bundle == null) {
      // Nothing was saved, so the fields keep their current values and the parent is not asked.
      return null;
    }
    pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment target = (pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment) object;
    android.os.Bundle wrapped = bundle;
    target.cameraPosition = (com.google.android.gms.maps.model.CameraPosition) wrapped.getParcelable("pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment$$Icicle.cameraPosition");
    target.bundleStateMap = wrapped.getBundle("pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment$$Icicle.bundleStateMap");
    // getBoolean returns false for a missing key, so friendsOnly and disableMap fall back to
    // false; the result is autoboxed into the Boolean field.
    target.friendsOnly = wrapped.getBoolean("pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment$$Icicle.friendsOnly");
    target.disableMap = wrapped.getBoolean("pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment$$Icicle.disableMap");
    return parent.restoreInstanceState(target, bundle);
  }

  @Override public android.os.Bundle saveInstanceState(java.lang.Object object, android.os.Bundle bundle) {
    pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment target = (pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment) object;
    // Parent fields are written first, into the same bundle, so both helpers' entries share one
    // Bundle.
    parent.saveInstanceState(target, bundle);
    android.os.Bundle wrapped = bundle;
    wrapped.putParcelable("pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment$$Icicle.cameraPosition", target.cameraPosition);
    wrapped.putBundle("pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment$$Icicle.bundleStateMap", target.bundleStateMap);
    wrapped.putBoolean("pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment$$Icicle.friendsOnly", target.friendsOnly);
    wrapped.putBoolean("pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment$$Icicle.disableMap", target.disableMap);
    return bundle;
  }
}
