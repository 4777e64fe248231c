/*
 * Binds the fragment's tab strip and view pager from the inflated view by their layout ids.
 * findRequiredView fails if either view is missing, and castView casts each view to its field's
 * type. reset sets both fields back to null.
 */
package pro.zenroto.lifestory.android.screen.friends;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.view.SlidingTabLayout;

public class FriendsFragment$$ViewInjector<T extends FriendsFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.stl_friends, "field 'layout_STL'");
        target.layout_STL = finder.castView(view, R.id.stl_friends, "field 'layout_STL'");
        view = finder.findRequiredView(source, R.id.vp_frinds, "field 'pager_VP'");
        target.pager_VP = finder.castView(view, R.id.vp_frinds, "field 'pager_VP'");
    }

    @Override
    public void reset(T target) {
        target.layout_STL = null;
        target.pager_VP = null;
    }
}
