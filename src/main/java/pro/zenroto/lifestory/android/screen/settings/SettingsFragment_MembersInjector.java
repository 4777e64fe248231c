/*
 * Dagger members injector for SettingsFragment. injectMembers first runs the BaseFragment injector
 * on the instance, then sets api and preferences from their providers, so inherited fields are
 * filled before the fragment's own. Each injectMembers call gets new values from the providers.
 * create is a static factory that does the same as the constructor.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<ServerApi> apiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SettingsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider goes
    // unnoticed until injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null instance fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SettingsFragment_MembersInjector(
        supertypeInjector, apiProvider, preferencesProvider);
  }
}
