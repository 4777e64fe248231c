/*
 * Saves and restores the cities list and the rambler flag of SearchCityFragment in a Bundle. It
 * chains to BaseFragment$$Icicle so the inherited state is handled too. Saving writes the parent's
 * entries first, and restoring reads this class's entries first.
 */
package pro.zenroto.lifestory.android.screen.dialogFragment;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class SearchCityFragment$$Icicle implements StateHelper<Bundle> {
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.dialogFragment.SearchCityFragment$$Icicle.";
    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    @Override
    public Bundle restoreInstanceState(Object obj, Bundle state) {
        SearchCityFragment target = (SearchCityFragment) obj;
        if (state == null) {
            return null;
        }
        // Missing keys give a null list and false. onCreateView then replaces a null list with an
        // empty one.
        target.cities = state.getParcelableArrayList(BASE_KEY + "cities");
        target.rambler = state.getBoolean(BASE_KEY + "rambler");
        return parent.restoreInstanceState(target, state);
    }

    @Override
    public Bundle saveInstanceState(Object obj, Bundle state) {
        SearchCityFragment target = (SearchCityFragment) obj;
        parent.saveInstanceState(target, state);
        state.putParcelableArrayList(BASE_KEY + "cities", target.cities);
        state.putBoolean(BASE_KEY + "rambler", target.rambler);
        return state;
    }

}
