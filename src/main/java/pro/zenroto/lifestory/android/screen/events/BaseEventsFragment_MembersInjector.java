/*
 * Dagger members injector for BaseEventsFragment. It first runs the BaseFragment injector on the
 * instance and then sets api from its provider, so inherited fields are filled before this class's
 * own.
 */
package pro.zenroto.lifestory.android.screen.events;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class BaseEventsFragment_MembersInjector implements MembersInjector<BaseEventsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public BaseEventsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as they are.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(BaseEventsFragment instance) {
    // A null instance fails at once with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<BaseEventsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
    return new BaseEventsFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
