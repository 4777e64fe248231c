/*
 * Test Dagger module that supplies the App and a ServerApi built as a dynamic proxy, so no network
 * client is involved.
 */
package pro.zenroto.lifestory.android.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dagger.Provides;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Date;

import javax.inject.Singleton;

import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.ServerApi;

import retrofit.mime.TypedFile;

@dagger.Module
public class TestModule {
    final App app;

    public TestModule(App app) {
        this.app = app;
    }

    @Provides @Singleton App provideApp() {
        return app;
    }

    @Provides @Singleton ServerApi provideServerApi() {
        // Only uploadPicture has behavior: its third argument must hold a file that decodes as a
        // bitmap, otherwise IOException is thrown, and success returns an ImageObject with a fixed
        // id and the current time. Every other method returns null.
        return (ServerApi) Proxy.newProxyInstance(ServerApi.class.getClassLoader(), new Class[] {ServerApi.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getName().equals("uploadPicture")) {
                    // The cast throws ClassCastException when the third argument is not a
                    // TypedFile.
                    TypedFile typedFile = (TypedFile) args[2];
                    Bitmap bitmap = BitmapFactory.decodeFile(typedFile.file().getAbsolutePath());
                    if (bitmap == null) {
                        throw new IOException("Wrong file");
                    }
                    ImageObject imageObject = new ImageObject();
                    imageObject.id = "12askjd";
                    imageObject.createdAt = new Date();
                    return imageObject;
                }
                return null;
            }
        });
    }
}
