/*
 * Binds views of the older post fragment. Taps on the map pin and on the position name both call
 * goToMap through debouncing listeners. The three linear layouts are collected into the layouts
 * array in ll_1, ll_2, ll_3 order. reset clears only the array and leaves the click listeners on
 * the views.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class PostFragmentOld$$ViewInjector<T extends PostFragmentOld> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout. The quoted string names
        // the member in that failure.
        view = (View) finder.findRequiredView(source, R.id.iv_blog_map_pin, "method 'goToMap'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.goToMap();
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.tv_blog_position_name, "method 'goToMap'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.goToMap();
                    }
                }
        );
        target.layouts = ButterKnife.Finder.arrayOf((LinearLayout) finder.findRequiredView(source, R.id.ll_1, "field 'layouts'"), (LinearLayout) finder.findRequiredView(source, R.id.ll_2, "field 'layouts'"), (LinearLayout) finder.findRequiredView(source, R.id.ll_3, "field 'layouts'"));
    }

    @Override public void reset(T target) {
        target.layouts = null;
    }
}
