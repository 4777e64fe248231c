/*
 * Injects the post fragment's dependencies. The base fragment's injector runs first, then the
 * server API, Picasso, photo placer and current user are taken from their providers and written to
 * the fragment's package-visible fields. PostFragment reads picasso, photoPlacer and user in
 * setupRv, which onViewCreated calls, so injection must finish before the view is created.
 */
package pro.zenroto.lifestory.android.screen.profile;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class PostFragment_MembersInjector implements MembersInjector<PostFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<PhotoPlacer> photoPlacerProvider;
  private final Provider<User> userProvider;

  /**
   * The null checks are asserts, so they take effect only with assertions enabled. Otherwise a
   * null provider is first noticed when injectMembers calls get() on it.
   */
  public PostFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<PhotoPlacer> photoPlacerProvider, Provider<User> userProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert photoPlacerProvider != null;
    this.photoPlacerProvider = photoPlacerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(PostFragment instance) {  
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.picasso = picassoProvider.get();
    instance.photoPlacer = photoPlacerProvider.get();
    // user is assigned last. setupMenu compares user.getId() with the post's userId, so this value
    // decides whether the delete button appears.
    instance.user = userProvider.get();
  }

  public static MembersInjector<PostFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<PhotoPlacer> photoPlacerProvider, Provider<User> userProvider) {  
    return new PostFragment_MembersInjector(supertypeInjector, apiProvider, picassoProvider, photoPlacerProvider, userProvider);
  }
}
