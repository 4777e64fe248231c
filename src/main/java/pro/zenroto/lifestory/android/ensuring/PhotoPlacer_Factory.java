/*
 * Dagger factory that builds a new PhotoPlacer on each get(), taking the Picasso instance from the
 * provider at that moment.
 */
package pro.zenroto.lifestory.android.ensuring;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoPlacer_Factory implements Factory<PhotoPlacer> {
  private final Provider<Picasso> picassoProvider;

  public PhotoPlacer_Factory(Provider<Picasso> picassoProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public PhotoPlacer get() {  
    return new PhotoPlacer(picassoProvider.get());
  }

  public static Factory<PhotoPlacer> create(Provider<Picasso> picassoProvider) {  
    return new PhotoPlacer_Factory(picassoProvider);
  }
}
