/*
 * Queues photo files for upload to the server and reports each task's life cycle on a progress
 * stream. upload or addTask puts a task in the shared tasks list, emits its status and pushes it
 * onto the uploader subject. One subscriber on the given scheduler skips tasks that were removed
 * or already succeeded, re-encodes the image as a downsized, EXIF-rotated JPEG, calls the blocking
 * uploadPicture, and emits SUCCESS or ERROR. Social photos use the API's asynchronous call
 * instead, and observeSocial fires when none are left in flight.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.SocialPhoto;

import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@Singleton
public class PhotosUploader {

    @Inject
    ServerApi api;

    /**
     * Sorting tasks by status (compareTo) therefore puts SUCCESS first, because it is -1, then
     * STARTED, QUEUED, ERROR and DELETED.
     */
    public static final int STARTED = 0;
    public static final int QUEUED = 1;
    public static final int ERROR = 2;
    public static final int DELETED = 3;
    public static final int SUCCESS = -1;

    private final int maxSide;
    /**
     * Last index handed out. addTask raises it above restored indexes so new tasks never reuse
     * them.
     */
    private int numberTask;
    /**
     * The subjects are serialized, so onNext may be called from any thread.
     */
    private Subject<UploadingTask, UploadingTask> uploader;
    private Subject<UploadingProgress, UploadingProgress> progress;
    private Subject<Boolean, Boolean> social;
    private List<UploadingTask> tasks;
    private List<SocialPhoto> socialPhotos;
    private File uploadingDir;

    public static final class UploadingProgress {
        public final UploadingTask tag;
        public final int status;

        public UploadingProgress(final UploadingTask tag, final int status) {
            this.tag = tag;
            this.status = status;
        }

        @Override
        public boolean equals(Object o) {
            // Two progress events for the same task compare equal whatever their status.
            return o instanceof UploadingProgress && tag.equals(((UploadingProgress) o).tag);
        }
    }

    /**
     * Identity (equals and hashCode) is the index alone, so list contains and remove match a
     * restored or deserialized task to the listed one. Ordering is by status.
     */
    public static class UploadingTask implements Comparable<UploadingTask>{
        public final File source;
        public final String album;
        public final boolean hidden;
        private Integer status;
        private File scaled;
        private ImageObject imageObject;
        private boolean autoRemove;
        private int index;

        public UploadingTask(File source, String album, boolean hidden, int index) {
            this.source = source;
            this.album = album;
            this.hidden = hidden;
            status = QUEUED;
            // Profile uploads are dropped from the list once they succeed, and addTask does not
            // re-queue them once they are finished or deleted.
            autoRemove = "profile".equals(album);
            this.index = index;
        }

        public synchronized int getStatus() {
            return status;
        }

        private synchronized void setStatus(int status) {
            this.status = status;
        }

        public synchronized File getScaled() {
            return scaled;
        }

        private synchronized void setScaled(File scaled) {
            this.scaled = scaled;
        }

        public int getIndex() {
            return index;
        }

        public synchronized ImageObject getImageObject() {
            return imageObject;
        }

        private synchronized void setImageObject(ImageObject imageObject) {
            this.imageObject = imageObject;
        }

        @Override
        public int compareTo(@NonNull UploadingTask another) {
            return status.compareTo( another.status);
        }

        @Override
        public int hashCode() {
            return index;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof UploadingTask && index == ((UploadingTask) o).index;
        }
    }

    @Inject
    public PhotosUploader(App app) {
        this(app, Schedulers.newThread());
    }

    public PhotosUploader(App app, Scheduler scheduler) {
        // Files left here are scaled copies from an earlier run. The directory is created if it is
        // missing, and any leftovers are deleted on the scheduler instead of the calling thread.
        uploadingDir = new File(app.getFilesDir(), "uploading");
        maxSide = app.getResources().getInteger(R.integer.max_photo_side);
        if (!uploadingDir.exists()) {
            if (!uploadingDir.mkdir()) {
                throw new RuntimeException("Cannot create uploading dir");
            }
        }

        final File[] tempFiles = uploadingDir.listFiles();
        LogS.v("tempFiles.length=" + tempFiles.length);
        if (tempFiles.length > 0) {

            Observable.from(tempFiles)
                    .observeOn(scheduler)
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            if (file != null && !file.delete()) {
                                Easy.logE(PhotosUploader.class, "Cannot delete tmp file in constructor, " + file.getAbsolutePath());
                            }
                        }
                    });
        }

        uploader = PublishSubject.<UploadingTask>create().toSerialized();
        progress = PublishSubject.<UploadingProgress>create().toSerialized();
        social = PublishSubject.<Boolean>create().toSerialized();
        tasks = Collections.synchronizedList(new LinkedList<UploadingTask>());
        socialPhotos = Collections.synchronizedList(new LinkedList<SocialPhoto>());

        // onBackpressureBuffer holds tasks pushed faster than the scheduler thread uploads them.
        // The filter checks membership when a task is processed, so a task removed while still
        // waiting is skipped.
        uploader.asObservable()
                .onBackpressureBuffer()
                .observeOn(scheduler)
                .filter(new Func1<UploadingTask, Boolean>() {
                    @Override
                    public Boolean call(UploadingTask task) {
                        return tasks.contains(task) && task.status != SUCCESS;
                    }
                })
                .subscribe(new Action1<UploadingTask>() {
                    @Override
                    public void call(UploadingTask task) {
                        // checkAndResize returns null when the file cannot be decoded, and the
                        // source itself when writing the copy fails. In both cases getScaled stays
                        // null and the original file is uploaded.
                        File toUpload = checkAndResize(task.source);
                        if (toUpload != task.source){
                            task.setScaled(toUpload);
                        }
                        uploadFile(task);
                    }
                });
    }

    public void upload(File file, String album, boolean hidden) {
        if (file == null) {
            throw new IllegalArgumentException("File must not be null");
        }
        // The index is the task's identity and also its key in PhotosUploaderSaver.
        numberTask++;
        LogS.v("upload" + numberTask);
        UploadingTask task = new UploadingTask(file, album, hidden, numberTask );
        tasks.add(task);
        // QUEUED is emitted here on the caller's thread; STARTED follows later from the scheduler
        // thread.
        progress.onNext(new UploadingProgress(task, QUEUED));

        uploader.onNext(task);
    }

    /**
     * Empties the list without emitting progress. Tasks still buffered in the uploader are then
     * dropped by its membership filter.
     */
    void clearAllTask(){
        tasks.clear();
    }

    /**
     * Re-queues a task restored from storage. Non-profile tasks are always re-added: a SUCCESS
     * task keeps its status, so it shows in the list but the upload filter skips it, and any other
     * status is reset to QUEUED and uploaded again. Profile tasks come back only when they are
     * neither SUCCESS nor DELETED.
     */
    void addTask(final UploadingTask task){
        boolean needAdd = false;
        if (task.autoRemove) {
            if (task.status != SUCCESS && task.status != DELETED) {
                needAdd = true;
            }
        } else {
            needAdd = true;
        }

        if (needAdd) {
            if (task.status != SUCCESS){
                task.status = QUEUED;
            }
            if (!tasks.contains(task))
                tasks.add(task);
            progress.onNext(new UploadingProgress(task, task.status));
            uploader.onNext(task);
        }
        // Example: restoring index 7 sets numberTask to 8, so the next upload() gets index 9.
        if (numberTask <= task.index) {
            numberTask = task.index + 1;
        }
    }

    /**
     * The photo stays in socialPhotos until the API call ends either way. materialize turns an
     * error into a notification so the bare subscribe() does not throw. social emits true each
     * time the last in-flight photo finishes.
     */
    public void upload(final SocialPhoto photo) {
        socialPhotos.add(photo);
        api.uploadSocialPhoto(photo.source, photo.id)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        socialPhotos.remove(photo);
                        if (socialPhotos.isEmpty()) {
                            social.onNext(true);
                        }
                    }
                })
                .materialize()
                .subscribe();
    }

    /**
     * DELETED is emitted only when the task was still listed, so a second remove of the same task
     * reports nothing.
     */
    public synchronized void remove(UploadingTask task) {
        if (tasks.remove(task)) {
            task.status = DELETED;
            progress.onNext(new UploadingProgress(task, task.status));
        }
    }

    /**
     * Clears the list but emits DELETED only for the first task; its observers find the list
     * empty.
     */
    public void removeAllTask(){
        if (tasks != null && !tasks.isEmpty()) {
            UploadingTask task = tasks.get(0);
            tasks.clear();
            // Not remove(task), which finds nothing left in the list to remove.
            task.status = DELETED;
            progress.onNext(new UploadingProgress(task, task.status));
        }
    }

    /**
     * Returns a snapshot copy; later queue changes do not appear in it.
     */
    public synchronized List<UploadingTask> getTasks() {
        return new LinkedList<>(tasks);
    }

    /**
     * Snapshot of the tasks whose album equals type.
     */
    public synchronized List<UploadingTask> getTasks(String type) {
        LinkedList<UploadingTask> result = new LinkedList<>();
        for (UploadingTask task : tasks) {
            if (task.album.equals(type)) {
                result.add(task);
            }
        }
        return result;
    }

    public synchronized List<UploadingTask> getUnSuccesTasks() {
        LinkedList<UploadingTask> result = new LinkedList<>();
        for (UploadingTask task : tasks) {
            if (task.status != SUCCESS) {
                result.add(task);
            }
        }
        return result;
    }

    /**
     * Snapshot of the tasks currently in the given status.
     */
    public synchronized List<UploadingTask> getTacksForStatus(int status) {
        LinkedList<UploadingTask> result = new LinkedList<>();
        for (UploadingTask task : tasks) {
            if (task.status == status) {
                result.add(task);
            }
        }
        return result;
    }

    /**
     * PublishSubject-backed stream, so subscribers see only events emitted after they subscribe.
     * Current state comes from getTasks.
     */
    public Observable<UploadingProgress> observeProgress() {
        return progress.asObservable();
    }

    public Observable<Boolean> observeSocial() {
        return social.asObservable();
    }

    /**
     * Decodes the whole file and, when either side exceeds maxSide, scales it so the longer side
     * equals maxSide. It then applies the EXIF rotation and writes a new JPEG into the uploading
     * directory. Example: maxSide 1280 and a 4000x3000 photo give 1280x960. Any decodable image is
     * re-encoded, even when no scaling or rotation is needed. Running out of memory, or failing to
     * write, returns the original file.
     */
    private File checkAndResize(File file) {
        File result = null;
        try {
            Bitmap tmp = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (tmp == null) return null;
            int rotate = checkRotate(file);
            boolean needResize = false;
            if (tmp.getWidth() > maxSide || tmp.getHeight() > maxSide) {
                needResize = true;
            }
            if (needResize) {
                int newWidth;
                int newHeight;
                if (tmp.getWidth() > tmp.getHeight()) {
                    newWidth = maxSide;
                    newHeight = (int) ((float)tmp.getHeight()/tmp.getWidth()*maxSide);
                } else {
                    newHeight = maxSide;
                    newWidth = (int) ((float)tmp.getWidth()/tmp.getHeight()*maxSide);
                }
                Easy.logI("Photo has following dimensions: " + tmp.getWidth() + "x" + tmp.getHeight()
                        + " and will be resized to " + newWidth + "x" + newHeight);
                Bitmap old = tmp;
                tmp = Bitmap.createScaledBitmap(tmp, newWidth, newHeight, true);
                // Recycling each superseded bitmap at once frees its pixels before the next
                // allocation, which lowers peak memory for large photos.
                old.recycle();
            }
            if (tmp != null) {
                if (rotate != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    Bitmap old = tmp;
                    tmp = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(), tmp.getHeight(), matrix, true);
                    old.recycle();
                }
                try {
                    result = new File(uploadingDir,
                            "scaled_" + System.currentTimeMillis() + "_" + file.getPath().hashCode() + ".jpg");
                    if (!result.createNewFile()) {
                        throw new IOException("Cannot create file");
                    }

                    FileOutputStream out = new FileOutputStream(result);
                    try {
                        tmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                    // The pixels are already turned, so the copy's orientation tag is set to
                    // normal so that viewers do not rotate it a second time.
                    if (rotate != 0) {
                        ExifInterface exif = new ExifInterface(result.getAbsolutePath());
                        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                        exif.saveAttributes();
                    }
                    return result;
                } catch (Exception e) {
                    Easy.logE(PhotosUploader.class, "Can not save compressed file");
                }
            }
        } catch (OutOfMemoryError e){
            Easy.logE(PhotosUploader.class, "Can not to do bitmap operations: OutOfMemory");
        }
        return file;
    }


    /**
     * Maps the EXIF orientation tag to degrees for postRotate. Other tag values and read errors
     * give 0.
     */
    private int checkRotate(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    Easy.logI(PhotosUploader.class, "Exif label: rotate 90");
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    Easy.logI(PhotosUploader.class, "Exif label: rotate 180");
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    Easy.logI(PhotosUploader.class, "Exif label: rotate 270");
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Easy.logE(PhotosUploader.class, "Cannot check EXIF tag" + e.toString());
        }
        return 0;
    }

    /**
     * Runs on the scheduler thread and blocks on uploadPicture; any Throwable from that call
     * leaves the status as ERROR. tasks is re-sorted by status around the call. The scaled copy is
     * deleted whether or not the upload succeeded.
     */
    private void uploadFile(UploadingTask task) {
        final UploadingProgress uploadingProgress = new UploadingProgress(task, STARTED);
        task.setStatus(STARTED);
        progress.onNext(uploadingProgress);
        Collections.sort(tasks);
        
        final File file;
        if (task.getScaled() == null){
            file = task.source;
        } else {
            file = task.getScaled();
        }
        Easy.logI("Uploading file: " + file.getPath());

        int status = ERROR;
        try {
            ImageObject image = api.uploadPicture(task.album,
                    task.hidden ? true : null,
                    new TypedFile("image/jpeg", file));
            task.setImageObject(image);
            status = SUCCESS;
        } catch (Throwable e) {
        }
        Collections.sort(tasks);
        task.setStatus(status);
        progress.onNext(new UploadingProgress(task, status));
        // On success, profile uploads leave the list, so observers see SUCCESS followed by
        // DELETED.
        if (status == SUCCESS && task.autoRemove) {
            remove(task);
        }
        if (task.getScaled() != null){
            if (!task.getScaled().delete()){
                Easy.logE(PhotosUploader.class, "Cannot delete tmp file " + file.getPath());
            }
        }
    }
}
