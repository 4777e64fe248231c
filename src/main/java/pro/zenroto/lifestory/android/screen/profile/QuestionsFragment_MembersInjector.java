/*
 * Fills a QuestionsFragment's api field from a ServerApi provider after the BaseFragment injector
 * has filled the inherited fields. The static create method forwards to the constructor. Null
 * providers are checked only by assert, and a null fragment is rejected with a
 * NullPointerException before any provider runs.
 */
package pro.zenroto.lifestory.android.screen.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class QuestionsFragment_MembersInjector
    implements MembersInjector<QuestionsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public QuestionsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(QuestionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether fragments share one ServerApi depends on the
    // provider.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<QuestionsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ServerApi> apiProvider) {  
    return new QuestionsFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
