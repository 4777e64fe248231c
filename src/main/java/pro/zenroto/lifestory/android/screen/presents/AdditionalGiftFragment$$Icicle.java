/*
 * Saves and restores the gift and order fields of AdditionalGiftFragment in a Bundle, chaining to
 * the BaseFragment helper for the inherited state. Each key is the class-name prefix plus the
 * field name.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.network.Order;

public class AdditionalGiftFragment$$Icicle implements StateHelper<Bundle> {
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.presents.AdditionalGiftFragment$$Icicle.";
    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    @Override
    public Bundle restoreInstanceState(Object target, Bundle state) {
        // With no saved state, both fields keep their current values and null is returned.
        if (state == null) {
            return null;
        }
        AdditionalGiftFragment filledTarget = (AdditionalGiftFragment) target;
        filledTarget.gift = (Addition) state.getParcelable(BASE_KEY + "gift");
        // The result is assigned straight to the Order field; getParcelable's generic return type
        // infers it without a cast.
        filledTarget.order = state.getParcelable(BASE_KEY + "order");
        return parent.restoreInstanceState(filledTarget, state);
    }

    @Override
    public Bundle saveInstanceState(Object target, Bundle state) {
        AdditionalGiftFragment filledTarget = (AdditionalGiftFragment) target;
        // The parent's entries are written first; restore sets this class's fields before handing
        // over to the parent.
        parent.saveInstanceState(filledTarget, state);
        state.putParcelable(BASE_KEY + "gift", filledTarget.gift);
        state.putParcelable(BASE_KEY + "order", filledTarget.order);
        return state;
    }
}
