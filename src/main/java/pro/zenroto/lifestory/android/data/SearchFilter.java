/*
 * Holds the current search criteria and turns them into three forms: a readable summary, a map of
 * server query parameters, and a Bundle for saving and restoring. Zero, null, false and a
 * compatibility range of 0 to 100 all mean "not set". Each check in isEmpty, getReadableParameters
 * and getParametersForQuery relies on those defaults. Gender is normally derived from two button
 * flags that exclude each other, via updateGenderFromButton. getState returns a flat Bundle, but
 * setState reads it from under the STATE key, so the caller must nest it there.
 */
package pro.zenroto.lifestory.android.data;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.UserObject;

/**
 * Single shared filter whose bindable getters drive the search screen; setters notify by the BR
 * property ids that the generated bindings use.
 */
@Singleton
public class SearchFilter extends BaseObservable {

  private final Resources resources;
  /**
   * Distance in kilometres; getParametersForQuery multiplies it by 1000 before sending.
   */
  private int distance;
  private int ageFrom;
  private int ageTo;
  private String cityId;
  private String countryId;
  private String gender;
  private boolean online;

  /**
   * Latitude and longitude are copied from the position passed to getParametersForQuery and kept
   * for later calls. A value of exactly 0 counts as unset.
   */
  private double latitude;
  private double longitude;
  /**
   * Only clearAll touches limit and offset here; getParametersForQuery uses its own offset and
   * limit arguments.
   */
  private int limit;
  private int offset;

  /**
   * City label shown in the summary whenever cityId is non-empty.
   */
  private String cityNameForText;
  /**
   * May be null; clearAll sets it to null and getState saves null as an empty list.
   */
  private Set<String> interestSet;
  private int compatibilityFrom;
  /**
   * 100 means no upper bound, just as 0 in compatibilityFrom means no lower bound.
   */
  private int compatibilityTo = 100;
  /**
   * Label for the compatibility range, recomputed by both compatibility setters and by the
   * constructor.
   */
  public ObservableField<String> compatibilityString = new ObservableField<>();

  //These fields only for gender buttons
  private boolean genderMaleButtonActive;
  /**
   * The two setters keep at most one of these flags true.
   */
  private boolean genderFemaleButtonActive;

  @Inject
  public SearchFilter(App application) {
    resources = application.getResources();
    // Runs after resources is assigned because compatibilityString() reads it. At the defaults
    // this gives the "select" text.
    compatibilityString.set(compatibilityString());
  }

  /**
   * Latitude, longitude, limit and offset are not saved, so they survive only in memory.
   */
  public Bundle getState() {
    Bundle res = new Bundle();
    res.putInt("distance", this.distance);
    res.putInt("ageFrom", this.ageFrom);
    res.putInt("ageTo", this.ageTo);
    res.putString("cityId", this.cityId);
    res.putString("countryId", this.countryId);
    res.putString("gender", this.gender);
    res.putBoolean("online", this.online);
    if (this.interestSet != null) {
      res.putStringArrayList("interestSet", new ArrayList<>(this.interestSet));
    } else {
      res.putStringArrayList("interestSet", new ArrayList<>());
    }
    res.putString("cityNameForText", this.cityNameForText);
    res.putInt("compatibilityFrom", this.compatibilityFrom);
    res.putInt("compatibilityTo", this.compatibilityTo);
    res.putBoolean("genderMaleButtonActive", this.genderMaleButtonActive);
    res.putBoolean("genderFemaleButtonActive", this.genderFemaleButtonActive);

    return res;
  }

