/*
 * Fills a CommentsFragment's injected fields. injectMembers applies the BaseFragment injector
 * first, then sets api and user, taking a fresh value from each provider on every call. The
 * constructor and static create only store the three dependencies, and they check each one for
 * null when assertions are enabled.
 */
package pro.zenroto.lifestory.android.screen.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class CommentsFragment_MembersInjector
    implements MembersInjector<CommentsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<User> userProvider;

  public CommentsFragment_MembersInjector(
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
  public void injectMembers(CommentsFragment instance) {
    // A null fragment is rejected before the base injector or either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited BaseFragment members are filled before this fragment's own api and user.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.user = userProvider.get();
  }

  public static MembersInjector<CommentsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<User> userProvider) {
    return new CommentsFragment_MembersInjector(supertypeInjector, apiProvider, userProvider);
  }
}
