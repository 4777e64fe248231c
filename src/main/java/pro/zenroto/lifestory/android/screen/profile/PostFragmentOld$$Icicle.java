/*
 * Saves and restores the comments list of the older post fragment in a Bundle, under a key
 * prefixed with this class's name. On save the base fragment's helper writes first, then the
 * comments. On restore a null bundle returns null before anything is read; otherwise comments are
 * read first and the parent's result is returned.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class PostFragmentOld$$Icicle implements StateHelper<Bundle> {
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.PostFragmentOld$$Icicle.";

    private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

    @Override
    public Bundle restoreInstanceState(Object target, Bundle savedInstanceState) {
        PostFragmentOld target$ = (PostFragmentOld) target;

        if (savedInstanceState == null) {
            return null;
        }

        target$.comments = savedInstanceState.getParcelableArrayList(BASE_KEY + "comments");

        return parent.restoreInstanceState(target, savedInstanceState);
    }

    @Override
    public Bundle saveInstanceState(Object target, Bundle outState) {
        PostFragmentOld target$ = (PostFragmentOld) target;

        parent.saveInstanceState(target, outState);

        outState.putParcelableArrayList(BASE_KEY + "comments", target$.comments);

        return outState;
    }
}
