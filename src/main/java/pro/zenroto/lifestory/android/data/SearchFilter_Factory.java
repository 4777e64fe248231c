/*
 * Creates a SearchFilter for Dagger. It passes the App from its provider to the constructor, then
 * runs the members injector on the new instance.
 */
package pro.zenroto.lifestory.android.data;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;

public final class SearchFilter_Factory implements Factory<SearchFilter> {
  private final MembersInjector<SearchFilter> membersInjector;

  private final Provider<App> applicationProvider;

  public SearchFilter_Factory(
      MembersInjector<SearchFilter> membersInjector, Provider<App> applicationProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchFilter get() {
    SearchFilter instance = new SearchFilter(applicationProvider.get());
    // Members are injected after the constructor has run, so the constructor can use only its App
    // argument.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchFilter> create(
      MembersInjector<SearchFilter> membersInjector, Provider<App> applicationProvider) {
    return new SearchFilter_Factory(membersInjector, applicationProvider);
  }
}
