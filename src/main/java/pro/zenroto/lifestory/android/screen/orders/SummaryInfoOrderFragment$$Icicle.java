/*
 * Saves and restores the order field of SummaryInfoOrderFragment in a Bundle and chains to the
 * BaseFragment helper for the inherited state. The keys are prefixed with this class's full name
 * so they do not clash with other entries in the same Bundle.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.Order;

public class SummaryInfoOrderFragment$$Icicle implements StateHelper<Bundle> {
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.orders.SummaryInfoOrderFragment$$Icicle.";
    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    @Override public Bundle restoreInstanceState(Object target, Bundle state) {
        // A null state means there is nothing to restore; the target is left unchanged and the
        // parent helper is not called.
        if (state == null) {
            return null;
        }
        SummaryInfoOrderFragment filledTarget = (SummaryInfoOrderFragment) target;
        filledTarget.order = (Order) state.getParcelable(BASE_KEY + "order");
        return parent.restoreInstanceState(filledTarget, state);
    }

    @Override public Bundle saveInstanceState(Object target, Bundle state) {
        SummaryInfoOrderFragment filledTarget = (SummaryInfoOrderFragment) target;
        // The parent writes first, then this class adds its own key; restore reads in the opposite
        // order.
        parent.saveInstanceState(filledTarget, state);
        state.putParcelable(BASE_KEY + "order", filledTarget.order);
        return state;
    }
}
