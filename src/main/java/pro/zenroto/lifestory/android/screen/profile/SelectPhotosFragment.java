/*
 * Lists every image path from the device's external MediaStore in a grid, in reverse query order,
 * and lets the user pick some. The upload button either hands one path back to the previous screen
 * (album "group") or queues each selected file to PhotosUploader for the album named in the
 * arguments, then pops the fragment. The album and limit come from setAlbum. setImages rebuilds
 * the file list on create and on pull-to-refresh, and both lists survive recreation through
 * @Icicle fields.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import icepick.Icicle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.Viewable;

public class SelectPhotosFragment extends BasePhotoSelectFragment {

    @Inject
    PhotosUploader uploader;
    @Inject
    Picasso picasso;

    /**
     * Every image found, wrapped for display and parceling; setImages replaces it as a whole.
     */
    @Icicle
    ArrayList<ViewableFile> files;
    /**
     * Starts empty; this same list object is given to each grid adapter and read by the upload
     * handler.
     */
    @Icicle
    ArrayList<ViewableFile> selectedParts = new ArrayList<>();

    /**
     * Writes into the existing arguments Bundle, so arguments must already be set; a missing
     * "album" is read as "profile" later.
     */
    public SelectPhotosFragment setAlbum(String album, int max) {
        getArguments().putString("album", album);
        getArguments().putInt("max", max);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.gallery;
        // The query runs here so that files exists before onViewCreated calls files.isEmpty(); the
        // null checks in setImages cover this call, made before the views are bound.
        setImages();
    }

    private void setImages() {
        ArrayList<String> list = getAllShownImagesPath();
        // Reverses cursor order; for example, paths a, b, c from the query appear as c, b, a.
        Collections.reverse(list);
        files = new ArrayList<>(list.size());
        for (String path : list) {
            files.add(new ViewableFile(new File(path)));
        }
        if (photos_GV != null) {
            // Raw List casts let the ViewableFile lists pass to the adapter regardless of its
            // declared element types; the check is unchecked.
            photos_GV.setAdapter(new PhotoGridAdapter((List) files, (List) selectedParts));
        }
        if (empty_EV != null) {
            empty_EV.setLoadingFinished(list);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photos_GV.setAdapter(new PhotoGridAdapter((List) files, (List) selectedParts));
        // The loading flag is given true when at least one image was found.
        empty_EV.setLoadingFinished(!files.isEmpty());
        empty_EV.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh queries MediaStore again and installs a new adapter, keeping the
                // current selectedParts list.
                setImages();
            }
        });
    }

    @Override
    protected void setRightButton() {
        if (selectedParts.isEmpty()) {
            getViewController().removeRightButton();
        } else {
            getViewController().setRightButton(R.string.upload, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String album = getArguments().getString("album", "profile");
                    // Only wall and group uploads are capped by the "max" argument; for example,
                    // max 5 with 6 selected shows a toast and uploads nothing. The number in the
                    // toast comes from a resource integer.
                    if (album.equals("wall") || album.equals("group")) {
                        if (selectedParts.size() > getArguments().getInt("max")) {
                            showToast(String.format(getString(R.string.more_then_max_photos), getResources().getInteger(R.integer.max_photos_per_post)));
                            return;
                        }
                    }
                    for (ViewableFile file : selectedParts) {
                        // For group, the first selected file's absolute path is returned as
                        // "groupAvatar" and the handler ends without queuing any upload.
                        if (album.equals("group")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("groupAvatar" ,  file.file.getAbsolutePath());
                            getFragmentStack().popReturnArgs(bundle);
                            return;
                        }
                        // The third argument is true only for the wall album.
                        uploader.upload(file.file, album, album.equals("wall"));
                    }
                    if (selectedParts.isEmpty()) {
                        showToast(R.string.nothing_is_selected);
                    }
                    getFragmentStack().pop();
                }
            });
        }
    }

    /**
     * Queries the image DATA column and collects each row's path in cursor order, then closes the
     * cursor after the loop.
     */
    public ArrayList<String> getAllShownImagesPath() {
        Uri uri;
        Cursor cursor;
        int column_index_data;
        ArrayList<String> listOfAllImages = new ArrayList<>();
        String absolutePathOfImage;
        uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        cursor = getActivity().getContentResolver().query(uri, projection, null,
                null, null);
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        // Fails with an exception if the bucket name column is absent; the returned index is not
        // used.
        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(column_index_data);
            listOfAllImages.add(absolutePathOfImage);
        }
        cursor.close();
        return listOfAllImages;
    }

    /**
     * Wraps a File so the grid can load it through Picasso and so it can be stored in a Bundle.
     */
    static class ViewableFile implements Viewable, Parcelable {

        final File file;

        private ViewableFile(File file) {
            this.file = file;
        }

        @Override
        public RequestCreator view(Picasso picasso) {
            return picasso.load(file);
        }

        @Override
        public String getIdentificator() {
            // Uses the path as given at construction; parceled copies carry the absolute path.
            return file.getPath();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The absolute path string is the whole parcel, and CREATOR reads it back as the only
            // value.
            dest.writeString(file.getAbsolutePath());
        }

        public static final Creator<ViewableFile> CREATOR = new Creator<ViewableFile>() {
            public ViewableFile createFromParcel(Parcel source) {
                return new ViewableFile(new File(source.readString()));
            }

            public ViewableFile[] newArray(int size) {
                return new ViewableFile[size];
            }
        };
    }
}
