/*
 * Injects a CommentOrderFragment: the BaseFragment injector fills the inherited fields, then user
 * and api are taken from their providers. The constructor takes all three collaborators, and its
 * null checks are assertions, so they run only when assertions are enabled. create is a static
 * factory for the same constructor.
 */
package pro.zenroto.lifestory.android.screen.presents;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class CommentOrderFragment_MembersInjector
    implements MembersInjector<CommentOrderFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<User> userProvider;
  private final Provider<ServerApi> apiProvider;

  public CommentOrderFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<User> userProvider,
      Provider<ServerApi> apiProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  /**
   * A null instance throws NullPointerException before anything is injected. Each call asks the
   * providers again, so whether instances are shared depends on the providers.
   */
  @Override
  public void injectMembers(CommentOrderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.user = userProvider.get();
    instance.api = apiProvider.get();
  }

  public static MembersInjector<CommentOrderFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<User> userProvider,
      Provider<ServerApi> apiProvider) {
    return new CommentOrderFragment_MembersInjector(supertypeInjector, userProvider, apiProvider);
  }
}
