/*
 * Dagger members injector that fills BaseFragment's user, toaster and analitics fields from their
 * providers, after first running the injector for the Fragment supertype. The constructor checks
 * each argument with assert, which runs only when assertions are enabled. create is a static
 * factory that passes its arguments to the constructor.
 */
package pro.zenroto.lifestory.android.activity;

import android.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.Toaster;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<User> userProvider;
  private final Provider<Toaster> toasterProvider;
  private final Provider<Analitics> analiticsProvider;

  public BaseFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<User> userProvider,
      Provider<Toaster> toasterProvider,
      Provider<Analitics> analiticsProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert analiticsProvider != null;
    this.analiticsProvider = analiticsProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null instance is refused before the supertype injector or any field write runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again; whether the same object comes back depends on how the
    // binding is scoped.
    instance.user = userProvider.get();
    instance.toaster = toasterProvider.get();
    instance.analitics = analiticsProvider.get();
  }

  public static MembersInjector<BaseFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<User> userProvider,
      Provider<Toaster> toasterProvider,
      Provider<Analitics> analiticsProvider) {
    return new BaseFragment_MembersInjector(
        supertypeInjector, userProvider, toasterProvider, analiticsProvider);
  }
}
