/*
 * Base fragment for screens that attach photos to a named album. It keeps the attached photos,
 * shows them in a grid with upload progress, and adds more from the gallery, the camera or albums.
 * New files go to PhotosUploader, whose progress stream is filtered to this album and adds or
 * drops entries before redrawing the grid. The list survives recreation through Icepick, and it
 * survives between fragment lifetimes as JSON in SharedPreferences under "attached_" plus the
 * album name, read in onCreate and written in onDestroy. Subclasses supply the grid, the album
 * name and the add button, which must exist by onViewCreated.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import icepick.Icicle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.ensuring.PermissionUtils;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.messages.AttachedPhotos;

import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseAttachePhotosFragment extends BaseFragment {

    @Inject protected SharedPreferences preferences;
    @Inject ServerApi api;
    @Inject PhotosUploader photosUploader;
    @Inject protected Picasso picasso;

    /**
     * Starts empty; it is replaced from preferences in onCreate or from the Bundle on restore. The
     * adapter, the upload events and the limit checks all read this one object.
     */
    @Icicle protected AttachedPhotos attachedPhotos = new AttachedPhotos();

    protected abstract GridView getPicturesGridView();

    protected abstract String getAlbumName();

    protected abstract View getAddPhotoButton();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are read only when there is no saved state; on recreation the Bundle's copy
        // is used instead.
        if (savedInstanceState == null && preferences.contains("attached_" + getAlbumName())) {
            Gson gson = new Gson();
            attachedPhotos = gson.fromJson(preferences.getString("attached_" + getAlbumName(), "throw exception"), AttachedPhotos.class);
        }
        // Events are filtered to this album and buffered if they arrive faster than they are
        // handled. They are delivered on the UI thread, so changes to the list and the grid happen
        // there.
        photosUploader.observeProgress()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<PhotosUploader.UploadingProgress, Boolean>() {
                    @Override public Boolean call(PhotosUploader.UploadingProgress progress) {
                        // Each task is tagged with its album, so screens that share the uploader
                        // see only their own uploads.
                        return progress.tag.album.equals(getAlbumName());
                    }
                })
                .onBackpressureBuffer()
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<PhotosUploader.UploadingProgress>() {
                    @Override
                    public void onNext(PhotosUploader.UploadingProgress progress) {
                        switch (progress.status) {
                            // QUEUED adds the task's image to the list and DELETED removes the
                            // task; every event redraws the grid.
                            case PhotosUploader.QUEUED:
                                attachedPhotos.put(progress.tag.getIndex());
                                break;
                            case PhotosUploader.DELETED:
                                attachedPhotos.remove(progress.tag);
                                break;
                        }
                        updateAdapter();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter takes a copy of the tasks here and refreshes that copy on
        // notifyDataSetChanged.
        getPicturesGridView().setAdapter(new UploadingPhotosAdapter());
        ((BaseActivity) getActivity()).observeCamera().observeOn(uiScheduler).subscribe(new ViewSubscription<Bundle>() {
            @Override public void onNext(Bundle data) {
                File imagesDir = Environment.getExternalStorageDirectory();
                String fileName = data.getString("_photo_name");
                File f = new File(imagesDir, fileName);
                if (!f.exists()) {
                    showToast(R.string.error_occurred);
                } else {
                    photosUploader.upload(f, getAlbumName(), true);
                }
            }
        });

        getAddPhotoButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked again on item click, because QUEUED events can add photos
                // while the menu is open.
                final int max = getResources().getInteger(R.integer.max_photos_per_post);
                if (attachedPhotos.size() >= max) {
                    showToast(String.format(getString(R.string.more_then_max_photos), getResources().getInteger(R.integer.max_photos_per_post)));
                    return;
                }
                PopupMenu menu = new PopupMenu(getActivity(), v);
                menu.inflate(R.menu.add_photo_to_blog);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (attachedPhotos.size() >= max) {
                            showToast(getString(R.string.more_then_max_photos, max));
                            return true;
                        }
                        switch (item.getItemId()) {
                            case R.id.gallery:
                                if (PermissionUtils.requestStoragePermission(getActivity())) {
                                    // The selector is told how many more photos fit: with a max of
                                    // 10 and 7 attached, it may pick 3.
                                    getFragmentStack().push(new SelectPhotosFragment().setAlbum(getAlbumName(), max - attachedPhotos.size()));
                                }
                                break;
                            case R.id.camera:
                                if (PermissionUtils.requestStorageAndCameraPermission(getActivity())) {
                                    ((BaseActivity) getActivity()).takePhoto(null);
                                }
                                break;
                            case R.id.albums:
                                getFragmentStack().push(new SelectPhotosFromAlbumFragment());
                                break;
                        }
                        return true;
                    }
                });
                menu.show();
            }
        });
    }

    @Override
    public void onFragmentResult() {
        super.onFragmentResult();
        // Selectors hand back results in this fragment's arguments under "attached". The key is
        // removed after use, so the same images are not added again on a later result.
        ArrayList<ImageObject> added = getArguments().getParcelableArrayList("attached");
        if (added != null) {
            for (ImageObject o : added) {
                attachedPhotos.put(o);
            }
            updateAdapter();
            getArguments().remove("attached");
        }
    }

    @Override
    public void onDestroy() {
        // A non-empty list is written as JSON on a background thread, and only for an
        // authenticated user. An empty list removes the saved entry, so the next onCreate starts
        // empty.
        if (attachedPhotos.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    String str = gson.toJson(attachedPhotos);
                    if (user.isAuthenticated())
                        preferences.edit().putString("attached_" + getAlbumName(), str).commit();
                }
            }).start();
        } else {
            preferences.edit().remove("attached_" + getAlbumName()).apply();
        }
        super.onDestroy();
    }

    protected void updateAdapter() {
        // The grid is hidden while the list is empty, and the adapter is refreshed only once one
        // has been set.
        getPicturesGridView().setVisibility(attachedPhotos.size() == 0 ? View.GONE : View.VISIBLE);
        if (getPicturesGridView().getAdapter() != null)
            ((UploadingPhotosAdapter) getPicturesGridView().getAdapter()).notifyDataSetChanged();
    }

    protected void clearAttached() {
        // The tasks are taken before clear because getAllAsTasks reads the list; each task is then
        // removed from the uploader.
        ArrayList<PhotosUploader.UploadingTask> tasks = attachedPhotos.getAllAsTasks(photosUploader);
        attachedPhotos.clear();
        for (PhotosUploader.UploadingTask task : tasks) {
            photosUploader.remove(task);
        }
    }

    class UploadingPhotosAdapter extends BaseAdapter {
        /**
         * getView reads this copy of the tasks built from attachedPhotos, not the live list. The
         * copy is rebuilt in notifyDataSetChanged and in retry.
         */
        private final List<PhotosUploader.UploadingTask> photos = attachedPhotos.getAllAsTasks(photosUploader);

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int i) {
            return photos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public void notifyDataSetChanged() {
            // The copy is rebuilt before the base notify, so the grid counts and draws the current
            // tasks.
            photos.clear();
            photos.addAll(attachedPhotos.getAllAsTasks(photosUploader));
            super.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotosUploader.UploadingTask uploadingPhoto = photos.get(position);
            ContentHolder holder;
            // A new cell is inflated and bound once, with its holder kept in the view tag; a
            // recycled cell reuses that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uploading_photo, parent, false);
                holder = new ContentHolder();
                ButterKnife.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ContentHolder) convertView.getTag();
            }
            // item and position are set on every bind, because a recycled holder still carries the
            // previous cell's values.
            holder.item = uploadingPhoto;
            holder.position = position;

            RequestCreator requestCreator;
            // A task without a local source is drawn from its server image's small size; otherwise
            // the local file is shown.
            if (uploadingPhoto.source == null)
                requestCreator = picasso.load(uploadingPhoto.getImageObject().getSmallSize());
            else requestCreator = picasso.load(uploadingPhoto.source);
            requestCreator.placeholder(R.color.bg_profile)
                    .fit().centerCrop().into(holder.uploading);

            // STARTED or QUEUED shows progress, ERROR shows the error mark, and anything but
            // STARTED allows removal.
            holder.progress.setVisibility(uploadingPhoto.getStatus() == PhotosUploader.STARTED || uploadingPhoto.getStatus() == PhotosUploader.QUEUED ? View.VISIBLE : View.GONE);
            holder.remove.setVisibility(uploadingPhoto.getStatus() != PhotosUploader.STARTED ? View.VISIBLE : View.GONE);
            holder.error.setVisibility(uploadingPhoto.getStatus() == PhotosUploader.ERROR ? View.VISIBLE : View.GONE);

            return convertView;
        }

        class ContentHolder {
            @InjectView(R.id.iv_uploading) ImageView uploading;
            @InjectView(R.id.pb_uploading) ProgressBar progress;
            @InjectView(R.id.iv_uploading_remove) View remove;
            @InjectView(R.id.v_uploading_error) View error;

            private PhotosUploader.UploadingTask item;
            private int position;

            @OnClick({R.id.iv_uploading_remove})
            void remove() {
                // The status is read before the item is taken out of the list and the uploader,
                // since the server delete below depends on it.
                int status = item.getStatus();
                attachedPhotos.remove(position);
                photosUploader.remove(item);
                updateAdapter();
                // SUCCESS that is not a FakeUploadingTask means a picture already on the server,
                // so it is deleted there as well; materialize keeps an error from reaching
                // subscribe.
                if (status == PhotosUploader.SUCCESS && !(item instanceof AttachedPhotos.FakeUploadingTask))
                    api.deletePicture(item.getImageObject().id)
                            .materialize()
                            .subscribe();
            }

            @OnClick(R.id.v_uploading_error)
            void retry() {
                // Retry drops the failed task and uploads the same file, album and hidden flag
                // again. The copy is rebuilt without the base notify, so the grid redraws when the
                // new QUEUED event reaches onNext and calls updateAdapter.
                photosUploader.remove(item);
                photosUploader.upload(item.source, item.album, item.hidden);
                photos.clear();
                photos.addAll(attachedPhotos.getAllAsTasks(photosUploader));
            }
        }
    }

}
