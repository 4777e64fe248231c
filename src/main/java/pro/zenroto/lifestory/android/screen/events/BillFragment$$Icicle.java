/*
 * Keeps BillFragment's city across state loss. The city is saved as a Parcelable under BASE_KEY
 * plus "city", after the BaseFragment helper has written its own entries.
 */
package pro.zenroto.lifestory.android.screen.events;

public class BillFragment$$Icicle implements icepick.StateHelper<android.os.Bundle>
{
  private static final java.lang.String BASE_KEY = "pro.zenroto.lifestory.android.screen.events.BillFragment$$Icicle.";
  
  @Override
  public android.os.Bundle restoreInstanceState(Object obj, android.os.Bundle state)
  {
    pro.zenroto.lifestory.android.screen.events.BillFragment target = (pro.zenroto.lifestory.android.screen.events.BillFragment) obj;
    // Without a Bundle nothing is restored and null is returned; otherwise the city is read back
    // and the parent helper restores the rest.
    if (state == null) {
      return null;
    }
    //noinspection unchecked
    target.city = (pro.zenroto.lifestory.android.network.City) state.getParcelable(BASE_KEY + "city");
    return parent.restoreInstanceState(target, state);
  }

  @Override
  public android.os.Bundle saveInstanceState(Object obj, android.os.Bundle state)
  {
    pro.zenroto.lifestory.android.screen.events.BillFragment target = (pro.zenroto.lifestory.android.screen.events.BillFragment) obj;
    parent.saveInstanceState(target, state);
    state.putParcelable(BASE_KEY + "city", target.city);
    return state;
  }

  private final icepick.StateHelper<android.os.Bundle> parent = new pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle();
}
