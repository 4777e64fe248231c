/*
 * Copies the fragment's annotated state fields into a Bundle and back. Keys are prefixed with this
 * class's qualified name, and each call chains to the base fragment's helper, so both levels share
 * one Bundle. Saving writes the parent's entries first. Restoring reads these fields and then
 * hands the Bundle to the parent.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.data.EventsFilter;
import pro.zenroto.lifestory.android.network.ServerApi;

public class CatalogPresentsFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment$$Icicle.";
  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override
  public Bundle restoreInstanceState(Object obj, Bundle savedInstanceState) {
    CatalogPresentsFragment target = (CatalogPresentsFragment) obj;
    // With no saved Bundle nothing is read, and the parent is not consulted, so the fields keep
    // whatever values they already held.
    if (savedInstanceState == null) {
      return null;
    }
    target.presents = savedInstanceState.getParcelableArrayList(BASE_KEY + "presents");
    target.eventsFilter = (EventsFilter) savedInstanceState.getParcelable(BASE_KEY + "eventsFilter");
    target.typesEvents = savedInstanceState.getParcelableArrayList(BASE_KEY + "typesEvents");
    target.eventType = (ServerApi.EventType) savedInstanceState.getSerializable(BASE_KEY + "eventType");
    // getBoolean yields false when the key is absent.
    target.isWhite = savedInstanceState.getBoolean(BASE_KEY + "isWhite");
    return parent.restoreInstanceState(target, savedInstanceState);
  }

  @Override
  public Bundle saveInstanceState(Object obj, Bundle outState) {
    CatalogPresentsFragment target = (CatalogPresentsFragment) obj;
    parent.saveInstanceState(target, outState);
    outState.putParcelableArrayList(BASE_KEY + "presents", target.presents);
    outState.putParcelable(BASE_KEY + "eventsFilter", target.eventsFilter);
    outState.putParcelableArrayList(BASE_KEY + "typesEvents", target.typesEvents);
    outState.putSerializable(BASE_KEY + "eventType", target.eventType);
    outState.putBoolean(BASE_KEY + "isWhite", target.isWhite);
    return outState;
  }
}
