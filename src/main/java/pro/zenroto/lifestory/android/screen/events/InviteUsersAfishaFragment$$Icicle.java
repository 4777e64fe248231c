/*
 * Saves and restores the invite screen's friend list, selection, order, request body and type in a
 * Bundle, and chains to BaseFragment$$Icicle so the base fragment's state is handled too. On save
 * the parent writes first, then these fields are written. On restore these fields are read first,
 * and the parent's result is returned.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.Film;
import pro.zenroto.lifestory.android.network.OrderingDataRambler;
import pro.zenroto.lifestory.android.network.RamblerOrder;

public class InviteUsersAfishaFragment$$Icicle implements StateHelper<Bundle> {
  /**
   * Every key carries the full class name as a prefix, so these entries cannot collide with keys
   * the parent helper or other fragments put in the same Bundle.
   */
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.events.InviteUsersAfishaFragment$$Icicle.";
  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override
  public Bundle restoreInstanceState(Object obj, Bundle state) {
    InviteUsersAfishaFragment target = (InviteUsersAfishaFragment) obj;
    // A null Bundle means nothing was saved, so the fields keep their current values and the
    // parent is never asked.
    if (state == null) {
      return null;
    }
    target.users = state.getParcelableArrayList(BASE_KEY + "users");
    target.selected = state.getParcelableArrayList(BASE_KEY + "selected");
    target.order = (RamblerOrder) state.getParcelable(BASE_KEY + "order");
    target.orderingDataRambler = (OrderingDataRambler) state.getParcelable(BASE_KEY + "orderingDataRambler");
    // The type was written with putSerializable rather than as a Parcelable, so it is read back
    // the same way and cast.
    target.type = (Film.Type) state.getSerializable(BASE_KEY + "type");
    return parent.restoreInstanceState(target, state);
  }

  @Override
  public Bundle saveInstanceState(Object obj, Bundle state) {
    InviteUsersAfishaFragment target = (InviteUsersAfishaFragment) obj;
    parent.saveInstanceState(target, state);
    state.putParcelableArrayList(BASE_KEY + "users", target.users);
    state.putParcelableArrayList(BASE_KEY + "selected", target.selected);
    state.putParcelable(BASE_KEY + "order", target.order);
    state.putParcelable(BASE_KEY + "orderingDataRambler", target.orderingDataRambler);
    state.putSerializable(BASE_KEY + "type", target.type);
    return state;
  }
}
