/*
 * Fills UserMapBaseFragment's injected fields. It first runs the BaseUsersFragment injector for
 * inherited fields, then sets picasso from its provider. create is a static factory for the same
 * constructor.
 */
package pro.zenroto.lifestory.android.screen.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public final class UserMapBaseFragment_MembersInjector
    implements MembersInjector<UserMapBaseFragment> {
  private final MembersInjector<BaseUsersFragment> supertypeInjector;
  private final Provider<Picasso> picassoProvider;

  public UserMapBaseFragment_MembersInjector(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<Picasso> picassoProvider) {
    // These asserts only run when assertions are enabled on the JVM.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(UserMapBaseFragment instance) {
    if (instance == null) {
      // A null instance fails here, before either injector is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.picasso = picassoProvider.get();
  }

  public static MembersInjector<UserMapBaseFragment> create(
      MembersInjector<BaseUsersFragment> supertypeInjector, Provider<Picasso> picassoProvider) {
    return new UserMapBaseFragment_MembersInjector(supertypeInjector, picassoProvider);
  }
}
