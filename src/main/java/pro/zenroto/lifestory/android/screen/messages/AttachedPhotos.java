/*
 * Keeps an ordered list of photos attached to a message. Each entry is either an image already at
 * hand or the index of an upload task held by a PhotosUploader. Task entries store only the index,
 * so get and the two getAll methods need the uploader to look up the live task by that index.
 * Every public method is synchronized on this object, so the list can be read and changed from
 * several threads. The list can be written to a Parcel and rebuilt, with a one-byte marker giving
 * each entry's kind.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.ImageObject;

public class AttachedPhotos implements Parcelable {
    private List<Entry> entries = new ArrayList<>();

    public synchronized void put(ImageObject image) {
        entries.add(new Entry(image));
    }

    public synchronized void put(Integer taskIndex) {
        entries.add(new Entry(taskIndex));
    }

    /**
     * Returns either an UploadingTask or an ImageObject depending on the entry, so callers must
     * check the type.
     */
    public synchronized Object get(int position, PhotosUploader uploader) {
        Entry entry = entries.get(position);
        return entry.isTask
                ? getTask(entry.getTaskIndex(), uploader)
                : entry.getImageObject();
    }

    public synchronized int size() {
        return entries.size();
    }

    /**
     * Like the other methods, these two remove methods are synchronized.
     */
    public synchronized void remove(int position) {
        entries.remove(position);
    }

    /**
     * Removes the first task entry whose index matches. The loop breaks right after removing,
     * because going on with the iteration after changing the list would throw.
     */
    public synchronized void remove(PhotosUploader.UploadingTask task) {
        for (Entry entry : entries) {
            if (entry.isTask && entry.getTaskIndex() == task.getIndex()) {
                entries.remove(entry);
                break;
            }
        }
    }

    public synchronized void clear() {
        entries.clear();
    }

    /**
     * Keeps entry order; for task entries the image comes from the live task in the uploader.
     */
    public synchronized ArrayList<ImageObject> getAllAsImageObjects(PhotosUploader uploader) {
        ArrayList<ImageObject> images = new ArrayList<>(entries.size());
        for (Entry entry : entries) {
            if (entry.isTask) {
                images.add(getTask(entry.getTaskIndex(), uploader).getImageObject());
            } else {
                images.add(entry.getImageObject());
            }
        }
        return images;
    }

    public synchronized ArrayList<PhotosUploader.UploadingTask> getAllAsTasks(PhotosUploader uploader) {
        ArrayList<PhotosUploader.UploadingTask> tasks = new ArrayList<>(entries.size());
        for (Entry entry : entries) {
            if (entry.isTask) {
                tasks.add(getTask(entry.getTaskIndex(), uploader));
            } else {
                // Images already at hand are wrapped so that every element of the result is a
                // task; for example, entries [image, task 3] give [FakeUploadingTask, the
                // uploader's task 3].
                tasks.add(new FakeUploadingTask(entry.getImageObject()));
            }
        }
        return tasks;
    }

    private PhotosUploader.UploadingTask getTask(int index, PhotosUploader uploader) {
        for (PhotosUploader.UploadingTask task : uploader.getTasks()) {
            if (task.getIndex() == index) {
                return task;
            }
        }
        // Thrown when the uploader no longer holds a task with this index, so a task dropped from
        // the uploader must also be removed here before any lookup.
        throw new IllegalStateException("Task was removed from source");
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(entries);
    }

    public static Parcelable.Creator<AttachedPhotos> CREATOR = new Parcelable.Creator<AttachedPhotos>() {
        @Override public AttachedPhotos createFromParcel(Parcel source) {
            AttachedPhotos photos = new AttachedPhotos();
            // readList appends to the new, empty list and uses Entry's class loader to find
            // Entry.CREATOR.
            source.readList(photos.entries, Entry.class.getClassLoader());
            return photos;
        }
        @Override public AttachedPhotos[] newArray(int size) {
            return new AttachedPhotos[size];
        }
    };

    private static class Entry implements Parcelable {
        final boolean isTask;
        final Integer index;
        final ImageObject image;

        private Entry(ImageObject image) {
            isTask = false;
            index = null;
            this.image = image;
        }

        private Entry(Integer index) {
            isTask = true;
            this.index = index;
            image = null;
        }

        private Entry(Parcel src) {
            // Byte.MAX_VALUE marks a task entry and Byte.MIN_VALUE an image entry; any other byte
            // is read as an image entry.
            isTask = src.readByte() == Byte.MAX_VALUE;
            if (isTask) {
                index = src.readInt();
                image = null;
            } else {
                index = null;
                image = src.readParcelable(ImageObject.class.getClassLoader());
            }
        }

        public Integer getTaskIndex() {
            return index;
        }

        public ImageObject getImageObject() {
            return image;
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(isTask ? Byte.MAX_VALUE : Byte.MIN_VALUE);
            // Task entries store only the int index; image entries store the full Parcelable
            // image.
            if (isTask) {
                dest.writeInt(index);
            } else {
                dest.writeParcelable(image, 0);
            }
        }

        public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {
            @Override public Entry createFromParcel(Parcel source) {
                return new Entry(source);
            }

            @Override public Entry[] newArray(int size) {
                return new Entry[size];
            }
        };
    }

    /**
     * Wraps an image that is already uploaded so getAllAsTasks can return one task type for every
     * entry. Its status is SUCCESS, as an uploaded task's.
     */
    public static class FakeUploadingTask extends PhotosUploader.UploadingTask {
        private final ImageObject image;
        public FakeUploadingTask(ImageObject image) {
            super(null, "", false, 0);
            this.image = image;
        }
        @Override public synchronized int getStatus() { return PhotosUploader.SUCCESS; }
        @Override public synchronized ImageObject getImageObject() { return image; }
    }
}
