/*
 * Sets BindingHelper's picasso and app fields, taking one value from each provider on each
 * injectMembers call; create is a static factory that does the same as the constructor.
 */
package pro.zenroto.lifestory.android.ensuring;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;

public final class BindingHelper_MembersInjector implements MembersInjector<BindingHelper> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<App> appProvider;

  public BindingHelper_MembersInjector(
      Provider<Picasso> picassoProvider, Provider<App> appProvider) {
    // These checks run only when assertions are enabled.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public void injectMembers(BindingHelper instance) {
    // Rejects a null target up front with a clear message instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
    instance.app = appProvider.get();
  }

  public static MembersInjector<BindingHelper> create(
      Provider<Picasso> picassoProvider, Provider<App> appProvider) {
    return new BindingHelper_MembersInjector(picassoProvider, appProvider);
  }
}
