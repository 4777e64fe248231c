/*
 * Dagger factory for GCMUtil. Each get() takes an App from appProvider and constructs a new
 * GCMUtil with it. Only then does the members injector fill the injected fields, so the instance
 * is complete when it is returned.
 */
package pro.zenroto.lifestory.android.ensuring;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;

/**
 * Builds a GCMUtil on each get() and then injects its fields; the component keeps a single one.
 */
public final class GCMUtil_Factory implements Factory<GCMUtil> {
  private final MembersInjector<GCMUtil> membersInjector;
  private final Provider<App> appProvider;

  public GCMUtil_Factory(MembersInjector<GCMUtil> membersInjector, Provider<App> appProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider shows up only when
    // get() is first called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public GCMUtil get() {
    GCMUtil instance = new GCMUtil(appProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GCMUtil> create(MembersInjector<GCMUtil> membersInjector, Provider<App> appProvider) {
    return new GCMUtil_Factory(membersInjector, appProvider);
  }
}
