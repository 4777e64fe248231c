/*
 * Copies the fragment's annotated fields into a Bundle and back, each under a key made of a fixed
 * class-name prefix plus the field name. On save the parent helper writes the base fragment's
 * fields first, then this class adds its own; on restore this class reads its fields first, then
 * hands the same Bundle to the parent.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class OrdersFragment$$Icicle implements StateHelper<Bundle> {
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.orders.OrdersFragment$$Icicle.";

    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    @Override public Bundle restoreInstanceState(Object target, Bundle source) {
        // A null source means there is no saved state, so the target keeps its current field
        // values and the parent helper is not called.
        if (source == null) {
            return null;
        }

        OrdersFragment view = (OrdersFragment) target;
        // Keys must match the ones written in saveInstanceState exactly, or the field comes back
        // as null, 0 or false.
        view.invitations = source.getParcelableArrayList(BASE_KEY + "invitations");
        view.orders = source.getParcelableArrayList(BASE_KEY + "orders");
        view.completedOrders = source.getInt(BASE_KEY + "completedOrders");
        view.endedVisible = source.getBoolean(BASE_KEY + "endedVisible");
        view.restoringState = source.getBundle(BASE_KEY + "restoringState");
        return parent.restoreInstanceState(target, source);
    }

    @Override public Bundle saveInstanceState(Object target, Bundle bundle) {
        OrdersFragment view = (OrdersFragment) target;
        parent.saveInstanceState(target, bundle);
        bundle.putParcelableArrayList(BASE_KEY + "invitations", view.invitations);
        bundle.putParcelableArrayList(BASE_KEY + "orders", view.orders);
        bundle.putInt(BASE_KEY + "completedOrders", view.completedOrders);
        bundle.putBoolean(BASE_KEY + "endedVisible", view.endedVisible);
        bundle.putBundle(BASE_KEY + "restoringState", view.restoringState);
        return bundle;
    }
}
