/*
 * Binds WelcomeActivity's four view fields from the inflated layout when ButterKnife injection
 * runs, and routes taps on the back arrow to onBackPressed through a debounced listener. reset
 * nulls the same four fields, after which the activity must not touch them.
 */
package pro.zenroto.lifestory.android.welcome;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class WelcomeActivity$$ViewInjector<T extends WelcomeActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_welcome_back, "field 'back_V' and method 'onBackPressed'");
    target.back_V = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBackPressed();

      }
    });
    view = (View) finder.findRequiredView(source, R.id.fl_welcome_wait, "field 'wait_V'");
    target.wait_V = view;
    view = (View) finder.findRequiredView(source, R.id.fl_head, "field 'head_V'");
    target.head_V = view;
    view = (View) finder.findRequiredView(source, R.id.ll_welcome_base, "field 'base_VG'");
    // base_VG needs a LinearLayout, so the found view goes through castView, which carries the
    // field description for its error message.
    target.base_VG = (LinearLayout) finder.castView(view, R.id.ll_welcome_base, "field 'base_VG'");
  }

  @Override public void reset(T target) {
    target.back_V = null;
    target.wait_V = null;
    target.head_V = null;
    target.base_VG = null;
  }
}
