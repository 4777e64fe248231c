/*
 * Fills the injectable fields of a SocialAlbumsFragment under Dagger's MembersInjector contract.
 * The BaseFragment injector runs first, then api and picasso are each set from their Provider.
 * Because the providers are held rather than their values, every injectMembers call asks them
 * again, so one injector can serve any number of fragments.
 */
package pro.zenroto.lifestory.android.screen.profile;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class SocialAlbumsFragment_MembersInjector
    implements MembersInjector<SocialAlbumsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<Picasso> picassoProvider;

  public SocialAlbumsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<Picasso> picassoProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled;
    // otherwise a null provider shows up later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(SocialAlbumsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first, so inherited fields are populated before this class's own two.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static MembersInjector<SocialAlbumsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<Picasso> picassoProvider) {
    return new SocialAlbumsFragment_MembersInjector(supertypeInjector, apiProvider, picassoProvider);
  }
}