  /**
   * Any key missing from the nested Bundle falls back to the Bundle default of 0, null or false.
   * For example, a missing compatibilityTo becomes 0, not 100.
   */
  public void setState(Bundle state) {
    if (state != null) {
      state = state.getBundle(STATE);
      if (state != null) {
        setDistance(state.getInt("distance"));
        setAgeFrom(state.getInt("ageFrom"));
        setAgeTo(state.getInt("ageTo"));
        setCityId(state.getString("cityId"));
        setCountryId(state.getString("countryId"));
        setGender(state.getString("gender"));
        setOnline(state.getBoolean("online"));
        ArrayList<String> interestsList = state.getStringArrayList("interestSet");
        // A missing list leaves the current interest set unchanged rather than clearing it.
        if (interestsList != null) {
          setInterestSet(new HashSet<>(interestsList));
        }
        setCityNameForText(state.getString("cityNameForText"));
        setCompatibilityFrom(state.getInt("compatibilityFrom"));
        setCompatibilityTo(state.getInt("compatibilityTo"));
        // The button setters run last, and each calls updateGenderFromButton. So the final gender
        // comes from the two flags and overwrites the gender restored above; with both flags
        // false, gender ends up null.
        setGenderMaleButtonActive(state.getBoolean("genderMaleButtonActive"));
        setGenderFemaleButtonActive(state.getBoolean("genderFemaleButtonActive"));
      }
    }
  }

  /**
   * Resets every field to its "not set" value, so isEmpty returns true afterwards; note that
   * compatibilityTo goes back to 100, not 0.
   */
  public void clearAll() {
    setLimit(0);
    setOffset(0);
    setLongitude(0);
    setLatitude(0);
    setDistance(0);
    setAgeFrom(0);
    setAgeTo(0);
    setCityId(null);
    setCountryId(null);
    setGender(null);
    setOnline(false);
    setInterestSet(null);
    setCityNameForText(null);
    setGenderFemaleButtonActive(false);
    setGenderMaleButtonActive(false);
    setCompatibilityFrom(0);
    setCompatibilityTo(100);
  }

  /**
   * countryId and the interest set are not checked, and an empty cityId string counts as unset.
   */
  public boolean isEmpty() {
    return !(gender != null || cityId != null && !cityId.isEmpty() || ageFrom != 0 || ageTo != 0 ||
        distance != 0 || online || compatibilityFrom > 0 || compatibilityTo < 100) ;
  }

  /**
   * Builds a comma-separated summary. Example: gender male, ageFrom 18, ageTo 0, distance 10 gives
   * man text plus ", ", then from text plus " 18", then ", " because ageTo is 0, then to text plus
   * " 10 km, ". The trailing ", " is trimmed at the end.
   */
  public String getReadableParameters() {
    String res = "";
    if (gender != null) {
      switch (gender) {
        case MALE:
          res += resources.getString(R.string.man) + ", ";
          break;
        case FEMALE:
          res += resources.getString(R.string.woman) + ", ";
          break;
        default:
          break;
      }
    }
    if (cityId != null && !cityId.isEmpty()) {
      res += cityNameForText + ", ";
    }
    if (ageFrom != 0) {
      res += resources.getString(R.string.from) + " " + ageFrom;
    }
    if (ageTo != 0) {
      res += " " + resources.getString(R.string.to) + " " + ageTo + ", ";
    } else if (ageFrom != 0) {
      res += ", ";
    }
    if (distance != 0) {
      res += resources.getString(R.string.to) + " " + distance + " " + resources.getString(
          R.string.unitKm) + ", ";
    }
    if (online) {
      res += resources.getString(R.string.is_online) + ", ";
    }

    if (compatibilityFrom > 0 || compatibilityTo < 100) {
      res += resources.getString(R.string.compatibility) + ": ";
    }

    if (compatibilityFrom > 0) {
      res += resources.getString(R.string.from) + " " + compatibilityFrom;
    }
    if (compatibilityTo < 100) {
      res += " " + resources.getString(R.string.to) + " " + compatibilityTo + ", ";
    }

    // Strips a trailing ", " only if it ends the string. For an empty string, lastIndexOf returns
    // -1, which never equals -2.
    if (res.lastIndexOf(", ") == res.length() - 2) {
      res = res.substring(0, res.length() - 2);
    }

    // When nothing is set, the summary shows the all-results text instead of an empty string.
    if (res.equals("")) {
      res = resources.getString(R.string.all_results);
    }

    return res;
  }

