/*
 * Saves and restores the four @Icicle fields of BillCatalogFragment in an Android Bundle, each
 * under BASE_KEY plus the field name. It chains to the BaseFragment helper so the superclass's
 * fields travel in the same Bundle.
 */
package pro.zenroto.lifestory.android.screen.events;

public class BillCatalogFragment$$Icicle implements icepick.StateHelper<android.os.Bundle>
{
  private static final java.lang.String BASE_KEY = "pro.zenroto.lifestory.android.screen.events.BillCatalogFragment$$Icicle.";
  
  @Override
  public android.os.Bundle restoreInstanceState(Object obj, android.os.Bundle state)
  {
    pro.zenroto.lifestory.android.screen.events.BillCatalogFragment target = (pro.zenroto.lifestory.android.screen.events.BillCatalogFragment) obj;
    // With no saved state nothing is restored, not even the parent's fields, and null is returned.
    if (state == null) {
      return null;
    }
    //noinspection unchecked
    target.type = (pro.zenroto.lifestory.android.network.Film.Type) state.getSerializable(BASE_KEY + "type");
    //noinspection unchecked
    target.city = (pro.zenroto.lifestory.android.network.City) state.getParcelable(BASE_KEY + "city");
    //noinspection unchecked
    target.bill = state.getParcelableArrayList(BASE_KEY + "bill");
    // getBoolean gives false when the key is absent, so a Bundle without this entry restores
    // isWhite as false.
    target.isWhite = state.getBoolean(BASE_KEY + "isWhite");
    return parent.restoreInstanceState(target, state);
  }

  @Override
  public android.os.Bundle saveInstanceState(Object obj, android.os.Bundle state)
  {
    pro.zenroto.lifestory.android.screen.events.BillCatalogFragment target = (pro.zenroto.lifestory.android.screen.events.BillCatalogFragment) obj;
    // Superclass state goes into the same Bundle, which is returned after this class's four
    // entries are added.
    parent.saveInstanceState(target, state);
    state.putSerializable(BASE_KEY + "type", target.type);
    state.putParcelable(BASE_KEY + "city", target.city);
    state.putParcelableArrayList(BASE_KEY + "bill", target.bill);
    state.putBoolean(BASE_KEY + "isWhite", target.isWhite);
    return state;
  }

  private final icepick.StateHelper<android.os.Bundle> parent = new pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle();
}
