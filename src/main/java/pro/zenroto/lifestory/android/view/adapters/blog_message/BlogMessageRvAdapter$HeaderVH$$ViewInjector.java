/*
 * Wires the header row's views for HeaderVH when ButterKnife.inject runs in its constructor: the
 * map pin and the position name both call onMapClicked through debounced listeners, and the three
 * linear layouts are gathered into the layouts array that bind later hands to the photo placer.
 * reset clears only that array; the click listeners stay on the views.
 */
package pro.zenroto.lifestory.android.view.adapters.blog_message;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class BlogMessageRvAdapter$HeaderVH$$ViewInjector<T extends BlogMessageRvAdapter.HeaderVH> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the bound method and appears in the error findRequiredView raises if
    // the id is absent from the header layout.
    view = (View) finder.findRequiredView(source, R.id.iv_blog_map_pin, "method 'onMapClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onMapClicked();

      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_blog_position_name, "method 'onMapClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onMapClicked();

      }
    });
    // Array order follows ll_1, ll_2, ll_3, so layouts[0] is ll_1.
    target.layouts = ButterKnife.Finder.arrayOf(
        (LinearLayout) finder.findRequiredView(source, R.id.ll_1, "field 'layouts'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.ll_2, "field 'layouts'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.ll_3, "field 'layouts'")
    );
  }

  @Override public void reset(T target) {
    target.layouts = null;
  }
}
