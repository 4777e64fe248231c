/*
 * Saves and restores the basket fragment's event and order in a Bundle under keys formed from a
 * class-specific prefix and the field name. Inherited fields are handled by the base fragment's
 * helper, which writes first on save and reads last on restore. A null Bundle on restore returns
 * null without changing the fragment.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;

public class BasketFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.presents.BasketFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override public Bundle restoreInstanceState(Object target, Bundle value) {
    if (value == null) {
      return null;
    }
    BasketFragment o = (BasketFragment)target;
    o.event = (Event) value.getParcelable(BASE_KEY + "event");
    o.order = (Order) value.getParcelable(BASE_KEY + "order");
    // The result of the parent's restore is returned as this method's result.
    return parent.restoreInstanceState(o, value);
  }

  @Override public Bundle saveInstanceState(Object target, Bundle value) {
    BasketFragment o = (BasketFragment)target;
    parent.saveInstanceState(o, value);
    value.putParcelable(BASE_KEY + "event", o.event);
    value.putParcelable(BASE_KEY + "order", o.order);
    return value;
  }
}
