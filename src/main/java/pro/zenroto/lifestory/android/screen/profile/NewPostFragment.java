/*
 * Lets the user write a blog post with optional text, photos, place and privacy, or record a
 * check-in at a picked place, then sends it to the server and returns the result to the previous
 * screen. The mode is fixed by setType before the fragment is shown and read in onCreateView,
 * onCreate, onResume and the send handler. A picked place arrives through the host activity's
 * result stream, subscribed in onActivityCreated. Privacy choices come back through
 * onFragmentResult, and the @Icicle fields carry mode, place, picker flag and privacy across
 * recreation. In check-in mode the picker opens on its own, and the screen closes if it yields no
 * place.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupMenu;

import butterknife.OnClick;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.databinding.ScreenNewPostBinding;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.settings.SelectPrivateSettingsFragment;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

import dravedor.util.KeyboardFn;

public class NewPostFragment extends BaseAttachePhotosFragment {

    /**
     * setType treats only TYPE_NEW_POST as post mode; any other char, not just TYPE_CHECK_IN,
     * selects check-in.
     */
    public static final char TYPE_NEW_POST = 'n';
    public static final char TYPE_CHECK_IN = 'c';
    /**
     * The picker is started with getActivity().startActivityForResult, so its result goes to the
     * activity; this fragment matches this code on the activity's result stream.
     */
    public static final int PLACE_PICKER_REQUEST = 6069;

    ScreenNewPostBinding binding;
    @Icicle
    boolean isNewPost = true;

    @Icicle
    LatLng location;
    @Icicle
    String placeName;

    /**
     * Set as soon as the picker is requested; onCreate uses it to avoid reopening the picker, and
     * onResume uses it to detect a return from the picker.
     */
    @Icicle
    boolean wentToPlacePicker;

    public NewPostFragment setType(char type) {
        isNewPost = type == TYPE_NEW_POST;
        return this;
    }

    /**
     * Writes into the existing arguments bundle, so arguments must already be set when this is
     * called; only the check-in branch of send reads the flag.
     */
    public NewPostFragment setFriendsOnly() {
        getArguments().putBoolean("friendsOnly", true);
        return this;
    }

    /**
     * Default "all"; the value "allow" means only the friends in idsAllowed and is sent to the
     * server as "certain".
     */
    @Icicle
    String privacy = "all";
    @Icicle
    ArrayList<String> idsAllowed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title depends on the mode, so setType must have run before the view is created.
        titleId = isNewPost ? R.string.t_new_post : R.string.check_in;
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_new_post, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNewPost) {
            // wait a bit before focusing the text field
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(uiScheduler)
                    .subscribe(new FragmentSubscription<Long>() {
                        @Override
                        public void onNext(Long tick) {
                            // Focus goes to the text field first, so the keyboard that is then
                            // shown types into it.
                            binding.etNewPost.requestFocus();
                            KeyboardFn.showKeyboard(binding.etNewPost);
                        }
                    });
        } else
            Observable.just(true)
                    .observeOn(uiScheduler)
                    .map(new Func1<Boolean, Boolean>() {
                        @Override
                        public Boolean call(Boolean ready) {
                            // Skips the picker when it was already opened, for instance when
                            // wentToPlacePicker comes back true after recreation.
                            return !wentToPlacePicker;
                        }
                    })
                    .subscribe(new FragmentSubscription<Boolean>() {
                        @Override
                        public void onNext(Boolean shouldPick) {
                            if (shouldPick)
                                goToPlacePicker();
                        }
                    });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-applies the place name and mode to a freshly inflated layout, so a name set earlier
        // or restored from saved state shows again.
        binding.setPlaceName(placeName);
        binding.setIsNewPost(isNewPost);

        binding.ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy selector with the current value and allowed ids; its choice
                // comes back through onFragmentResult.
                getFragmentStack().push(new SelectPrivateSettingsFragment().
                        setArgs(getString(R.string.privacy), "blog", privacy).
                        setSelected(idsAllowed));
            }
        });

        // The toolbar save button runs the send listener.
        getViewController().setRightButton(R.string.save, send);
    }

    @Override
    public void onResume() {
        // Read before super.onResume, which runs the picker start that onCreate queued: only a
        // resume after the picker counts.
        boolean backFromPicker = wentToPlacePicker;
        super.onResume();
        // Example: a check-in where the picker was cancelled returns here with location null, so
        // the screen pops. A post stays open, because a place is optional there.
        if (!isNewPost && backFromPicker && location == null)
            getFragmentStack().pop();
    }

    @Override
    public void onFragmentResult() {
        super.onFragmentResult();
        // Acts only when the settings screen left a value; idsAllowed is replaced only for
        // "allow", and otherwise keeps its previous list.
        if (getArguments().containsKey("valuePrivateSettings")) {
            privacy = getArguments().getString("valuePrivateSettings");
            if ("allow".equals(privacy))
                idsAllowed = getArguments().getStringArrayList("currentListFriends");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BaseActivity activity = (BaseActivity) getActivity();
        Subscription s = activity.activityResults()
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<BaseActivity.ActivityResult>() {
                    @Override
                    public void onNext(BaseActivity.ActivityResult result) {
                        // Results with other request codes are ignored. RESULT_OK replaces the
                        // location and name, RESULT_CANCELED leaves them as they were, and any
                        // other code shows the quota-failure toast.
                        if (result.requestCode == PLACE_PICKER_REQUEST) {
                            if (result.resultCode == Activity.RESULT_OK) {
                                Place place = PlacePicker.getPlace(getActivity(), result.data);
                                location = place.getLatLng();
                                // Place.getName returns a CharSequence, so it is turned into a
                                // String for the saved field and the binding.
                                placeName = String.valueOf(place.getName());
                                binding.setPlaceName(placeName);
                            } else if (result.resultCode != Activity.RESULT_CANCELED)
                                showToast(R.string.places_api_quota_failed);
                        }
                    }
                });

        activity.addSubscription(s);
    }

    @OnClick(R.id.fl_post_location)
    void setLocation(View anchor) {
        // The keyboard is hidden first so the picker or popup isn't covered by it.
        KeyboardFn.hideKeyboard(getActivity());

        if (location == null)
            goToPlacePicker();
        else {
            PopupMenu menu = new PopupMenu(getActivity(), anchor);
            // The string resource ids double as menu item ids, which the listener switches on; the
            // order values place Remove above Edit.
            menu.getMenu().add(0, R.string.remove, 0, R.string.remove);
            menu.getMenu().add(0, R.string.edit, 1, R.string.edit);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.string.edit:
                            goToPlacePicker();
                            break;
                        case R.string.remove:
                            // Removing clears the coordinates, the name and the shown label, so
                            // send then treats the post as having no place.
                            location = null;
                            placeName = null;
                            binding.setPlaceName(null);
                            break;
                    }
                    return true;
                }
            });
            menu.show();
        }
    }

    @OnClick(R.id.sv_new_post)
    void openKeyboard() {
        KeyboardFn.showKeyboard(binding.etNewPost);
    }

    private View.OnClickListener send = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // check uploads: every task must have status SUCCESS
            if (isNewPost) {
                // Sending stops if any attached photo task has a status other than SUCCESS, so a
                // post never refers to unfinished uploads.
                for (PhotosUploader.UploadingTask item : attachedPhotos.getAllAsTasks(photosUploader))
                    if (item.getStatus() != PhotosUploader.SUCCESS) {
                        showToast(R.string.not_all_photos_uploaded);
                        return;
                    }
            }

            // Trimmed, so whitespace-only input counts as empty.
            final String content = binding.etNewPost.getText().toString().trim();
            // A check-in needs text; a post may have none here, because photos or a place can
            // carry it, and that is checked below.
            if (content.isEmpty() && !isNewPost) {
                showToast(R.string.type_message);
                return;
            }
            if (!isNewPost && location == null) {
                showToast(R.string.nothing_to_send);
                return;
            }

            // Within this method the wait indicator is turned off again only in the empty-post
            // case below.
            getViewController().showWait(true);

            if (isNewPost) { // blog request
                Map<String, Object> data = new HashMap<>();

                // Example: text "Hi" with no place or photos gives a map holding only text; no
                // text, place or photos leaves it empty.
                if (!content.isEmpty())
                    data.put("text", content);
                if (location != null) {
                    data.put("latitude", location.latitude);
                    data.put("longitude", location.longitude);
                    data.put("positionName", placeName);
                }
                ArrayList<String> ids = new ArrayList<>();
                for (ImageObject item : attachedPhotos.getAllAsImageObjects(photosUploader))
                    ids.add(item.id);
                if (!ids.isEmpty())
                    data.put("images", ids);

                // Privacy fields are added only after this check, so on their own they never count
                // as something to send.
                if (data.isEmpty()) {
                    showToast(R.string.nothing_to_send);
                    getViewController().showWait(false);
                } else {
                    if (privacy != null)
                        data.put("privacy", "allow".equals(privacy) ? "certain" : privacy);
                    if (idsAllowed != null)
                        data.put("certain", idsAllowed);

                    api.postBlog(data)
                            .observeOn(uiScheduler)
                            .subscribe(new FragmentSubscription<BlogMessage>() {
                                @Override
                                public void onNext(BlogMessage message) {
                                    // On success the attached photos are cleared, and the new
                                    // message is handed back to the previous screen under
                                    // "new_message".
                                    clearAttached();
                                    Bundle args = new Bundle();
                                    args.putParcelable("new_message", message);
                                    getFragmentStack().popReturnArgs(args);
                                }
                            });
                }
            } else { // position request
                // friendsOnly stays null unless the argument is true, so a missing or false
                // argument sends null rather than false.
                Boolean friendsOnly = null;
                if (getArguments().getBoolean("friendsOnly"))
                    friendsOnly = true;
                // location was null-checked above; the check-in flow also leaves the screen in
                // onResume when the picker returned no place.
                api.setPosition(location.latitude, location.longitude, placeName, content, friendsOnly)
                        .observeOn(uiScheduler)
                        .subscribe(new FragmentSubscription<UserObject>() {
                            @Override
                            public void onNext(UserObject userObject) {
                                Bundle bundle = new Bundle();
                                // Returns the picked location to the previous screen, then stores
                                // the server's position on the shared user object.
                                bundle.putParcelable("location", location);
                                getFragmentStack().popReturnArgs(bundle);

                                user.get().position = userObject.position;
                            }
                        });
            }
        }
    };

    @Override
    protected String getAlbumName() {
        // Hooks for BaseAttachePhotosFragment: the album name "wall" here, then the layout's photo
        // grid and add-photo button below.
        return "wall";
    }

    @Override
    protected GridView getPicturesGridView() {
        return binding.gvNewPostUploading;
    }

    @Override
    protected View getAddPhotoButton() {
        return binding.ivPostAddPhoto;
    }

    // private methods
    private void goToPlacePicker() {
        // Set before the start attempt, so onResume treats the next resume as a return from the
        // picker.
        wentToPlacePicker = true;
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            // Any exception from building or starting the picker intent, such as Play services
            // being unavailable, shows a toast; a check-in then closes, as it has no other way to
            // get a place.
            getActivity().startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);
        } catch (Exception e) {
            showToast(R.string.services_not_available);
            if (!isNewPost)
                getFragmentStack().pop();
        }
    }
}
