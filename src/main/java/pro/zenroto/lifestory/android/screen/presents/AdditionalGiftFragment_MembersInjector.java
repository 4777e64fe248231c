/*
 * Fills the injected fields of AdditionalGiftFragment. It first delegates the BaseFragment fields
 * to the supertype injector, then sets picasso from its provider.
 */
package pro.zenroto.lifestory.android.screen.presents;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;

public final class AdditionalGiftFragment_MembersInjector implements MembersInjector<AdditionalGiftFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Picasso> picassoProvider;

  public AdditionalGiftFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Picasso> picassoProvider) {
    // These checks run only when assertions are enabled; otherwise null arguments are stored as
    // given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(AdditionalGiftFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are injected first, then this class's picasso field.
    supertypeInjector.injectMembers(instance);
    instance.picasso = picassoProvider.get();
  }

  /**
   * Static factory that gives the same result as calling the constructor with both arguments.
   */
  public static MembersInjector<AdditionalGiftFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Picasso> picassoProvider) {
    return new AdditionalGiftFragment_MembersInjector(supertypeInjector, picassoProvider);
  }
}