  /**
   * Also stores the position's coordinates into latitude and longitude, so later calls reuse them
   * even when position is null.
   */
  public HashMap<String, String> getParametersForQuery(UserObject.Position position, String query,
      Integer offset, Integer limit) {

    if (position != null && position.location != null) {
      LogS.v(position.location.latitude + "" + position.location.longitude);
      setLatitude(position.location.latitude);
      setLongitude(position.location.longitude);
    }

    HashMap<String, String> parameters = new HashMap<>();
    // Location is sent only when both coordinates and the distance are non-zero. The distance goes
    // out in metres, so 10 km becomes "10000".
    if (longitude != 0 && latitude != 0 && distance != 0) {
      parameters.put(SearchFilter.PAR_LONGITUDE, String.valueOf(longitude));
      parameters.put(SearchFilter.PAR_LATITUDE, String.valueOf(latitude));
      parameters.put(SearchFilter.PAR_DISTANCE, String.valueOf(distance * 1000));
    }

    // A single age bound is not sent, even though the summary shows it.
    if (ageFrom != 0 && ageTo != 0) {
      parameters.put(SearchFilter.PAR_AGE_FROM, String.valueOf(ageFrom));
      parameters.put(SearchFilter.PAR_AGE_TO, String.valueOf(ageTo));
    }

    if (gender != null) {
      parameters.put(SearchFilter.PAR_GENDER, gender);
    }

    // Unlike in isEmpty, an empty cityId string is still sent here.
    if (cityId != null) {
      parameters.put(SearchFilter.PAR_CITY_ID, cityId);
    }
    if (countryId != null) {
      parameters.put(SearchFilter.PAR_COUNTRY_ID, countryId);
    }
    if (compatibilityFrom > 0) {
      parameters.put(SearchFilter.PAR_COMP_FROM, "" + compatibilityFrom);
    }

    if (compatibilityTo < 100) {
      parameters.put(SearchFilter.PAR_COMP_TO, "" + compatibilityTo);
    }

    if (online) {
      parameters.put("online", "true");
    }

    if (query != null) {
      parameters.put("query", query);
    }

    // Paging parameters are added only when both arguments are non-null.
    if (offset != null && limit != null) {
      parameters.put(SearchFilter.PAR_OFFSET, String.valueOf(offset));
      parameters.put(SearchFilter.PAR_LIMIT, String.valueOf(limit));
    }

    return parameters;
  }

  //region Getters and Setters

  @Bindable public int getAgeFrom() {
    return ageFrom;
  }

  public void setAgeFrom(int ageFrom) {
    this.ageFrom = ageFrom;
    notifyPropertyChanged(BR.ageFrom);
  }

  @Bindable public int getAgeTo() {
    return ageTo;
  }

  public void setAgeTo(int ageTo) {
    this.ageTo = ageTo;
    notifyPropertyChanged(BR.ageTo);
  }

  public String getCityId() {
    return cityId;
  }

  public void setCityId(String cityId) {
    this.cityId = cityId;
  }

  public String getCountryId() {
    return countryId;
  }

  public void setCountryId(String countryId) {
    this.countryId = countryId;
  }

  @Bindable public int getDistance() {
    return distance;
  }

  public void setDistance(int distance) {
    this.distance = distance;
    notifyPropertyChanged(BR.distance);
  }

  @Bindable public boolean isGenderFemaleButtonActive() {
    return genderFemaleButtonActive;
  }

  /**
   * Turning this flag on turns the male flag off through its setter. That setter's own mutual
   * check does nothing because it receives false, so the recursion stops after one level.
   */
  public void setGenderFemaleButtonActive(boolean genderFemaleButtonActive) {
    this.genderFemaleButtonActive = genderFemaleButtonActive;
    if (this.genderFemaleButtonActive) {
      setGenderMaleButtonActive(false);
    }
    updateGenderFromButton();
    notifyPropertyChanged(BR.genderFemaleButtonActive);
  }

  @Bindable public boolean isGenderMaleButtonActive() {
    return genderMaleButtonActive;
  }

