/*
 * Saves and restores the fragment's gifts list, category id, order, event and sort direction to
 * and from an Android Bundle for Icepick. It chains to the BaseFragment helper, so the base class
 * fields travel in the same Bundle.
 */
package pro.zenroto.lifestory.android.screen.presents;

import icepick.StateHelper;

public class AdditionalGiftsFragment$$Icicle implements StateHelper<android.os.Bundle>  {
  /**
   * Every key starts with this prefix, as in BASE_KEY + "sortType", so these entries do not
   * collide with other keys stored in the same Bundle.
   */
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.presents.AdditionalGiftsFragment$$Icicle.";
  private final StateHelper<android.os.Bundle> parent = new pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle();
  public android.os.Bundle restoreInstanceState(Object object,
      android.os.Bundle savedInstanceState) {
    // With no saved state nothing is read and null is returned, leaving the fields as they were.
    if (savedInstanceState == null) {
      return null;
    }
    pro.zenroto.lifestory.android.screen.presents.AdditionalGiftsFragment target = (pro.zenroto.lifestory.android.screen.presents.AdditionalGiftsFragment) object;
    target.gifts = savedInstanceState.getParcelableArrayList(BASE_KEY + "gifts");
    target.idGroup = (java.lang.String) savedInstanceState.getString(BASE_KEY + "idGroup");
    target.order = (pro.zenroto.lifestory.android.network.Order) savedInstanceState.getParcelable(BASE_KEY + "order");
    target.event = (pro.zenroto.lifestory.android.network.Event) savedInstanceState.getParcelable(BASE_KEY + "event");
    // getInt yields 0 when the key is absent, which matches the field's default of 0.
    target.sortType = (int) savedInstanceState.getInt(BASE_KEY + "sortType");
    return parent.restoreInstanceState(target, savedInstanceState);
  }

  public android.os.Bundle saveInstanceState(Object object, android.os.Bundle outState) {
    // On save the parent writes its fields first; on restore this class reads its own fields and
    // then lets the parent restore.
    parent.saveInstanceState(object, outState);
    pro.zenroto.lifestory.android.screen.presents.AdditionalGiftsFragment target = (pro.zenroto.lifestory.android.screen.presents.AdditionalGiftsFragment) object;
    outState.putParcelableArrayList(BASE_KEY + "gifts", target.gifts);
    outState.putString(BASE_KEY + "idGroup", target.idGroup);
    outState.putParcelable(BASE_KEY + "order", target.order);
    outState.putParcelable(BASE_KEY + "event", target.event);
    outState.putInt(BASE_KEY + "sortType", target.sortType);
    return outState;
  }
}
