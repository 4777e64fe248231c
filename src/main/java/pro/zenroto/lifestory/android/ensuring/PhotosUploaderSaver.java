/*
 * Persists upload tasks as Gson JSON in a private SharedPreferences file, keyed by each task's
 * index, and restores them into a PhotosUploader in index order. Saving and removal work per task.
 * Restoring goes through addTask, which decides for each task whether to re-queue it.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.content.Context.MODE_PRIVATE;

public class PhotosUploaderSaver {
    public static final String PREFERENCES_NAME = "photoTasks";

    Gson gson;
   private PhotosUploader photosUploader;
    private SharedPreferences preferences;

    public PhotosUploaderSaver(Application app, PhotosUploader photosUploader) {
        this.photosUploader = photosUploader;
        gson = new Gson();
        preferences = app.getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
    }

    public void saveAllTask(List<PhotosUploader.UploadingTask> tasks) {
        for (PhotosUploader.UploadingTask task : tasks) {
            saveTask(task);
        }
    }

    public void saveTask(PhotosUploader.UploadingTask uploadingTask) {
        // Saving the same index again overwrites the earlier entry, and apply() writes to disk in
        // the background.
        preferences.edit().putString("" + uploadingTask.getIndex(), gson.toJson(uploadingTask)).apply();
    }

    public void removeSavedTask(PhotosUploader.UploadingTask uploadingTask) {
        preferences.edit().remove("" + uploadingTask.getIndex()).apply();
    }

    public void removeAllSavedTask(){
        preferences.edit().clear().apply();
    }

    public Collection<String> getAllSavedTask() {
        // The cast assumes every stored value is a string, which holds while only saveTask writes
        // to this file.
        Map<String, String> savedGsons = (Map<String, String>) preferences.getAll();
        if (savedGsons == null) savedGsons = new HashMap<>();
        return savedGsons.values();
    }

    public void restoreSavedTasks(Collection<String> uploadingTasks){
        List<PhotosUploader.UploadingTask> tasks = new ArrayList<>();
        for (String jsonString : uploadingTasks) {
            PhotosUploader.UploadingTask task = gson.fromJson(jsonString, PhotosUploader.UploadingTask.class);
            tasks.add(task);
        }
        // Preferences come back in no set order, so tasks are sorted by index before being
        // re-added. This keeps the original order and lets addTask raise numberTask step by step.
        Collections.sort(tasks, new Comparator<PhotosUploader.UploadingTask>() {
            @Override
            public int compare(PhotosUploader.UploadingTask t0, PhotosUploader.UploadingTask t1) {
                return t0.getIndex() - t1.getIndex();
            }
        });
        for (PhotosUploader.UploadingTask task : tasks) {
            photosUploader.addTask(task);
        }

    }

    /**
     * Empties the uploader's in-memory list; saved entries stay until removeAllSavedTask is
     * called.
     */
    public void clearAllTask(){
        photosUploader.clearAllTask();
    }
}
