/*
 * Copies FilmFragment's saved fields into and out of a Bundle through Icepick's StateHelper,
 * storing each field under BASE_KEY plus the field name. Saving runs the BaseFragment helper first
 * and then writes this class's fields into the same bundle. Restoring reads this class's fields
 * first and then hands the same bundle to the parent helper, returning whatever the parent
 * returns. A null bundle on restore leaves the fragment unchanged and skips the parent as well.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.os.Bundle;

import icepick.StateHelper;

import java.util.Date;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.Film;
import pro.zenroto.lifestory.android.network.FilmParticipants;
import pro.zenroto.lifestory.android.network.OrderingDataRambler;
import pro.zenroto.lifestory.android.network.RamblerOrder;

public class FilmFragment$$Icicle implements StateHelper<Bundle> {
  /**
   * Class-qualified prefix that keeps these keys apart from the parent helper's keys in the shared
   * bundle, e.g. the film is stored under BASE_KEY + "film".
   */
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.events.FilmFragment$$Icicle.";

  private final StateHelper<Bundle> parent;

  public FilmFragment$$Icicle() {
    this.parent = new BaseFragment$$Icicle();
  }

  @Override
  public Bundle restoreInstanceState(Object o, Bundle bundle) {
    FilmFragment target = (FilmFragment) o;
    // A null bundle means no state was saved, so the fields keep their current values and the
    // parent restore is not run.
    if (bundle == null) {
      return null;
    }
    target.film = (Film) bundle.getParcelable(BASE_KEY + "film");
    target.ramblerOrder = (RamblerOrder) bundle.getParcelable(BASE_KEY + "ramblerOrder");
    target.participants = (FilmParticipants) bundle.getParcelable(BASE_KEY + "participants");
    target.dateSelected = (Date) bundle.getSerializable(BASE_KEY + "dateSelected");
    target.cityId = bundle.getString(BASE_KEY + "cityId");
    target.orderingDataRambler = (OrderingDataRambler) bundle.getParcelable(BASE_KEY + "orderingDataRambler");
    target.idGoing = bundle.getString(BASE_KEY + "idGoing");
    // getBoolean gives false when the key is absent, which matches the fragment's initial values
    // for going and fromList.
    target.going = bundle.getBoolean(BASE_KEY + "going");
    target.fromList = bundle.getBoolean(BASE_KEY + "fromList");
    return parent.restoreInstanceState(target, bundle);
  }

  @Override
  public Bundle saveInstanceState(Object o, Bundle bundle) {
    FilmFragment target = (FilmFragment) o;
    // The parent writes its entries into the same bundle; its return value is not used because
    // this method fills and returns that same bundle.
    parent.saveInstanceState(target, bundle);
    bundle.putParcelable(BASE_KEY + "film", target.film);
    bundle.putParcelable(BASE_KEY + "ramblerOrder", target.ramblerOrder);
    bundle.putParcelable(BASE_KEY + "participants", target.participants);
    bundle.putSerializable(BASE_KEY + "dateSelected", target.dateSelected);
    bundle.putString(BASE_KEY + "cityId", target.cityId);
    bundle.putParcelable(BASE_KEY + "orderingDataRambler", target.orderingDataRambler);
    bundle.putString(BASE_KEY + "idGoing", target.idGoing);
    bundle.putBoolean(BASE_KEY + "going", target.going);
    bundle.putBoolean(BASE_KEY + "fromList", target.fromList);
    return bundle;
  }
}
