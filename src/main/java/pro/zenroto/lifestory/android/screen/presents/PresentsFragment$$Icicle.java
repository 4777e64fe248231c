/*
 * Saves and restores PresentsFragment's eventsFilter in a Bundle for Icepick, and nests
 * BaseFragment$$Icicle so the base fragment's state shares the same Bundle. Saving runs the parent
 * first and then stores the filter as a Parcelable. Restoring reads the filter first and then
 * hands the Bundle to the parent.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.data.EventsFilter;

public class PresentsFragment$$Icicle implements StateHelper<Bundle> {
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.presents.PresentsFragment$$Icicle.";
    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    public Bundle restoreInstanceState(Object thing, Bundle bundle) {
        // A null Bundle means nothing was saved, so the target keeps its fields and the parent is
        // not called.
        if (bundle == null) {
            return null;
        }
        pro.zenroto.lifestory.android.screen.presents.PresentsFragment target = (pro.zenroto.lifestory.android.screen.presents.PresentsFragment) thing;
        // The key must match the one written in saveInstanceState.
        target.eventsFilter = (pro.zenroto.lifestory.android.data.EventsFilter) bundle.getParcelable("pro.zenroto.lifestory.android.screen.presents.PresentsFragment$$Icicle.eventsFilter");
        return parent.restoreInstanceState(target, bundle);
    }

    public Bundle saveInstanceState(Object thing, Bundle bundle) {
        pro.zenroto.lifestory.android.screen.presents.PresentsFragment target = (pro.zenroto.lifestory.android.screen.presents.PresentsFragment) thing;
        parent.saveInstanceState(target, bundle);
        bundle.putParcelable("pro.zenroto.lifestory.android.screen.presents.PresentsFragment$$Icicle.eventsFilter", target.eventsFilter);
        return bundle;
    }
}
