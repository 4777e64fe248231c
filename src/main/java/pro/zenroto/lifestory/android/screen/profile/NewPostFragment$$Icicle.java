/*
 * Saves and restores NewPostFragment's mode, place, picker flag and privacy state in a Bundle,
 * chaining to the BaseAttachePhotosFragment helper for inherited fields. Every entry is keyed by
 * BASE_KEY followed by the field name, which keeps these keys apart from the parent's entries.
 * Saving lets the parent write first, then adds this class's six values. Restoring reads this
 * class's values first, then returns whatever the parent's restore returns.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import icepick.StateHelper;

public class NewPostFragment$$Icicle implements StateHelper<Bundle> {
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.";
    /**
     * One parent helper per instance; both directions pass the same target and bundle to it.
     */
    private final StateHelper<Bundle> parent = new BaseAttachePhotosFragment$$Icicle();

    @Override
    public Bundle restoreInstanceState(Object target, Bundle state) {
        final NewPostFragment _target = (NewPostFragment) target;
        // A null state returns null without touching the fields or calling the parent, so declared
        // defaults such as isNewPost = true and privacy "all" stay in place.
        if (state == null) return null;
        Bundle savedInstanceState = state;
        // Bundle returns null for absent object keys and false for absent boolean keys.
        _target.location = (LatLng) savedInstanceState.getParcelable("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.location");
        _target.placeName = (java.lang.String) savedInstanceState.getString("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.placeName");
        // A bundle lacking this key would restore false here and put the fragment into check-in
        // mode, so save and restore must keep the same key set.
        _target.isNewPost = (boolean) savedInstanceState.getBoolean("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.isNewPost");
        _target.wentToPlacePicker = (boolean) savedInstanceState.getBoolean("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.wentToPlacePicker");
        _target.privacy = (java.lang.String) savedInstanceState.getString("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.privacy");
        _target.idsAllowed = (java.util.ArrayList<java.lang.String>) savedInstanceState.getStringArrayList("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.idsAllowed");
        return parent.restoreInstanceState(_target, savedInstanceState);
    }

    @Override
    public Bundle saveInstanceState(Object target, Bundle state) {
        final NewPostFragment _target = (NewPostFragment) target;
        // The parent writes into the same bundle first, so state must be non-null on save.
        parent.saveInstanceState(_target, state);
        Bundle outState = state;
        outState.putParcelable("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.location", _target.location);
        outState.putString("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.placeName", _target.placeName);
        outState.putBoolean("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.isNewPost", _target.isNewPost);
        outState.putBoolean("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.wentToPlacePicker", _target.wentToPlacePicker);
        outState.putString("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.privacy", _target.privacy);
        outState.putStringArrayList("pro.zenroto.lifestory.android.screen.profile.NewPostFragment$$Icicle.idsAllowed", _target.idsAllowed);
        return outState;
    }

}
