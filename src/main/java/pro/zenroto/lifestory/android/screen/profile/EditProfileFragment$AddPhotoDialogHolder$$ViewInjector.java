/*
 * Wires the add-photo dialog's rows to AddPhotoDialogHolder. The camera and gallery rows each call
 * their own method, while all five social rows call addPhotoFromSocial with the clicked view,
 * which tells them apart by its tag. After the listeners are set, the same five views are looked
 * up again and collected, in id order, into the holder's socialButtons array. addPhoto then uses
 * that array to mark configured services as selected. reset clears only that array, since it is
 * the only bound field.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class EditProfileFragment$AddPhotoDialogHolder$$ViewInjector<T extends pro.zenroto.lifestory.android.screen.profile.EditProfileFragment.AddPhotoDialogHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Method-only bindings set no field, but the lookup still fails if the dialog layout lacks the
    // id.
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_camera, "method 'addFromCamera'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The debouncing listener drops a quick second tap, so the camera is not started twice
          // from one dialog.
          target.addFromCamera(
          );
        }
      });
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_gallery, "method 'addFromGallery'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addFromGallery(
          );
        }
      });
    // The clicked view is forwarded so that addPhotoFromSocial can read the service name from its
    // tag; the four bindings below repeat this for the other services.
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_fb, "method 'addPhotoFromSocial'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addPhotoFromSocial(
            p0);
        }
      });
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_ig, "method 'addPhotoFromSocial'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addPhotoFromSocial(
            p0);
        }
      });
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_ok, "method 'addPhotoFromSocial'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addPhotoFromSocial(
            p0);
        }
      });
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_tw, "method 'addPhotoFromSocial'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addPhotoFromSocial(
            p0);
        }
      });
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_vk, "method 'addPhotoFromSocial'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addPhotoFromSocial(
            p0);
        }
      });
    // The five social views are looked up a second time because view was overwritten for each
    // listener above. arrayOf keeps the argument order, which matches the order in the holder's
    // @InjectViews list.
    target.socialButtons = ButterKnife.Finder.arrayOf(
        finder.<android.widget.TextView>findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_fb, "field 'socialButtons'"),
        finder.<android.widget.TextView>findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_ig, "field 'socialButtons'"),
        finder.<android.widget.TextView>findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_ok, "field 'socialButtons'"),
        finder.<android.widget.TextView>findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_tw, "field 'socialButtons'"),
        finder.<android.widget.TextView>findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_new_photo_vk, "field 'socialButtons'")
        );
  }

  /**
   * Only socialButtons is cleared; the listeners stay on the dialog's views.
   */
  @Override public void reset(T target) {
    target.socialButtons = null;
  }
}
