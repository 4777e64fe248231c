/*
 * Binds the ViewPager with id vp_questions into a QuestionsFragment's pager_VP field and clears
 * that field on reset, so the fragment stops referring to the view once it is torn down.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import pro.zenroto.lifestory.android.R;

public class QuestionsFragment$$ViewInjector<T extends pro.zenroto.lifestory.android.screen.profile.QuestionsFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the layout has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.vp_questions, "field 'pager_VP'");
        target.pager_VP = finder.castView(view, R.id.vp_questions, "field 'pager_VP'");
    }

    @Override public void reset(T target) {
        target.pager_VP = null;
    }
}
