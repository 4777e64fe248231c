/*
 * Dagger factory for PhotosUploader: get() builds a new instance from the App provider on every
 * call, then runs the members injector so field injection happens after the constructor; create()
 * wires the two dependencies in.
 */
package pro.zenroto.lifestory.android.ensuring;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;

public final class PhotosUploader_Factory implements Factory<PhotosUploader> {
  private final MembersInjector<PhotosUploader> membersInjector;

  private final Provider<App> appProvider;

  public PhotosUploader_Factory(
      MembersInjector<PhotosUploader> membersInjector, Provider<App> appProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public PhotosUploader get() {
    PhotosUploader instance = new PhotosUploader(appProvider.get());
    // Must come after construction, because injected fields can only be set on an object that
    // already exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PhotosUploader> create(
      MembersInjector<PhotosUploader> membersInjector, Provider<App> appProvider) {
    return new PhotosUploader_Factory(membersInjector, appProvider);
  }
}
