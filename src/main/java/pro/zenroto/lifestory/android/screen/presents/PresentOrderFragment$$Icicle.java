/*
 * Saves and restores the order, event and city fields of PresentOrderFragment in a Bundle, and
 * chains to the BaseFragment helper so the superclass's saved fields travel in the same Bundle.
 * Each value is stored as a Parcelable under BASE_KEY plus the field name, which keeps these keys
 * apart from other helpers' keys.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;

public class PresentOrderFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.presents.PresentOrderFragment$$Icicle.";
  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override
  public Bundle restoreInstanceState(Object obj, Bundle state) {
    PresentOrderFragment target = (PresentOrderFragment) obj;
    // A null Bundle leaves every field untouched, skips the parent and yields null.
    if (state == null) {
      return null;
    }
    target.order = (Order) state.getParcelable(BASE_KEY + "order");
    target.event = (Event) state.getParcelable(BASE_KEY + "event");
    target.city = (City) state.getParcelable(BASE_KEY + "city");
    return parent.restoreInstanceState(target, state);
  }

  @Override
  public Bundle saveInstanceState(Object obj, Bundle state) {
    PresentOrderFragment target = (PresentOrderFragment) obj;
    // The parent writes first, then the three entries are added to the same Bundle, which is
    // returned.
    parent.saveInstanceState(target, state);
    state.putParcelable(BASE_KEY + "order", target.order);
    state.putParcelable(BASE_KEY + "event", target.event);
    state.putParcelable(BASE_KEY + "city", target.city);
    return state;
  }
}
