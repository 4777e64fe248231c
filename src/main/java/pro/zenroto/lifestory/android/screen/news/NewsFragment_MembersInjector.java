/*
 * Injects NewsFragment's fields: the BaseFragment injector runs first, then user, api and
 * photoPlacer are each taken from their own provider.
 */
package pro.zenroto.lifestory.android.screen.news;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<User> userProvider;
  private final Provider<ServerApi> apiProvider;
  private final Provider<PhotoPlacer> photoPlacerProvider;

  public NewsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<User> userProvider,
      Provider<ServerApi> apiProvider,
      Provider<PhotoPlacer> photoPlacerProvider) {
    // These are Java assertions, so the null checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert photoPlacerProvider != null;
    this.photoPlacerProvider = photoPlacerProvider;
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // A null fragment fails at once, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.user = userProvider.get();
    instance.api = apiProvider.get();
    instance.photoPlacer = photoPlacerProvider.get();
  }

  /**
   * Static factory that takes the same four arguments as the constructor.
   */
  public static MembersInjector<NewsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<User> userProvider,
      Provider<ServerApi> apiProvider,
      Provider<PhotoPlacer> photoPlacerProvider) {
    return new NewsFragment_MembersInjector(
        supertypeInjector, userProvider, apiProvider, photoPlacerProvider);
  }
}
