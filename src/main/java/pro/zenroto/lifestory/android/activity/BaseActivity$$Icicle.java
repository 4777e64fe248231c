/*
 * Icepick state helper for BaseActivity that copies the imageCaptureData bundle into and out of
 * the saved-state Bundle. The key is the class name prefix plus the field name. The parent is a
 * no-op, so only this one field is handled.
 */
package pro.zenroto.lifestory.android.activity;

import android.os.Bundle;

import icepick.StateHelper;

public class BaseActivity$$Icicle implements StateHelper<Bundle> {
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.activity.BaseActivity$$Icicle.";
    private final StateHelper<Bundle> parent = StateHelper.NO_OP;

    @Override public Bundle restoreInstanceState(Object o, Bundle bundle) {
        // A null bundle, as on a first launch, returns at once. The field then keeps its default
        // null.
        if (bundle == null) {
            return null;
        }
        BaseActivity target = (BaseActivity) o;
        {
            Bundle savedInstanceState = bundle;
            target.imageCaptureData = savedInstanceState.getBundle(BASE_KEY + "imageCaptureData");
        }
        return parent.restoreInstanceState(target, bundle);
    }

    @Override public Bundle saveInstanceState(Object o, Bundle bundle) {
        BaseActivity target = (BaseActivity) o;
        // The parent writes before this class and reads after it. Here that changes nothing,
        // because the parent is a no-op.
        parent.saveInstanceState(target, bundle);
        {
            Bundle outState = bundle;
            outState.putBundle(BASE_KEY + "imageCaptureData", target.imageCaptureData);
        }
        return bundle;
    }
}
