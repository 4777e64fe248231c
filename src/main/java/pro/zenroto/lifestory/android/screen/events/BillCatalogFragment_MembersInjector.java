/*
 * Dagger members injector for BillCatalogFragment. It runs the BaseFragment injector first and
 * then sets api from its provider, so inherited fields are filled before this class's own.
 */
package pro.zenroto.lifestory.android.screen.events;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class BillCatalogFragment_MembersInjector implements MembersInjector<BillCatalogFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public BillCatalogFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as they are.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(BillCatalogFragment instance) {
    // A null instance fails at once with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<BillCatalogFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
    return new BillCatalogFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
