/*
 * Binds the views of one photo-grid cell into a ContentHolder. It looks up the photo image, the
 * checkbox and the selection indicator by id and stores them in the holder, then routes clicks on
 * the photo to OnPhotoClick. reset clears the three fields again.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class BasePhotoSelectFragment$PhotoGridAdapter$ContentHolder$$ViewInjector<T extends BasePhotoSelectFragment.PhotoGridAdapter.ContentHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the affected field and method in that failure.
    view = finder.findRequiredView(source, R.id.iv_photo_select, "field 'photo' and method 'OnPhotoClick'");
    target.photo = (ImageView) finder.castView(view, R.id.iv_photo_select, "field 'photo'");
    // The clicked view is passed on to OnPhotoClick, which reads the tapped Viewable from its tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnPhotoClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_select_photo_1, "field 'selected_CB'");
    target.selected_CB = (CheckBox) finder.castView(view, R.id.cb_select_photo_1, "field 'selected_CB'");
    view = finder.findRequiredView(source, R.id.iv_selected_indicator, "field 'selected_V'");
    // The indicator is kept as a plain View, so no cast is needed.
    target.selected_V = view;
  }

  @Override public void reset(T target) {
    target.photo = null;
    target.selected_CB = null;
    target.selected_V = null;
  }
}
