/*
 * Fills a PrivateSettingsFragment's injected fields through Dagger. The BaseFragment injector runs
 * first, then api and user are taken fresh from their providers on every injectMembers call. The
 * constructor asserts that its arguments are non-null, checks that run only when Java assertions
 * are enabled. create is a static factory that calls the same constructor.
 */
package pro.zenroto.lifestory.android.screen.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class PrivateSettingsFragment_MembersInjector implements MembersInjector<PrivateSettingsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<User> userProvider;

  public PrivateSettingsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<User> userProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(PrivateSettingsFragment instance) {
    // A null instance is rejected with an explicit NullPointerException before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first, so BaseFragment's fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.user = userProvider.get();
  }

  public static MembersInjector<PrivateSettingsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<User> userProvider) {
    return new PrivateSettingsFragment_MembersInjector(supertypeInjector, apiProvider, userProvider);
  }
}
