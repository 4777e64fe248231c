/*
 * Loads one album's photos from the server and shows them in a grid where the user picks photos to
 * attach, or, in view mode, taps one photo to open it in a gallery. onCreate starts the load.
 * reload subscribes on uiScheduler and replaces photos. It rebuilds the grid adapter, which shares
 * the selectedPhotos list. When the view is recreated with restored photos, the grid is filled
 * again without waiting for the server. The right button sends the selection back to the previous
 * screen under "attached".
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.ServerApi;

public class SelectPhotosFromAlbumFragment extends BasePhotoSelectFragment {
    @Inject
    ServerApi api;

    @Icicle
    ArrayList<ImageObject> photos;
    @Icicle
    boolean viewMode;

    /**
     * This is the starting list for multi-selection. setSelected can swap in a caller's list, and
     * setSingleChoose swaps in a fresh empty one.
     */
    @Icicle
    ArrayList<ImageObject> selectedPhotos = new ArrayList<>(10);

    /**
     * A null argument keeps the current list. A non-null list is stored by reference, not copied,
     * so the caller and the grid share that same object.
     */
    public SelectPhotosFromAlbumFragment setSelected(ArrayList<ImageObject> selected) {
        if (selected != null) {
            selectedPhotos = selected;
        }
        return this;
    }

    /**
     * Arguments must already be attached. setSingleChoose runs first and empties the selection.
     * The "id" stored here later overrides the current user's id in reload.
     */
    public SelectPhotosFromAlbumFragment setViewMode(String userId, String album) {
        setSingleChoose();
        getArguments().putString("id", userId);
        getArguments().putString("album", album);
        viewMode = true;
        return this;
    }

    @Override
    public SelectPhotosFromAlbumFragment setSingleChoose() {
        super.setSingleChoose();
        selectedPhotos = new ArrayList<>();
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load starts on every onCreate, even when photos came back from saved state, so
        // restored data is refreshed.
        reload();
    }

    private void reload() {
        // The owner id comes from the "id" argument when present, otherwise from the current user.
        // The album is null if it was never set.
        api.getPictures(getArguments().containsKey("id") ? getArguments().getString("id") : user.getId(),
                getArguments().getString("album"))
                .observeOn(uiScheduler).subscribe(new FragmentSubscription<ArrayList<ImageObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The previous photos list, possibly null, goes to the error view so it can decide
                // what to show.
                empty_EV.setLoadingError(photos);
            }

            @Override
            public void onNext(ArrayList<ImageObject> imageObjects) {
                photos = imageObjects;
                // The adapter receives both lists, so selection marks follow selectedPhotos across
                // reloads.
                photos_GV.setAdapter(new PhotoGridAdapter((List) photos, (List) selectedPhotos));
                // The response can arrive before the view exists, because the request starts in
                // onCreate.
                if (empty_EV != null) {
                    empty_EV.setLoadingFinished(photos);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored photos refill the grid at once. Here the empty view gets a boolean: true when
        // at least one photo exists.
        if (photos != null) {
            photos_GV.setAdapter(new PhotoGridAdapter((List) photos, (List) selectedPhotos));
            empty_EV.setLoadingFinished(!photos.isEmpty());
        }
        empty_EV.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        // Only in view mode: a tap finds the photo by the tapped view's tag and opens the gallery
        // at that index. indexOf gives -1 if the tag is not in photos.
        if (viewMode) {
            setSingleChooseTapListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentStack().push(new PhotoGalleryFragment().set(photos, photos.indexOf(v.getTag())));
                }
            });
        }
    }

    @Override
    protected void setRightButton() {
        // With nothing selected the right button is removed. It is shown again only when this
        // method runs with a non-empty selection.
        if (selectedPhotos.isEmpty()) {
            getViewController().removeRightButton();
        } else {
            getViewController().setRightButton(R.string.attache, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int maxPhotos = getResources().getInteger(R.integer.max_photos_per_post);
                    // For example, with a limit of 10 and 11 selected, a toast is shown and the
                    // screen stays open.
                    if (selectedPhotos.size() > maxPhotos) {
                        showToast(String.format(getString(R.string.more_then_max_photos), maxPhotos));
                    } else if (selectedPhotos.isEmpty()) {
                        showToast(R.string.nothing_is_selected);
                        getFragmentStack().pop();
                    } else {
                        // The selection list itself is returned to the previous screen under
                        // "attached".
                        Bundle args = new Bundle();
                        args.putParcelableArrayList("attached", selectedPhotos);
                        getFragmentStack().popReturnArgs(args);
                    }
                }
            });
        }
    }
}
