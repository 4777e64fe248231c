/*
 * Saves and restores the invoice fragment's image URL and invoice name in a Bundle, and chains to
 * the base fragment's helper for inherited state.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

/**
 * @see pro.zenroto.lifestory.android.screen.orders.InvoiceFragment
 */
public class InvoiceFragment$$Icicle implements StateHelper<Bundle> {

    /**
     * Prefix for every key written here, so these entries cannot collide with keys written by the
     * parent helper.
     */
    private static final String BASE_KEY =
        "pro.zenroto.lifestory.android.screen.orders.InvoiceFragment$$Icicle.";

    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    @Override public Bundle restoreInstanceState(Object target, Bundle bundle) {
        // With no saved bundle nothing is restored, not even the parent state.
        if (bundle == null) {
            return null;
        }
        InvoiceFragment t = (InvoiceFragment) target;

        t.urlImage = (String) bundle.getString(BASE_KEY + "urlImage");
        t.nameInvoice = (String) bundle.getString(BASE_KEY + "nameInvoice");

        return parent.restoreInstanceState(t, bundle);
    }

    @Override public Bundle saveInstanceState(Object target, Bundle bundle) {
        InvoiceFragment t = (InvoiceFragment) target;

        // Parent state goes in first, then the two strings are added under this class's keys.
        parent.saveInstanceState(t, bundle);
        bundle.putString(BASE_KEY + "urlImage", t.urlImage);
        bundle.putString(BASE_KEY + "nameInvoice", t.nameInvoice);

        return bundle;
    }
}
