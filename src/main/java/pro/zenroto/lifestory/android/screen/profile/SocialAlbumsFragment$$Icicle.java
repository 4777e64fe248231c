/*
 * Saves and restores the social album list in a Bundle. It delegates the shared fragment state to
 * the base fragment helper, which writes before this class on save and reads after it on restore.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class SocialAlbumsFragment$$Icicle implements StateHelper<Bundle> {
    /**
     * The prefix plus "albums" forms the single key this helper owns.
     */
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.SocialAlbumsFragment$$Icicle.";
    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    @Override
    public Bundle saveInstanceState(Object obj, Bundle state) {
        SocialAlbumsFragment target = (SocialAlbumsFragment) obj;
        parent.saveInstanceState(target, state);
        state.putParcelableArrayList(BASE_KEY + "albums", target.albums);
        return state;
    }

    @Override
    public Bundle restoreInstanceState(Object obj, Bundle state) {
        SocialAlbumsFragment target = (SocialAlbumsFragment) obj;
        // A null Bundle returns null without touching albums or calling the parent.
        if (state == null) {
            return null;
        }
        target.albums = state.getParcelableArrayList(BASE_KEY + "albums");
        return parent.restoreInstanceState(target, state);
    }
}
