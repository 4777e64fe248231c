/*
 * Saves and restores a CommentOrderFragment's order and event fields through a Bundle, and chains
 * to the BaseFragment helper so that inherited state travels in the same Bundle. Each key is the
 * field name prefixed with BASE_KEY, which scopes it to this class.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;

public class CommentOrderFragment$$Icicle implements StateHelper<Bundle> {

    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.presents.CommentOrderFragment$$Icicle.";

    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    /**
     * On a null Bundle it returns null at once, leaving the fields as they are and not calling the
     * parent. Otherwise it reads its own fields first and returns whatever the parent's restore
     * returns.
     */
    @Override
    public Bundle restoreInstanceState(Object target, Bundle savedInstanceState) {
        CommentOrderFragment thiz = (CommentOrderFragment) target;
        if (savedInstanceState == null) {
            return null;
        }
        thiz.order = (Order) savedInstanceState.getParcelable(BASE_KEY + "order");
        thiz.event = (Event) savedInstanceState.getParcelable(BASE_KEY + "event");
        return parent.restoreInstanceState(thiz, savedInstanceState);
    }

    /**
     * The parent writes its entries first, then order and event go into the same Bundle, which is
     * returned.
     */
    @Override
    public Bundle saveInstanceState(Object target, Bundle savedState) {
        CommentOrderFragment thiz = (CommentOrderFragment) target;
        parent.saveInstanceState(thiz, savedState);
        savedState.putParcelable(BASE_KEY + "order", thiz.order);
        savedState.putParcelable(BASE_KEY + "event", thiz.event);
        return savedState;
    }

}
