/*
 * Fills the injected fields of a TourFragment from providers: injectMembers first runs the
 * BaseFragment injector so the superclass fields are set, then assigns auth, api, preferences,
 * picasso and analitics from their providers. Each provider's get() is called once per injection,
 * so whether instances are shared depends on how those providers are scoped.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class TourFragment_MembersInjector implements MembersInjector<TourFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<User> authProvider;
  private final Provider<ServerApi> apiProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<Analitics> analiticsProvider;

  public TourFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<User> authProvider,
      Provider<ServerApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Picasso> picassoProvider,
      Provider<Analitics> analiticsProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authProvider != null;
    this.authProvider = authProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert analiticsProvider != null;
    this.analiticsProvider = analiticsProvider;
  }

  @Override
  public void injectMembers(TourFragment instance) {
    // A null instance fails at once with a clear message, before the supertype injector or any
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.auth = authProvider.get();
    instance.api = apiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.picasso = picassoProvider.get();
    instance.analitics = analiticsProvider.get();
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor.
   */
  public static MembersInjector<TourFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<User> authProvider,
      Provider<ServerApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Picasso> picassoProvider,
      Provider<Analitics> analiticsProvider) {
    return new TourFragment_MembersInjector(
        supertypeInjector,
        authProvider,
        apiProvider,
        preferencesProvider,
        picassoProvider,
        analiticsProvider);
  }
}
