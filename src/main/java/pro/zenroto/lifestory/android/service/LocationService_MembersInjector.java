/*
 * Dagger members injector for LocationService. It keeps one provider per injected field.
 * injectMembers runs the supertype injector first, then sets each field to the value its provider
 * returns. The static create factory only forwards its arguments to the constructor. Direct field
 * assignment works because the fields are package-private and this class is in the same package.
 */
package pro.zenroto.lifestory.android.service;

import android.app.Service;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.DatabaseLog;
import pro.zenroto.lifestory.android.ensuring.LocationHelper;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<User> userProvider;
  private final Provider<DatabaseLog> logProvider;

  public LocationService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<User> userProvider,
      Provider<DatabaseLog> logProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert logProvider != null;
    this.logProvider = logProvider;
  }

  @Override
  public void injectMembers(LocationService instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.locationHelper = locationHelperProvider.get();
    instance.user = userProvider.get();
    instance.log = logProvider.get();
  }

  /**
   * Same as the constructor; it returns the injector typed as MembersInjector.
   */
  public static MembersInjector<LocationService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<ServerApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<User> userProvider,
      Provider<DatabaseLog> logProvider) {  
      return new LocationService_MembersInjector(supertypeInjector, apiProvider, preferencesProvider, locationHelperProvider, userProvider, logProvider);
  }
}
