/*
 * Robolectric tests cover TasksService's photo upload queue. A new user takes two camera photos in
 * the profile editor, and the service is built from the start intent the app requested. While the
 * test holds the backend's monitor, uploads wait and the queue stays full. During that time the
 * test mimics process death: it destroys the service, empties PhotosUploader's memory, installs a
 * freshly built Dagger component and relaunches, then reads the restored queue through its
 * notification and interrupts it. saved() reads the persisted tasks and notification() reads the
 * service's posted notification.
 */
package pro.zenroto.lifestory.android.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.app.AppModule;
import pro.zenroto.lifestory.android.app.DaggerAppComponent;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.PhotosUploaderSaver;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.profile.Photos;
import pro.zenroto.lifestory.android.screen.profile.Profiles;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo upload queue: its progress notification, its restart after the process dies,
 * "interrupt", and its end at sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksServiceTest {
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void aQueuedUploadShowsProgressSurvivesTheProcessAndInterruptClearsTheRest() throws Exception {
        MainActivity main = profileEditor("Ann");
        // Reassigned after the simulated restart, so the later commands go to the new service
        // instance.
        ServiceController<TasksService> service;
        synchronized (server.backend) {
            // the stand-in answers no upload while the test holds it
            service = queueTwoPhotos(main);

            // the process dies: its service and memory go, the saved queue stays
            service.destroy();
            // Only the in-memory tasks are dropped; the copies on storage stay, as they would
            // after a real process death.
            for (PhotosUploader.UploadingTask task : Users.graph(PhotosUploader.class).getTasks())
                Users.graph(PhotosUploader.class).remove(task);
            // A new AppModule and component replace App's static appComponent, so later graph
            // lookups yield fresh objects, as a new process would.
            Object module = ReflectionHelpers.callConstructor(Class.forName("pro.zenroto.lifestory.android.app.AppModule"),
                    ReflectionHelpers.ClassParameter.from(App.class, RuntimeEnvironment.getApplication()));
            ReflectionHelpers.setStaticField(App.class, "appComponent", DaggerAppComponent.builder().appModule((AppModule) module).build());
            // Without this, startService would pick up the old request instead of the one the
            // relaunched app sends.
            shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
            Launcher.launch();
            service = startService();
            Launcher.await("the progress", () -> notification() != null);
            // A remaining count of 2 shows that both photos were restored from storage.
            assertEquals("Загрузка фотографий: Осталось загрузить: 2", notification().extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ": " + notification().extras.getCharSequence(Notification.EXTRA_TEXT));
            Notification.Action interrupt = notification().actions[0];
            assertEquals("Прервать", interrupt.title.toString());
            // The interrupt action's intent is delivered as a second start command, startId 2
            // after the first start's 1.
            service.withIntent(shadowOf(interrupt.actionIntent).getSavedIntent()).startCommand(0, 2);
            // After the interrupt the saved queue drops from 2 to 1; what stays is the photo still
            // blocked on the held backend.
            Launcher.await("the queue without the waiting photo", () -> saved().size() == 1);
        }
        // Leaving the synchronized block lets the backend answer, so the remaining upload
        // completes and the saved queue empties.
        Launcher.await("the finished queue", () -> saved().isEmpty());
        // the first photo twice: the dead process had sent it, and the restored queue sends it again
        Launcher.await("two pictures", () -> Users.graph(ServerApi.class).getPictures(Users.me().id, "profile").toBlocking().first().size() == 2);
    }

    @Test
    public void signingOutDropsTheSavedQueue() throws Exception {
        MainActivity main = profileEditor("Bob");
        synchronized (server.backend) {
            queueTwoPhotos(main);
            // The logout item sits in the settings screen opened from the sidebar, and the
            // dialog's positive button confirms it.
            Users.click(Users.openSidebar(main, "Настройки", SettingsFragment.class).getView(), R.id.tv_settinds_logout);
            Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
            // else the next start would send the photos of the user who signed out
            Launcher.await("the queue dropped", () -> saved().isEmpty());
        }
    }

    /** A new user signs in and opens the profile's editor, the camera allowed. */
    private static MainActivity profileEditor(String name) throws Exception {
        Photos.mediaStore();
        MainActivity main = Users.signIn(server, name);
        // Permissions are granted on the application before the editor opens, so the camera path
        // in addPhoto can run.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Profiles.editProfile(main);
        return main;
    }

    /** Two photos from the camera for the profile, queued and saved by the upload service. */
    private static ServiceController<TasksService> queueTwoPhotos(MainActivity main) throws Exception {
        // One colour per photo keeps the two pictures distinct.
        for (int color : new int[]{Color.RED, Color.GREEN}) {
            Profiles.addPhoto(main, "Камера");
            Photos.camera(main, Photos.picture(color));
        }
        // The service starts only after both photos are queued; with uploads held back, both are
        // still saved.
        ServiceController<TasksService> service = startService();
        assertEquals(2, saved().size());
        return service;
    }

    /** The host starts the service that the app asked for. */
    private static ServiceController<TasksService> startService() throws Exception {
        Launcher.await("the upload service", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // getNextStartedService consumes the request, so a later call waits for a new one.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(TasksService.class, started).create().startCommand(0, 1);
    }

    private static java.util.Collection<String> saved() {
        // A fresh saver reads from storage rather than from memory, so the count reflects what
        // survives a restart.
        return new PhotosUploaderSaver(RuntimeEnvironment.getApplication(), null).getAllSavedTask();
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null until the service posts under TasksService.idNotification, which the await
        // in the first test polls for.
        return shadowOf(manager).getNotification(TasksService.idNotification);
    }
}