  /**
   * Same exclusion as the female setter, with the roles swapped.
   */
  public void setGenderMaleButtonActive(boolean genderMaleButtonActive) {
    this.genderMaleButtonActive = genderMaleButtonActive;
    if (this.genderMaleButtonActive) {
      setGenderFemaleButtonActive(false);
    }
    updateGenderFromButton();
    notifyPropertyChanged(BR.genderMaleButtonActive);
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  @Bindable public String getCityNameForText() {
    return cityNameForText;
  }

  public void setCityNameForText(String cityNameForText) {
    this.cityNameForText = cityNameForText;
    notifyPropertyChanged(BR.cityNameForText);
  }

  /**
   * Both flags equal, either both on or both off, means no gender filter. Otherwise the active
   * button picks FEMALE or MALE.
   */
  private void updateGenderFromButton() {
    if (genderFemaleButtonActive == genderMaleButtonActive) {
      setGender(null);
    } else {
      setGender(genderFemaleButtonActive ? FEMALE : MALE);
    }
  }

  public void setGender(String gender) {
    this.gender = gender;
    notifyPropertyChanged(BR.cityNameForText);
  }

  @Bindable public String getGender() {
    return gender;
  }

  @Bindable public boolean isOnline() {
    return online;
  }

  public void setOnline(boolean online) {
    this.online = online;
    notifyPropertyChanged(BR.online);
  }

  @Bindable public Set<String> getInterestSet() {
    return interestSet;
  }

  public void setInterestSet(Set<String> interestSet) {
    this.interestSet = interestSet;
    notifyPropertyChanged(BR.interestSet);
  }

  /**
   * The Boolean is unboxed, so a null value throws a NullPointerException.
   */
  @BindingAdapter("customDrawable") public static void customDrawable(View view,
      Boolean active) {
    view.setBackgroundResource(active ? R.drawable.bg_gender_activate
        : R.drawable.bg_gender_unactivate);
  }

  /**
   * Joins the set in its iteration order with ", " and cuts the last separator. A null or empty
   * set shows the "select" text instead.
   */
  @BindingAdapter("bind:setToString") public static void setToString(TextView view,
      Set<String> set) {
    String res = "";
    if (set != null && set.size() > 0) {
      for (String s : set) {
        res += s + ", ";
      }
      res = res.substring(0, res.length() - 2);
      view.setText(res);
    } else {
      view.setText(R.string.select);
    }
  }

  public int getCompatibilityFrom() {
    return compatibilityFrom;
  }

  /**
   * Recomputes the range label so the ObservableField stays in step with the bound value.
   */
  @Bindable public void setCompatibilityFrom(int compatibilityFrom) {
    this.compatibilityFrom = compatibilityFrom;
    compatibilityString.set(compatibilityString());
    notifyPropertyChanged(BR.compatibilityFrom);
  }

  public int getCompatibilityTo() {
    return compatibilityTo;
  }

  @Bindable public void setCompatibilityTo(int compatibilityTo) {
    this.compatibilityTo = compatibilityTo;
    notifyPropertyChanged(BR.compatibilityTo);
    compatibilityString.set(compatibilityString());
  }

  /**
   * Example: from 20 and to 80 gives from text + " 20 " + to text + " 80". From 0 and to 100 gives
   * the "select" text.
   */
  private String compatibilityString() {
    String compatibilityFromString = compatibilityFrom == 0 ? "" : (resources.getString(R.string.from) +
        " " + compatibilityFrom + " ");
    String compatibilityToString =
        compatibilityTo == 100 ? "" : (resources.getString(R.string.to) + " " + compatibilityTo);

    if (compatibilityFromString.isEmpty() && compatibilityToString.isEmpty()) {
      return resources.getString(R.string.select);
    } else {
      return compatibilityFromString + compatibilityToString;
    }
  }

  //endregion

  public static final String STATE = "searchFilterState";

  /**
   * Keys of the query map built by getParametersForQuery.
   */
  public static final String PAR_AGE_FROM = "ageFrom";
  public static final String PAR_AGE_TO = "ageTo";
  public static final String PAR_COUNTRY_ID = "countryId";
  public static final String PAR_CITY_ID = "cityId";
  public static final String PAR_GENDER = "gender";
  public static final String PAR_LONGITUDE = "longitude";
  public static final String PAR_LATITUDE = "latitude";
  public static final String PAR_LIMIT = "limit";
  public static final String PAR_OFFSET = "offset";
  public static final String PAR_DISTANCE = "distance";
  public static final String PAR_COMP_FROM = "compatibilityFrom";
  public static final String PAR_COMP_TO = "compatibilityTo";
  /**
   * Gender values sent to the server and matched in getReadableParameters and
   * updateGenderFromButton.
   */
  public static final String MALE = "male";
  public static final String FEMALE = "female";
}
