/*
 * Fills the album photo picker's injected fields. The base fragment's injector runs first, then
 * the server API is taken from its provider and assigned to the api field.
 */
package pro.zenroto.lifestory.android.screen.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.network.ServerApi;

public final class SelectPhotosFromAlbumFragment_MembersInjector implements MembersInjector<SelectPhotosFromAlbumFragment> {
  private final MembersInjector<BasePhotoSelectFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  
  public SelectPhotosFromAlbumFragment_MembersInjector(MembersInjector<BasePhotoSelectFragment> supertypeInjector, Provider<ServerApi> apiProvider) {  
    // These asserts check only when assertions are enabled. Otherwise a null slips through until
    // injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(SelectPhotosFromAlbumFragment instance) {  
    // A null fragment fails at once with a clear message instead of failing later inside the
    // supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own field, matching the order of the class
    // hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  /**
   * Static factory that wraps the constructor with the same two non-null arguments.
   */
  public static MembersInjector<SelectPhotosFromAlbumFragment> create(MembersInjector<BasePhotoSelectFragment> supertypeInjector, Provider<ServerApi> apiProvider) {
      return new SelectPhotosFromAlbumFragment_MembersInjector(supertypeInjector, apiProvider);
  }
}
