/*
 * Routes clicks on the Facebook button and the other-login button to FirstFragment's
 * facebookAuth() and loginOther(), with debouncing. Both IDs must exist in the source.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class FirstFragment$$ViewInjector<T extends FirstFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fbAuth, "method 'facebookAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.facebookAuth();
      }
    });
    view = finder.findRequiredView(source, R.id.loginOther, "method 'loginOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.loginOther();
      }
    });
  }

  /**
   * Nothing to clear, because inject only sets listeners and assigns no fields.
   */
  @Override public void reset(T target) {
  }
}
