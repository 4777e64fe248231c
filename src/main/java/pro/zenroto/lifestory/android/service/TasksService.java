/*
 * Runs photo uploads in the background and reports them in one notification. onCreate builds a
 * saver that persists uploader tasks, follows the uploader's progress events and tries to resume
 * saved work. Each event saves its task and, by status, updates the progress notification or
 * checks whether all tasks have ended. Start commands record whether the app's activity is
 * visible, retry tasks or remove queued and failed ones. The service stops itself once no task is
 * left.
 */
package pro.zenroto.lifestory.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.PhotosUploaderSaver;

import rx.Scheduler;

public class TasksService extends BaseService {
    @Inject App app;
    @Inject PhotosUploader photosUploader;
    @Inject Picasso picasso;
    @Inject Scheduler mainThread;

    PhotosUploaderSaver photosUploaderSaver;
    public static final int idNotification = 7000045;
    public static final String ACT_TRY_TASK = "actTryTask";
    public static final String ACT_ACTIVITY_ON_PAUSE = "actActivityOnPause";
    public static final String ACT_ACTIVITY_ON_RESUME = "actActivityOnResume";
    public static final String ACT_CLEAR_QUEUE = "actClearQueue";

    /**
     * countPhoto is the unsuccessful-task count at the first STARTED event and serves as the
     * progress maximum. first stays true until that event, and while it is true the retry on
     * ACT_TRY_TASK and the final notifications are skipped.
     */
    private int countPhoto = 0;
    private boolean first = true;
    /**
     * While true, final notifications are cancelled instead of posted.
     */
    private boolean activityShowing = false;

