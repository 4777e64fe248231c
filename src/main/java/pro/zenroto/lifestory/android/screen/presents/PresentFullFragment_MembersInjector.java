/*
 * Dagger members injector for PresentFullFragment: it fills the fragment's picasso and api fields
 * from two providers, after the BaseFragment injector has run on the same instance. The create
 * factory and the constructor take the same three dependencies, and injectMembers is the only
 * method that touches a fragment.
 */
package pro.zenroto.lifestory.android.screen.presents;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class PresentFullFragment_MembersInjector
    implements MembersInjector<PresentFullFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Picasso> picassoProvider;
  private final Provider<ServerApi> apiProvider;

  public PresentFullFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<ServerApi> apiProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(PresentFullFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so the BaseFragment part is complete before the two
    // subclass fields are assigned directly.
    supertypeInjector.injectMembers(instance);
    instance.picasso = picassoProvider.get();
    instance.api = apiProvider.get();
  }

  public static MembersInjector<PresentFullFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<ServerApi> apiProvider) {
    return new PresentFullFragment_MembersInjector(
        supertypeInjector, picassoProvider, apiProvider);
  }
}
