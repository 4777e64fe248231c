/*
 * Binds one pager page's RecyclerView and EmptyView into a ListHolder. FriendsFragment's pager
 * adapter calls this through ButterKnife.inject, with the inflated page view as the source. A
 * missing view fails the binding, and reset sets both fields back to null.
 */
package pro.zenroto.lifestory.android.screen.friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.view.EmptyView;

public class FriendsFragment$ListHolder$$ViewInjector<T extends FriendsFragment.ListHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_search, "field 'list_RV'");
        target.list_RV = finder.castView(view, R.id.rv_search, "field 'list_RV'");
        view = finder.findRequiredView(source, R.id.ev_friends_followers, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.ev_friends_followers, "field 'emptyView'");
    }

    @Override
    public void reset(T target) {
        target.list_RV = null;
        target.emptyView = null;
    }
}
