/*
 * Binds the four views of one uploading-photo grid cell to a ContentHolder and wires two click
 * handlers. inject looks up each view by id in the given source, fails if any is absent, and
 * assigns it. The remove icon and the error overlay also get debounced listeners that call the
 * holder's remove and retry. reset clears the four view fields but leaves the listeners on the
 * views.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BaseAttachePhotosFragment$UploadingPhotosAdapter$ContentHolder$$ViewInjector<T extends pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment.UploadingPhotosAdapter.ContentHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout; the description string names the
    // field in that failure.
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.iv_uploading, "field 'uploading'");
    target.uploading = finder.castView(view, pro.zenroto.lifestory.android.R.id.iv_uploading, "field 'uploading'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.pb_uploading, "field 'progress'");
    target.progress = finder.castView(view, pro.zenroto.lifestory.android.R.id.pb_uploading, "field 'progress'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.iv_uploading_remove, "field 'remove' and method 'remove'");
    // Stored as a plain View, so no cast is needed.
    target.remove = view;
    // The debouncing listener drops a second tap within the same frame, so one tap cannot run
    // remove twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.remove();
        }
      });
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.v_uploading_error, "field 'error' and method 'retry'");
    target.error = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.retry();
        }
      });
  }

  @Override public void reset(T target) {
    target.uploading = null;
    target.progress = null;
    target.remove = null;
    target.error = null;
  }
}
