/*
 * Writes the fragment's event, order and list of addition types into a Bundle, and reads them
 * back, each under a key made of a class-specific prefix plus the field name. Fields inherited
 * from the base fragment are handled by the base class's helper. On save the parent writes first.
 * On restore, a null Bundle returns null at once without touching the fragment or the parent.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;

public class AdditionsFragment$$Icicle implements StateHelper<Bundle> {
  /**
   * The fully qualified prefix keeps these keys apart from keys written by other helpers into the
   * same Bundle, including the parent's.
   */
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.presents.AdditionsFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override public Bundle restoreInstanceState(Object target, Bundle value) {
    if (value == null) {
      return null;
    }
    AdditionsFragment o = (AdditionsFragment)target;
    o.event = (Event) value.getParcelable(BASE_KEY + "event");
    o.order = (Order) value.getParcelable(BASE_KEY + "order");
    o.typesAdditions = value.getParcelableArrayList(BASE_KEY + "typesAdditions");
    // The parent restores inherited fields last, and its returned Bundle becomes this method's
    // result.
    return parent.restoreInstanceState(o, value);
  }

  @Override public Bundle saveInstanceState(Object target, Bundle value) {
    AdditionsFragment o = (AdditionsFragment)target;
    parent.saveInstanceState(o, value);
    value.putParcelable(BASE_KEY + "event", o.event);
    value.putParcelable(BASE_KEY + "order", o.order);
    value.putParcelableArrayList(BASE_KEY + "typesAdditions", o.typesAdditions);
    return value;
  }
}