    @Override
    public void onCreate() {
        super.onCreate();
        photosUploaderSaver = new PhotosUploaderSaver(app, photosUploader);
        // Events are buffered under backpressure and handled on the injected mainThread scheduler.
        // The subscriber is a ServiceSubscription, so BaseService unsubscribes it on destroy.
        photosUploader.observeProgress().onBackpressureBuffer().observeOn(mainThread).subscribe(new ServiceSubscription<PhotosUploader.UploadingProgress>() {

            @Override
            public void onNext(PhotosUploader.UploadingProgress progress) {
                // Every event re-saves its task first, so the stored copy follows the latest
                // status.
                photosUploaderSaver.saveTask(progress.tag);
                int allTask = photosUploader.getUnSuccesTasks().size();
                switch (progress.status) {
                    case PhotosUploader.STARTED:
                        if(first) {
                            first = false;
                            countPhoto = allTask;
                        }
                        // Progress counts tasks finished since the first start. For example,
                        // countPhoto 5 with 3 still unsuccessful shows 2 of 5, and the text shows
                        // the 3 left.
                        showNotification(idNotification, getString(R.string.upload_picture), getString(R.string.left_to_unload) + " " + allTask, true, countPhoto - allTask);
                        LogS.v("Started" + progress.tag.hashCode());
                        break;
                    case PhotosUploader.QUEUED:
                        LogS.v("Queued" + progress.tag.hashCode());
                        break;
                    case PhotosUploader.ERROR:
                        LogS.v("Error" + progress.tag.hashCode());
                        checkAllTaskEnded(false);
                        break;
                    case PhotosUploader.DELETED:
                        LogS.v("Deleted" + progress.tag.hashCode());
                        // A deleted task is also dropped from storage, so a later restore does not
                        // bring it back.
                        photosUploaderSaver.removeSavedTask(progress.tag);
                        checkAllTaskEnded(false);
                        break;
                    case PhotosUploader.SUCCESS:
                        LogS.v("Succes" + progress.tag.hashCode());
                        checkAllTaskEnded(true);
                        break;
                }

            }
        });
        tryDoTask();
        LogS.v();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogS.v();
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            LogS.v(action);
            switch (action) {
                case ACT_TRY_TASK:
                    intent.setAction(null);
                    activityShowing = true;
                    // Before the first STARTED event, only onCreate's own tryDoTask call has run,
                    // and no retry happens here.
                    if (!first) tryDoTask();
                    break;
                case ACT_ACTIVITY_ON_PAUSE:
                    activityShowing = false;
                    break;
                case ACT_ACTIVITY_ON_RESUME:
                    activityShowing = true;
                    break;
                case ACT_CLEAR_QUEUE:
                    // Only queued and failed tasks are removed; a task already uploading keeps
                    // going.
                    List<PhotosUploader.UploadingTask> tasks = photosUploader.getTasks();
                    for (PhotosUploader.UploadingTask task : tasks) {
                        if(task.getStatus() == PhotosUploader.QUEUED || task.getStatus() == PhotosUploader.ERROR) photosUploader.remove(task);
                    }
                    break;
            }
        }
        LogS.v("activityShowing"+activityShowing);
        return Service.START_STICKY;
    }


    /**
     * If the uploader has no tasks or any failed task, clearAllTask runs and the saved keys are
     * restored, or the service stops when none are saved. Otherwise the uploader's current tasks
     * are saved.
     */
    private void tryDoTask() {
        LogS.v();
        if (photosUploader.getTasks().isEmpty() || !photosUploader.getTacksForStatus(PhotosUploader.ERROR).isEmpty()) {
            photosUploaderSaver.clearAllTask();
            Collection<String> keys = photosUploaderSaver.getAllSavedTask();
            LogS.v(""+keys.size());
            if (!keys.isEmpty()) photosUploaderSaver.restoreSavedTasks(keys);
            else {
                LogS.v();
                stopSelf();
            }
        } else photosUploaderSaver.saveAllTask(photosUploader.getTasks());
    }

    /**
     * With no unsuccessful task left, it shows the done notification. If every remaining task
     * failed, it retries after a success event and otherwise shows the error count. For example, 3
     * unsuccessful with 3 errors after an ERROR event shows 3 errors, while 3 with 1 error means
     * work is still running and nothing is shown.
     */
    private void checkAllTaskEnded(boolean succes) {
        int countErrors = photosUploader.getTacksForStatus(PhotosUploader.ERROR).size();
        int countAllUnended = photosUploader.getUnSuccesTasks().size();
        if (countAllUnended == 0) {
            if (!first)
                showNotification(idNotification, getString(R.string.photos_uploaded), getString(R.string.open_application), false, 0);
        } else if (countAllUnended - countErrors == 0) {
            if (!first && countErrors > 0) {
                if (succes) tryDoTask();
                else
                    showNotification(idNotification, getString(R.string.upload_ended_with_error), getString(R.string.errors_count) + " " + countErrors, false, 0);
            }
        }
        // Once the uploader holds no task, storage is wiped and the service stops, whichever
        // branch ran above.
        if (photosUploader.getTasks().isEmpty()) {
            photosUploaderSaver.removeAllSavedTask();
            stopSelf();
        }
    }

    /**
     * Ongoing progress is always posted. A final notification is cancelled instead while the
     * activity is visible, which also removes the progress notification that shares this id.
     */
    private void showNotification(int idNotification, String title, String message, Boolean keepingGoing, int progress) {
        Notification notification = createNotification(title, message, keepingGoing, progress);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (activityShowing && !keepingGoing) {
            mNotificationManager.cancel(idNotification);
        } else {
            mNotificationManager.notify(idNotification, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A tap brings MainActivity to the front over its parent stack. An ongoing notification also
     * gets a progress bar against countPhoto, an action sending ACT_CLEAR_QUEUE to this service,
     * and the ongoing flag with no auto-cancel.
     */
    private Notification createNotification(String title, String message, boolean keepingGoing, int progress) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setAutoCancel(!keepingGoing)
                .setSmallIcon(android.R.drawable.ic_menu_upload)
                .setContentTitle(title)
                .setContentText(message);
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);


        if (keepingGoing) {
            mBuilder.setProgress(countPhoto, progress, false);
            Intent clearQeueu = new Intent(this, TasksService.class);
            clearQeueu.setAction(TasksService.ACT_CLEAR_QUEUE);
            PendingIntent pendingIntentClearQueue = PendingIntent.getService(this, 0, clearQeueu, 0);
            mBuilder.addAction(R.drawable.ic_del_photo, getString(R.string.interrupt), pendingIntentClearQueue);
        }

        mBuilder.setContentIntent(resultPendingIntent);
        Notification notification = mBuilder.build();
        if (keepingGoing) notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
