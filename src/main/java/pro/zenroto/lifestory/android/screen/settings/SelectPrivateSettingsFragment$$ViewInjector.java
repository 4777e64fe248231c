/*
 * Attaches click handlers to the privacy-settings screen. Each required view is looked up in the
 * given source and gets a debouncing listener that forwards the click to the target fragment. The
 * five option views all go to clickAllUser with the clicked view, and that method branches on the
 * view's id. The add-friends button calls clickButtonAddFriends, which takes no argument.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class SelectPrivateSettingsFragment$$ViewInjector<T extends SelectPrivateSettingsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source; the quoted text names the bound
    // method for that failure message.
    view = finder.findRequiredView(source, R.id.tv_ps_all_user, "method 'clickAllUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAllUser(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ps_only_friends, "method 'clickAllUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAllUser(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ps_friends_friends, "method 'clickAllUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAllUser(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ps_only_me, "method 'clickAllUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAllUser(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ps_allow_same_friends, "method 'clickAllUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAllUser(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_add_friends, "method 'clickButtonAddFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickButtonAddFriends();
      }
    });
  }

  /**
   * Nothing is cleared here because no view references are stored on the target, only listeners.
   */
  @Override public void reset(T target) {
  }
}
