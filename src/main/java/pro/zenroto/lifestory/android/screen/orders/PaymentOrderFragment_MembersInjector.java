/*
 * Fills the injected fields of PaymentOrderFragment. It first delegates the BaseWebViewFragment
 * fields to the supertype injector, then sets api from its provider.
 */
package pro.zenroto.lifestory.android.screen.orders;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseWebViewFragment;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class PaymentOrderFragment_MembersInjector implements MembersInjector<PaymentOrderFragment> {
  private final MembersInjector<BaseWebViewFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;

  public PaymentOrderFragment_MembersInjector(
      MembersInjector<BaseWebViewFragment> supertypeInjector,
      Provider<ServerApi> apiProvider) {
    // These checks run only when assertions are enabled; otherwise null arguments are stored as
    // given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(PaymentOrderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are injected first, so they are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // A fresh get() runs on every injection, so each instance receives whatever the provider hands
    // out at that time.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<PaymentOrderFragment> create(
      MembersInjector<BaseWebViewFragment> supertypeInjector,
      Provider<ServerApi> apiProvider) {
    return new PaymentOrderFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
