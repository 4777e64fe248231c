/*
 * Saves and restores the order, idGoing and going fields of an OrderFullFragment in a Bundle for
 * Icepick, and chains to the BaseFragment helper so the base class's state goes into the same
 * Bundle. Saving runs the parent helper first and then writes this class's three keys. Restoring
 * with a null Bundle returns null and leaves the target and the parent untouched.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.FullOrderInvitation;

public class OrderFullFragment$$Icicle implements StateHelper<Bundle> {
  /**
   * Every key is this prefix plus the field name, so the order is stored under the prefix followed
   * by "order".
   */
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.orders.OrderFullFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override
  public Bundle restoreInstanceState(Object target, Bundle bundle) {
    if (bundle == null) {
      return null;
    }
    OrderFullFragment filledTarget = (OrderFullFragment) target;
    filledTarget.order = (FullOrderInvitation) bundle.getParcelable(BASE_KEY + "order");
    filledTarget.idGoing = bundle.getString(BASE_KEY + "idGoing");
    // If the key is missing, getBoolean returns false, so going falls back to false.
    filledTarget.going = bundle.getBoolean(BASE_KEY + "going");
    return parent.restoreInstanceState(target, bundle);
  }

  @Override
  public Bundle saveInstanceState(Object target, Bundle bundle) {
    OrderFullFragment filledTarget = (OrderFullFragment) target;
    parent.saveInstanceState(target, bundle);
    bundle.putParcelable(BASE_KEY + "order", filledTarget.order);
    bundle.putString(BASE_KEY + "idGoing", filledTarget.idGoing);
    bundle.putBoolean(BASE_KEY + "going", filledTarget.going);
    return bundle;
  }
}
