/*
 * Fills the invoice fragment's injected fields: the base fragment's members first, then Picasso
 * from its provider.
 */
package pro.zenroto.lifestory.android.screen.orders;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;

public final class InvoiceFragment_MembersInjector implements MembersInjector<InvoiceFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Picasso> picassoProvider;

  public InvoiceFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<Picasso> picassoProvider) {
    // These asserts check the arguments only when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(InvoiceFragment instance) {
    // A null fragment fails at once with a clear message, before the supertype injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.picasso = picassoProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<InvoiceFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<Picasso> picassoProvider) {  
      return new InvoiceFragment_MembersInjector(supertypeInjector, picassoProvider);
  }
}
