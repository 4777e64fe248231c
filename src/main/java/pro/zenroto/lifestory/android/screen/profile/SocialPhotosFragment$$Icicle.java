/*
 * Saves and restores SocialPhotosFragment's photos and selectedPhotos lists in a Bundle under keys
 * prefixed with this class's full name, following Icepick's StateHelper contract. It chains to the
 * BasePhotoSelectFragment helper for inherited state. Saving writes the parent's state first and
 * then these lists; restoring reads these lists first and then returns whatever the parent
 * returns.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

public class SocialPhotosFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.SocialPhotosFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BasePhotoSelectFragment$$Icicle();


  @Override
  public Bundle restoreInstanceState(Object obj, Bundle state) {
    SocialPhotosFragment target = (SocialPhotosFragment) obj;
    // A null bundle means nothing was saved, so the fields keep their initial values and the
    // parent is not called.
    if (state == null) {
      return null;
    }
    Bundle bundle = state;
    target.photos = bundle.getParcelableArrayList("pro.zenroto.lifestory.android.screen.profile.SocialPhotosFragment$$Icicle.photos");
    target.selectedPhotos = bundle.getParcelableArrayList("pro.zenroto.lifestory.android.screen.profile.SocialPhotosFragment$$Icicle.selectedPhotos");
    return parent.restoreInstanceState(target, bundle);
  }

  @Override
  public Bundle saveInstanceState(Object obj, Bundle state) {
    SocialPhotosFragment target = (SocialPhotosFragment) obj;
    parent.saveInstanceState(target, state);
    Bundle bundle = state;
    bundle.putParcelableArrayList("pro.zenroto.lifestory.android.screen.profile.SocialPhotosFragment$$Icicle.photos", target.photos);
    bundle.putParcelableArrayList("pro.zenroto.lifestory.android.screen.profile.SocialPhotosFragment$$Icicle.selectedPhotos", target.selectedPhotos);
    return bundle;
  }
}
