/*
 * Binds the two option rows of the add-photo dialog to the AddPhotoDialogHolder handlers. Each row
 * is found by id in source and given a debouncing click listener that calls addFromCamera or
 * addFromGallery on the target holder. findRequiredView fails with the given description if the
 * layout lacks either id.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class NewConversationFragment$AddPhotoDialogHolder$$ViewInjector<T extends NewConversationFragment.AddPhotoDialogHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_photo_camera, "method 'addFromCamera'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.addFromCamera();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_new_photo_gallery, "method 'addFromGallery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.addFromGallery();
        }
      });
  }

  /**
   * There is nothing to clear, because no view references are stored on the target.
   */
  @Override public void reset(T target) {
  }
}
