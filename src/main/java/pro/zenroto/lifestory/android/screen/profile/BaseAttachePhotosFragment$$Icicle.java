/*
 * Saves and restores BaseAttachePhotosFragment's attachedPhotos in a Bundle for Icepick, and nests
 * BaseFragment$$Icicle so the base fragment's state shares the same Bundle. Saving runs the parent
 * first and then stores the photos as a Parcelable. Restoring reads the photos first and then
 * delegates to the parent.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.screen.messages.AttachedPhotos;

public class BaseAttachePhotosFragment$$Icicle implements StateHelper<Bundle> {
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment$$Icicle.";
    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    public Bundle restoreInstanceState(Object thing, Bundle bundle) {
        // Without a Bundle nothing is touched, so the field keeps its initial empty AttachedPhotos
        // and the parent is not called.
        if (bundle == null) {
            return null;
        }
        pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment target = (pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment) thing;
        // getParcelable returns null when the key is absent, and that null is assigned as is. The
        // key must match the one used when saving.
        target.attachedPhotos = (pro.zenroto.lifestory.android.screen.messages.AttachedPhotos) bundle.getParcelable("pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment$$Icicle.attachedPhotos");
        return parent.restoreInstanceState(target, bundle);
    }

    public Bundle saveInstanceState(Object thing, Bundle bundle) {
        pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment target = (pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment) thing;
        parent.saveInstanceState(target, bundle);
        bundle.putParcelable("pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment$$Icicle.attachedPhotos", target.attachedPhotos);
        return bundle;
    }
}
