/*
 * Binds a ContentHolder to one uploading-photo cell: the preview image, the progress bar, the
 * remove control and the error marker. The remove control and the error marker are also click
 * targets that call remove and retry on the holder. Both act on the holder's current item, which
 * getView replaces each time the cell is reused. reset clears the four fields.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class EditProfileFragment$UploadingPhotosAdapter$ContentHolder$$ViewInjector<T extends pro.zenroto.lifestory.android.screen.profile.EditProfileFragment.UploadingPhotosAdapter.ContentHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.iv_uploading, "field 'uploading'");
    target.uploading = finder.castView(view, pro.zenroto.lifestory.android.R.id.iv_uploading, "field 'uploading'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.pb_uploading, "field 'progress'");
    target.progress = finder.castView(view, pro.zenroto.lifestory.android.R.id.pb_uploading, "field 'progress'");
    // The same view is stored and given the listener, so getView can hide or show it while the
    // click handler stays attached.
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.iv_uploading_remove, "field 'remove' and method 'remove'");
    target.remove = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.remove(
          );
        }
      });
    // A click on the error marker retries whatever task getView last assigned to this holder,
    // because cells and their holders are recycled.
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.v_uploading_error, "field 'error' and method 'retry'");
    target.error = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.retry(
          );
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
