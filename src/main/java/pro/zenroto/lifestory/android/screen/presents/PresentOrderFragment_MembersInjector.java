/*
 * Dagger members injector for PresentOrderFragment: it runs the BaseEventsFragment injector on the
 * instance, then sets the fragment's user and api fields from their providers. The create factory
 * and the constructor take the same three dependencies, and injectMembers is the only method that
 * touches a fragment.
 */
package pro.zenroto.lifestory.android.screen.presents;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.events.BaseEventsFragment;

public final class PresentOrderFragment_MembersInjector implements MembersInjector<PresentOrderFragment> {
  private final MembersInjector<BaseEventsFragment> supertypeInjector;
  private final Provider<User> userProvider;
  private final Provider<ServerApi> apiProvider;

  public PresentOrderFragment_MembersInjector(MembersInjector<BaseEventsFragment> supertypeInjector, Provider<User> userProvider, Provider<ServerApi> apiProvider) {  
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(PresentOrderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so the BaseEventsFragment part is ready before the two
    // package-private fields are assigned directly.
    supertypeInjector.injectMembers(instance);
    instance.user = userProvider.get();
    instance.api = apiProvider.get();
  }

  public static MembersInjector<PresentOrderFragment> create(MembersInjector<BaseEventsFragment> supertypeInjector, Provider<User> userProvider, Provider<ServerApi> apiProvider) {  
      return new PresentOrderFragment_MembersInjector(supertypeInjector, userProvider, apiProvider);
  }
}
