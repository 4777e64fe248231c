/*
 * Saves and restores the order-details fragment's order plus its back-navigation and reload flags
 * in a Bundle, under keys built from a fixed prefix and the field name, and hands the rest of the
 * fragment's saved state to the base fragment's helper.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.Order;

/** Injects data saved in a {@link Bundle} into an instance of {@link pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment}. */
public class OrderFullInfoFragment$$Icicle
  implements StateHelper<Bundle>
{

  /**
   * Prefix for every key this helper writes, so that, for example, the order is stored under this
   * prefix followed by "order".
   */
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();
  @SuppressWarnings("unchecked")
  @Override public Bundle restoreInstanceState(Object target, Bundle state) {
    // A null state means nothing was saved, so the fields keep their current values and the parent
    // helper is not called.
    if (state == null) {
      return null;
    }
    OrderFullInfoFragment targetClass = (OrderFullInfoFragment) target;
    Bundle bundle = (Bundle) state;
    Bundle wrapped = bundle;
    targetClass.order = (Order) wrapped.getParcelable(BASE_KEY + "order");
    // getBoolean yields false when the key is absent, so a bundle without these keys resets both
    // flags.
    targetClass.enableGoBack = wrapped.getBoolean(BASE_KEY + "enableGoBack");
    targetClass.needReloadOrders = wrapped.getBoolean(BASE_KEY + "needReloadOrders");
    return parent.restoreInstanceState(target, bundle);
  }

  @SuppressWarnings("unchecked")
  @Override public Bundle saveInstanceState(Object target, Bundle state) {
    OrderFullInfoFragment targetClass = (OrderFullInfoFragment) target;
    // The parent writes its keys first and this helper adds its own on top of the same bundle.
    parent.saveInstanceState(target, state);
    Bundle bundle = (Bundle) state;
    Bundle wrapped = bundle;
    wrapped.putParcelable(BASE_KEY + "order", targetClass.order);
    wrapped.putBoolean(BASE_KEY + "enableGoBack", targetClass.enableGoBack);
    wrapped.putBoolean(BASE_KEY + "needReloadOrders", targetClass.needReloadOrders);
    return bundle;
  }
}
