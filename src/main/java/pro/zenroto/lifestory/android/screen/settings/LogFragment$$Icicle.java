/*
 * Saves and restores LogFragment's tag string in an Android Bundle, delegating inherited state to
 * the BaseFragment helper. On restore, a null bundle returns null before the fragment is touched.
 * Otherwise tag is assigned, then the parent restores. On save, the parent writes first and the
 * tag entry is added to the same bundle under BASE_KEY plus the field name.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

// Gen'd code. Do not modify!
public class LogFragment$$Icicle
implements StateHelper<Bundle> {

    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.settings.LogFragment$$Icicle.";
    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    public Bundle restoreInstanceState(Object target, Bundle savedState) {
        if (savedState == null) {
            return null;
        }
        LogFragment instance = (LogFragment) target;
        Bundle bundle = savedState;
        instance.tag = bundle.getString("pro.zenroto.lifestory.android.screen.settings.LogFragment$$Icicle.tag");
        return parent.restoreInstanceState(instance, savedState);
    }

    public Bundle saveInstanceState(Object target, Bundle context) {
        LogFragment instance = (LogFragment) target;
        parent.saveInstanceState(instance, context);
        Bundle bundle = context;
        bundle.putString("pro.zenroto.lifestory.android.screen.settings.LogFragment$$Icicle.tag", instance.tag);
        return context;
    }
}
