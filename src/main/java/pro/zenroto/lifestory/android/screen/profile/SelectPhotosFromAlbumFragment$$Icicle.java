/*
 * Saves and restores the album photo picker's loaded photos, current selection and view-mode flag
 * in a Bundle. It chains to the base photo-select helper so inherited state travels in the same
 * Bundle.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

public class SelectPhotosFromAlbumFragment$$Icicle implements StateHelper<Bundle> {
    /**
     * Each key is this prefix plus the field name, such as the prefix followed by "photos", which
     * keeps these entries apart from those the parent helper writes.
     */
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.SelectPhotosFromAlbumFragment$$Icicle.";
    private final StateHelper<Bundle> parent = new BasePhotoSelectFragment$$Icicle();

    @Override
    public Bundle saveInstanceState(Object obj, Bundle state) {
        SelectPhotosFromAlbumFragment target = (SelectPhotosFromAlbumFragment) obj;
        // The parent writes first, then this class adds its own three entries to the same Bundle.
        parent.saveInstanceState(target, state);
        state.putParcelableArrayList(BASE_KEY + "photos", target.photos);
        state.putParcelableArrayList(BASE_KEY + "selectedPhotos", target.selectedPhotos);
        state.putBoolean(BASE_KEY + "viewMode", target.viewMode);
        return state;
    }

    @Override
    public Bundle restoreInstanceState(Object obj, Bundle state) {
        SelectPhotosFromAlbumFragment target = (SelectPhotosFromAlbumFragment) obj;
        if (state == null) {
            // A null Bundle leaves every field unchanged and skips the parent restore as well.
            return null;
        }
        target.photos = state.getParcelableArrayList(BASE_KEY + "photos");
        target.selectedPhotos = state.getParcelableArrayList(BASE_KEY + "selectedPhotos");
        target.viewMode = state.getBoolean(BASE_KEY + "viewMode");
        return parent.restoreInstanceState(target, state);
    }
}
