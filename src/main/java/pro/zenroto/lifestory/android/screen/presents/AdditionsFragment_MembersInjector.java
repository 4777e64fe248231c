/*
 * Dagger members injector for AdditionsFragment. Each injectMembers call first injects the fields
 * declared on BaseFragment through the supertype injector, then sets api to a ServerApi taken from
 * its provider. Both collaborators are passed in through create or the constructor.
 */
package pro.zenroto.lifestory.android.screen.presents;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class AdditionsFragment_MembersInjector implements MembersInjector<AdditionsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public AdditionsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
    // These asserts only run when JVM assertions are enabled; otherwise null providers are stored
    // as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(AdditionsFragment instance) {  
    // A null fragment is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<AdditionsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
    return new AdditionsFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
