/*
 * Dagger members injector: create wraps a ServerApi provider, and each injectMembers call writes
 * that provider's value into the api field of the given instance.
 */
package pro.zenroto.lifestory.android.ensuring;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;

/**
 * Sets QuestionnaireLoader's injected ServerApi.
 */
public final class QuestionnaireLoader_MembersInjector implements MembersInjector<QuestionnaireLoader> {
  private final Provider<ServerApi> apiProvider;

  public QuestionnaireLoader_MembersInjector(
      Provider<ServerApi> apiProvider) {
    // The check exists only when assertions are enabled; without them a null provider is kept and
    // fails on first use.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(QuestionnaireLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get per instance; sharing one ServerApi is left to the provider.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<QuestionnaireLoader> create(
      Provider<ServerApi> apiProvider) {
    return new QuestionnaireLoader_MembersInjector(apiProvider);
  }
}
