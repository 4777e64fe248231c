/*
 * Fills the dependency fields of a TasksService. The BaseService injector runs first, then each of
 * the four providers is asked for a value that is assigned to the matching field. Instances come
 * from the static create factory, which passes its arguments straight to the constructor. The
 * constructor checks its arguments only with assert statements, so null arguments are caught only
 * when Java assertions are enabled.
 */
package pro.zenroto.lifestory.android.service;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;

import rx.Scheduler;

public final class TasksService_MembersInjector implements MembersInjector<TasksService> {
    private final MembersInjector<BaseService> supertypeInjector;
    private final javax.inject.Provider<PhotosUploader> photosUploaderProvider;
    private final javax.inject.Provider<Scheduler> mainThreadProvider;
    private final javax.inject.Provider<Picasso> picassoProvider;
    private final javax.inject.Provider<App> appProvider;

    public TasksService_MembersInjector(MembersInjector<BaseService> supertypeInjector,
            javax.inject.Provider<PhotosUploader> photosUploaderProvider,
            javax.inject.Provider<Scheduler> mainThreadProvider,
            javax.inject.Provider<Picasso> picassoProvider,
            javax.inject.Provider<App> appProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert photosUploaderProvider != null;
        this.photosUploaderProvider = photosUploaderProvider;
        assert mainThreadProvider != null;
        this.mainThreadProvider = mainThreadProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public void injectMembers(TasksService instance) {
        // A null instance is rejected before any injector or provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited BaseService fields are filled before the TasksService fields.
        supertypeInjector.injectMembers(instance);
        // get() is called again on every injection, so whether two services share one object
        // depends on each provider's scoping.
        instance.photosUploader = photosUploaderProvider.get();
        instance.mainThread = mainThreadProvider.get();
        instance.picasso = picassoProvider.get();
        instance.app = appProvider.get();
    }

    public static MembersInjector<TasksService> create(MembersInjector<BaseService> supertypeInjector,
          javax.inject.Provider<PhotosUploader> photosUploaderProvider,
          javax.inject.Provider<Scheduler> mainThreadProvider,
          javax.inject.Provider<Picasso> picassoProvider,
          javax.inject.Provider<App> appProvider) {
      return new TasksService_MembersInjector(
          supertypeInjector, photosUploaderProvider, mainThreadProvider, picassoProvider, appProvider);
    }
}
