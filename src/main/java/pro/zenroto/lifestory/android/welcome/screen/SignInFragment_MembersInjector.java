/*
 * Fills SignInFragment's injected fields from Dagger providers. BaseFragment's members are filled
 * first through the supertype injector, then preferences, api, auth and gson. Each field gets
 * whatever its provider returns at injection time, so a second injectMembers call asks every
 * provider again. create is the static entry point that builds the injector from its five
 * dependencies.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<ServerApi> apiProvider;
  private final Provider<User> authProvider;
  private final Provider<Gson> gsonProvider;

  public SignInFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ServerApi> apiProvider,
      Provider<User> authProvider,
      Provider<Gson> gsonProvider) {  
    // These asserts run only when the JVM has assertions enabled. Without that, a null dependency
    // is stored and fails later when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert authProvider != null;
    this.authProvider = authProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    // A null target fails at once with an explicit message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so BaseFragment's fields are set before this class's own
    // four.
    supertypeInjector.injectMembers(instance);
    instance.preferences = preferencesProvider.get();
    instance.api = apiProvider.get();
    instance.auth = authProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<SignInFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<SharedPreferences> preferencesProvider, Provider<ServerApi> apiProvider, Provider<User> authProvider, Provider<Gson> gsonProvider) {
      return new SignInFragment_MembersInjector(supertypeInjector, preferencesProvider, apiProvider, authProvider, gsonProvider);
  }
}
