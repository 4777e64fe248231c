/*
 * Dagger component built from TestModule that injects dependencies into a PhotosUploader.
 */
package pro.zenroto.lifestory.android.app;

import dagger.Component;

import javax.inject.Singleton;

import pro.zenroto.lifestory.android.ensuring.PhotosUploader;

@Component(modules = TestModule.class) @Singleton public interface TestComponent {
    void inject(PhotosUploader target);
}
