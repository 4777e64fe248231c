/*
 * Fills the four @Inject fields of UsersAdapterFactory from its Providers; injectMembers requests
 * a new value from each Provider on every call, so the Provider bindings decide whether instances
 * are shared. The constructor's null assertions run only when assertions are enabled, and create
 * is a static shortcut for the constructor.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class UsersAdapterFactory_MembersInjector
    implements MembersInjector<UsersAdapterFactory> {
  private final Provider<ServerApi> apiProvider;

  private final Provider<User> userProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Analitics> analiticsProvider;

  public UsersAdapterFactory_MembersInjector(
      Provider<ServerApi> apiProvider,
      Provider<User> userProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Analitics> analiticsProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert analiticsProvider != null;
    this.analiticsProvider = analiticsProvider;
  }

  @Override
  public void injectMembers(UsersAdapterFactory instance) {
    // A null instance is rejected before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.user = userProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.analitics = analiticsProvider.get();
  }

  public static MembersInjector<UsersAdapterFactory> create(
      Provider<ServerApi> apiProvider,
      Provider<User> userProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Analitics> analiticsProvider) {
    return new UsersAdapterFactory_MembersInjector(
        apiProvider, userProvider, preferencesProvider, analiticsProvider);
  }
}
