/*
 * Binds the gallery fragment's view fields from an inflated layout by id and wires the likes
 * counter's click to onLikesClicked. reset sets the same four fields back to null so the fragment
 * no longer holds those views.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.view.BugFixedViewPager;

public class PhotoGalleryFragment$$ViewInjector<T extends PhotoGalleryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field in that error
    // message.
    view = finder.findRequiredView(source, R.id.galery_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.galery_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.counter_likes, "field 'counterLike' and method 'onLikesClicked'");
    target.counterLike = finder.castView(view, R.id.counter_likes, "field 'counterLike'");
    // The debouncing listener drops a click that follows another too quickly, so rapid taps call
    // onLikesClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLikesClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_photos_position, "field 'position_TV'");
    target.position_TV = finder.castView(view, R.id.tv_photos_position, "field 'position_TV'");
    view = finder.findRequiredView(source, R.id.main_head_bottom, "field 'bottomBar_V'");
    target.bottomBar_V = view;
  }

  @Override public void reset(T target) {
    target.pager = null;
    target.counterLike = null;
    target.position_TV = null;
    target.bottomBar_V = null;
  }
}
