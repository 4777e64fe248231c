/*
 * Fills a BasePhotoSelectFragment's injected Picasso field. injectMembers applies the BaseFragment
 * injector first, then takes one Picasso from the provider. The constructor and create only store
 * the two dependencies.
 */
package pro.zenroto.lifestory.android.screen.profile;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;

public final class BasePhotoSelectFragment_MembersInjector
    implements MembersInjector<BasePhotoSelectFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Picasso> picassoProvider;

  public BasePhotoSelectFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<Picasso> picassoProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(BasePhotoSelectFragment instance) {
    // A null fragment is rejected with a NullPointerException before either dependency is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the picasso field this class declares.
    supertypeInjector.injectMembers(instance);
    instance.picasso = picassoProvider.get();
  }

  public static MembersInjector<BasePhotoSelectFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<Picasso> picassoProvider) {
    return new BasePhotoSelectFragment_MembersInjector(supertypeInjector, picassoProvider);
  }
}
