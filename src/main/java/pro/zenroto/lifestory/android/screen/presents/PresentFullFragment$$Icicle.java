/*
 * Saves and restores five fields of a PresentFullFragment in a Bundle, each under a key made of
 * BASE_KEY plus the field name, while a BaseFragment$$Icicle helper handles the inherited state.
 * Saving lets the parent write first and then adds this class's entries. Restoring reads this
 * class's entries first, then passes the same bundle to the parent and returns whatever the parent
 * returns.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;

public class PresentFullFragment$$Icicle implements StateHelper<Bundle> {

    /**
     * Prefixing every key with the full class name keeps these entries apart from other keys in
     * the same bundle; for example, the event is stored under BASE_KEY + "event".
     */
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.presents.PresentFullFragment$$Icicle.";

    private final StateHelper<Bundle> parent;

    public PresentFullFragment$$Icicle() {
        parent = new BaseFragment$$Icicle();
    }

    @Override
    public Bundle restoreInstanceState(Object target, Bundle savedInstanceState) {
        // With no saved bundle nothing is restored and the parent helper is not called, so the
        // fragment keeps its current field values.
        if (savedInstanceState == null) {
            return null;
        }
        final PresentFullFragment t = (PresentFullFragment) target;
        t.event = savedInstanceState.getParcelable(BASE_KEY + "event");
        t.eventId = savedInstanceState.getString(BASE_KEY + "eventId");
        // A missing boolean key reads as false, so a bundle without these entries leaves both
        // flags off.
        t.visibleOptions = savedInstanceState.getBoolean(BASE_KEY + "visibleOptions");
        t.isSurprises = savedInstanceState.getBoolean(BASE_KEY + "isSurprises");
        t.order = savedInstanceState.getParcelable(BASE_KEY + "order");
        Bundle parentState = parent.restoreInstanceState(t, savedInstanceState);
        return parentState;
    }

    @Override
    public Bundle saveInstanceState(Object target, Bundle savedInstanceState) {
        final PresentFullFragment t = (PresentFullFragment) target;
        parent.saveInstanceState(t, savedInstanceState);
        savedInstanceState.putParcelable(BASE_KEY + "event", t.event);
        savedInstanceState.putString(BASE_KEY + "eventId", t.eventId);
        savedInstanceState.putBoolean(BASE_KEY + "visibleOptions", t.visibleOptions);
        savedInstanceState.putBoolean(BASE_KEY + "isSurprises", t.isSurprises);
        savedInstanceState.putParcelable(BASE_KEY + "order", t.order);
        return savedInstanceState;
    }
}
