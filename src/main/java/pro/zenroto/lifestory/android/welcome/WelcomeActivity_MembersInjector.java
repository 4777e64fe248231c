/*
 * Fills WelcomeActivity's injected fields: the BaseActivity injector runs first for inherited
 * members, then the user, server API and shared preferences are taken from their providers.
 * Providers are fixed at construction through create or the constructor and must be non-null; the
 * assert checks only fire when assertions are enabled. A null instance is refused with a
 * NullPointerException before any provider is used.
 */
package pro.zenroto.lifestory.android.welcome;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<User> authProvider;
  private final Provider<ServerApi> apiProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  public WelcomeActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<User> authProvider, Provider<ServerApi> apiProvider, Provider<SharedPreferences> preferencesProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authProvider != null;
    this.authProvider = authProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the providers again, so whether instances are shared depends on how they are
    // bound.
    instance.auth = authProvider.get();
    instance.api = apiProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<WelcomeActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<User> authProvider, Provider<ServerApi> apiProvider, Provider<SharedPreferences> preferencesProvider) {  
      return new WelcomeActivity_MembersInjector(supertypeInjector, authProvider, apiProvider, preferencesProvider);
  }
}
