/*
 * Binds SignInFragment's tab strip and pager from the inflated layout and clears them again on
 * reset. inject must run after the layout exists, because every lookup is required.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.view.SlidingTabLayout;

public class SignInFragment$$ViewInjector<T extends SignInFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found in source, and the description string names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.stl_sign_in, "field 'tabs_STL'");
    target.tabs_STL = (SlidingTabLayout) finder.castView(view, R.id.stl_sign_in, "field 'tabs_STL'");
    view = finder.findRequiredView(source, R.id.vp_sign_in, "field 'forms_VP'");
    target.forms_VP = (ViewPager) finder.castView(view, R.id.vp_sign_in, "field 'forms_VP'");
  }

  /**
   * Only these two view fields are cleared; the form objects built by the pager adapter are not
   * touched.
   */
  @Override public void reset(T target) {
    target.tabs_STL = null;
    target.forms_VP = null;
  }
}
