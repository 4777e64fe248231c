/*
 * Saves and restores the basket adapter's event and order fields in an Android Bundle, using keys
 * made of a fixed prefix plus the field name. Saving calls the parent helper first and then writes
 * both parcelables. Restoring reads both back and then hands over to the parent, which here is the
 * library's NO_OP helper.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;

public class AdditionsBasketRvAdapter$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.view.adapters.AdditionsBasketRvAdapter$$Icicle.";
  private final StateHelper<Bundle> parent = (StateHelper<Bundle>) StateHelper.NO_OP;

  public Bundle restoreInstanceState(Object target, Bundle value) {
    // A null Bundle means nothing was saved, so the target keeps its current fields and null is
    // returned.
    if (value == null) {
      return null;
    }
    AdditionsBasketRvAdapter target$ = (AdditionsBasketRvAdapter) target;
    target$.event = (Event) value.getParcelable(BASE_KEY + "event");
    target$.order = (Order) value.getParcelable(BASE_KEY + "order");
    return parent.restoreInstanceState(target, value);
  }

  public Bundle saveInstanceState(Object target, Bundle state) {
    AdditionsBasketRvAdapter target$ = (AdditionsBasketRvAdapter) target;
    parent.saveInstanceState(target, state);
    state.putParcelable(BASE_KEY + "event", target$.event);
    state.putParcelable(BASE_KEY + "order", target$.order);
    return state;
  }
}
