/*
 * Dagger members injector for GCMUtil. It holds one provider per injected field, and injectMembers
 * assigns networkUtil, api and preferences from them. It can write those fields directly because
 * they are package-visible and it lives in the same package.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;

/**
 * Sets GCMUtil's injected fields after its constructor has run.
 */
public final class GCMUtil_MembersInjector implements MembersInjector<GCMUtil> {
  private final Provider<NetworkUtil> networkUtilProvider;
  private final Provider<ServerApi> apiProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  public GCMUtil_MembersInjector(
      Provider<NetworkUtil> networkUtilProvider,
      Provider<ServerApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    assert networkUtilProvider != null;
    this.networkUtilProvider = networkUtilProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(GCMUtil instance) {
    // A null instance fails at once with a named message, rather than as a bare dereference on the
    // first field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances share these objects depends on the
    // providers' scopes.
    instance.networkUtil = networkUtilProvider.get();
    instance.api = apiProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<GCMUtil> create(
      Provider<NetworkUtil> networkUtilProvider,
      Provider<ServerApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new GCMUtil_MembersInjector(networkUtilProvider, apiProvider, preferencesProvider);
  }
}
