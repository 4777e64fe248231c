/*
 * Fills the injectable fields of a SelectSearchFriendsFragment: the BaseFragment injector handles
 * the inherited fields first, then analitics takes whatever its provider returns at that moment.
 */
package pro.zenroto.lifestory.android.screen.friends;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;

public final class SelectSearchFriendsFragment_MembersInjector implements MembersInjector<SelectSearchFriendsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Analitics> analiticsProvider;

  public SelectSearchFriendsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<Analitics> analiticsProvider) {
    // These null checks are Java assertions, so they run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analiticsProvider != null;
    this.analiticsProvider = analiticsProvider;
  }

  @Override
  public void injectMembers(SelectSearchFriendsFragment instance) {
    // A null instance is refused here, before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.analitics = analiticsProvider.get();
  }

  public static MembersInjector<SelectSearchFriendsFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<Analitics> analiticsProvider) {
    return new SelectSearchFriendsFragment_MembersInjector(supertypeInjector, analiticsProvider);
  }
}
