/*
 * Fills a WebViewFragment's injected fields: injectMembers runs the BaseFragment injector first,
 * then assigns auth, api and analitics, each from a new get() on its provider. A null instance
 * throws NullPointerException before anything else is touched.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<User> authProvider;
  private final Provider<ServerApi> apiProvider;
  private final Provider<Analitics> analiticsProvider;

  public WebViewFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<User> authProvider,
      Provider<ServerApi> apiProvider,
      Provider<Analitics> analiticsProvider) {
    // The asserts check only when assertions are enabled; the providers are stored as given either
    // way.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authProvider != null;
    this.authProvider = authProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert analiticsProvider != null;
    this.analiticsProvider = analiticsProvider;
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.auth = authProvider.get();
    instance.api = apiProvider.get();
    instance.analitics = analiticsProvider.get();
  }

  /**
   * Static factory matching the constructor's argument order: supertype injector, then the user,
   * server API and analytics providers.
   */
  public static MembersInjector<WebViewFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<User> authProvider,
      Provider<ServerApi> apiProvider,
      Provider<Analitics> analiticsProvider) {
    return new WebViewFragment_MembersInjector(
        supertypeInjector, authProvider, apiProvider, analiticsProvider);
  }
}
