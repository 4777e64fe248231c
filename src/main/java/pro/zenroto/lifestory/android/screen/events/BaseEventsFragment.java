/*
 * Shared base for the event screens. It holds the server API and two click listeners that open the
 * city search screen with this fragment as its target. It also has an Rx helper that picks the
 * city closest to the current user's saved position. Subclasses attach the listeners to views and
 * handle the REQ_CODE_CITY result themselves, as BillFragment does in onActivityResult.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.location.Location;
import android.view.View;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.dialogFragment.SearchCityFragment;

import rx.Observable;
import rx.functions.Func1;

public class BaseEventsFragment extends BaseFragment {
    /**
     * Request code passed with setTargetFragment; the receiving fragment compares against it to
     * recognise a city choice.
     */
    public static final int REQ_CODE_CITY = 4856;

    @Inject
    ServerApi api;

    protected View.OnClickListener citySelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showCitySearchFragment(false);
        }
    };

    protected View.OnClickListener citySelectForRamblerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showCitySearchFragment(true);
        }
    };

    /**
     * The flag only switches the search screen into its setIsForRambler mode before the screen is
     * pushed on the fragment stack.
     */
    private void showCitySearchFragment(boolean isForRambler) {
        SearchCityFragment f = new SearchCityFragment();
        f.setTargetFragment(BaseEventsFragment.this, REQ_CODE_CITY);
        if (isForRambler)
            f.setIsForRambler();
        getFragmentStack().push(f);
    }

    /**
     * Emits at most one city and then completes. If the user has no stored position, nothing is
     * emitted and subscribers see only completion.
     */
    protected Observable<City> obtainNearestRamblerCity() {
        Observable<City> nearest;
        UserObject currentUser = user.get();
        if (currentUser.position == null || currentUser.position.location == null) {
            nearest = Observable.empty();
        } else {
            final Location myLocation = new Location("");
            myLocation.setLatitude(currentUser.position.location.latitude);
            myLocation.setLongitude(currentUser.position.location.longitude);

            nearest = api.getCitiesForRambler().flatMap(new Func1<ArrayList<City>, Observable<City>>() {
                @Override
                public Observable<City> call(ArrayList<City> cities) {
                    float min = Float.MAX_VALUE;
                    City nearest = null;
                    final Location location = new Location("city");
                    for (City c : cities) {
                        // The first city in the list is kept as a fallback, so a list in which no
                        // city has lat still yields that first city; an empty list yields nothing.
                        if (nearest == null)
                            nearest = c;
                        if (c.lat != null) {
                            location.setLatitude(c.lat);
                            location.setLongitude(c.lon);
                            // distanceTo gives metres. Example: user at (0,0), cities A (no lat),
                            // B (0,1), C (0,2). A is the fallback, B replaces it at about 111 km,
                            // and C at about 222 km is not smaller, so B is emitted.
                            if (myLocation.distanceTo(location) < min) {
                                min = myLocation.distanceTo(location);
                                nearest = c;
                            }
                        }
                    }
                    return nearest == null ? Observable.<City>empty() : Observable.just(nearest);
                }
            });
        }
        return nearest;
    }
}
