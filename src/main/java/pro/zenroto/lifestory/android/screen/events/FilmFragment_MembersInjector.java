/*
 * Fills FilmFragment's injected fields for Dagger. injectMembers first runs the BaseFragment
 * injector, then sets api, picasso and networkUtil by calling each provider's get once per
 * injection. create builds an injector from the same four arguments the constructor takes, and the
 * constructor's asserts reject a null argument only when assertions are enabled.
 */
package pro.zenroto.lifestory.android.screen.events;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.ensuring.NetworkUtil;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class FilmFragment_MembersInjector implements MembersInjector<FilmFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<NetworkUtil> networkUtilProvider;

  public FilmFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<NetworkUtil> networkUtilProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public void injectMembers(FilmFragment instance) {  
    // A null fragment is rejected before the parent injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Base class fields are injected first, so BaseFragment's dependencies are in place before
    // this class's own fields are set.
    supertypeInjector.injectMembers(instance);  
    instance.api = apiProvider.get();  
    instance.picasso = picassoProvider.get();  
    instance.networkUtil = networkUtilProvider.get();  
  }

  public static MembersInjector<FilmFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<Picasso> picassoProvider, Provider<NetworkUtil> networkUtilProvider) {  
      return new FilmFragment_MembersInjector(supertypeInjector, apiProvider, picassoProvider, networkUtilProvider);  
  }
}
