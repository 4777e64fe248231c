/*
 * Shows the profile-editing screen and sends the edits to the server. onCreate copies the stored
 * user and subscribes to upload events and the question list. onViewCreated fills the photo grid,
 * questionnaire, interests and relation block, then subscribes to upload progress and camera
 * results. Photos can be reordered by long-press drag, made the avatar, or deleted; the local list
 * changes first and is restored if the server call fails. onPause stores edited questionnaire
 * values and interests in written, which setUser reads back when the view is rebuilt. The save
 * button sends changed fields and relation changes together, then pops the screen.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.content.ClipData;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.CircleTransform;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.ensuring.NetworkUtil;
import pro.zenroto.lifestory.android.ensuring.PermissionUtils;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.QuestionnaireLoader;
import pro.zenroto.lifestory.android.ensuring.RelationDescription;
import pro.zenroto.lifestory.android.ensuring.serializing.StringMap;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.Question;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.view.QuestionnaireView;
import pro.zenroto.lifestory.android.view.SquareImageView;
import pro.zenroto.lifestory.android.welcome.screen.WebViewFragment;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

import dravedor.util.KeyboardFn;

public class EditProfileFragment extends BaseFragment {

    // Диалог выбора источника новой фотографии
    @SuppressWarnings({"FieldCanBeLocal"})
    class AddPhotoDialogHolder {

        // The dialog these buttons close. As an inner class, the holder also reaches the
        // fragment's getActivity, getFragmentStack and user.
        final AlertDialog dialog;
        // Filled in the order listed. addPhoto marks each button selected when the service named
        // by its tag is configured for the user.
        @InjectViews({
                R.id.tv_new_photo_fb,
                R.id.tv_new_photo_ig,
                R.id.tv_new_photo_ok,
                R.id.tv_new_photo_tw,
                R.id.tv_new_photo_vk,
        })
        TextView[] socialButtons;

        AddPhotoDialogHolder(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @OnClick(R.id.tv_new_photo_camera)
        void addFromCamera() {
            // The dialog is dismissed before the permission check, so it closes even when the
            // check returns false and the action stops there.
            dialog.dismiss();
            if (!PermissionUtils.requestStorageAndCameraPermission(getActivity())) {
                return;
            }
            ((BaseActivity) getActivity()).takePhoto(null);
        }

        @OnClick(R.id.tv_new_photo_gallery)
        void addFromGallery() {
            dialog.dismiss();
            if (!PermissionUtils.requestStoragePermission(getActivity())) {
                return;
            }
            // With storage permission granted, the gallery picker opens as a new screen on the
            // fragment stack.
            getFragmentStack().push(new SelectPhotosFragment());
        }

        @OnClick({
                R.id.tv_new_photo_fb,
                R.id.tv_new_photo_ig,
                R.id.tv_new_photo_ok,
                R.id.tv_new_photo_tw,
                R.id.tv_new_photo_vk,
        })
        void addPhotoFromSocial(View caller) {
            // The tapped row's tag names the service. It is used both as the key for isConfigured
            // and as the last segment of the authorization page's address.
            String path = (String) caller.getTag();
            dialog.dismiss();
            // An unconfigured service opens its authorization web page first. A configured one
            // goes straight to its photos: instagram as a flat list, any other service through its
            // albums.
            if (!user.get().isConfigured(path)) {
                getFragmentStack().push(new WebViewFragment().set("http://api.example/v1/auth/" + path));
            } else {
                if (path.matches("instagram")) {
                    getFragmentStack().push(new SocialPhotosFragment().setPath(path));
                } else {
                    getFragmentStack().push(new SocialAlbumsFragment().setPath(path));
                }

            }
        }
    }

    private static final int GET_PHOTO_FROM_GALLERY_CODE = 6056;

    /**
     * The request body for clearRelation is a map holding only the key type, with a null value. It
     * is filled once in the static block and shared by every instance, so nothing should add keys
     * to it.
     */
    static final StringMap NULL_RELATION = new StringMap();

    static {
        NULL_RELATION.put("type", null);
    }

    /**
     * These fields are set by the view injector when the layout is bound and nulled by its reset.
     * They are usable only between those two points.
     */
    @InjectView(R.id.photos) GridView photos_GV;
    @InjectView(R.id.iv_edit_profile_avatar) ImageView avatar_IV;
    @InjectView(R.id.tv_edit_profile_name) TextView name_TV;
    @InjectView(R.id.agl_edit_profile_interests) ViewGroup interests_VG;
    @InjectView(R.id.addInterest) EditText addInterest_ET;
    @InjectView(R.id.ll_edit_profile_questionnaire) LinearLayout questionnaire_LL;
    @InjectView(R.id.gv_edit_profile_uploading) GridView uploadingPhotos_GV;
    @InjectView(R.id.tv_edit_profile_uploading_label) TextView uploadingLabel_TV;
    @InjectView(R.id.pb_edit_profile_photos) ProgressBar photos_PB;
    @InjectView(R.id.sv_edit_profile) ScrollView layout_SV;
    @InjectView(R.id.tv_edit_profile_questions) TextView questionsCount_TV;
    @InjectView(R.id.ll_edit_profile_questions) ViewGroup questions_VG;
    @InjectView(R.id.pb_edit_profile_questions) ProgressBar questions_PB;
    @InjectView(R.id.b_edit_profile_answer) Button askQuestion_B;
    // i_edit_profile_relation
    @InjectView(R.id.tv_question_name) TextView familyStateLabel_TV;
    @InjectView(R.id.tv_question_value) TextView familyStateValue_TV;
    @InjectView(R.id.tv_name) TextView familyStateUserName_TV;
    @InjectView(R.id.iv_avatar) ImageView familyStateUserAvatar_IV;
    @InjectView(R.id.iv_friend_indicator) View familyStateUserIndicator_V;
    @InjectView(R.id.online_indicator) View onlineIndicator_V;
    @InjectView(R.id.i_edit_profile_relation) View familyStateUser_V;
    @InjectView(R.id.tv_compatibility) View familyStateCompatibility_V;

    /**
     * Injected dependencies. user supplies the stored profile this screen edits, and it is
     * reloaded in onDestroy when update is set.
     */
    @Inject User user;
    @Inject NetworkUtil networkUtil;
    @Inject PhotosUploader photosUploader;
    @Inject ServerApi api;
    @Inject Analitics analitics;
    @Inject Picasso picasso;

    /**
     * These fields are kept across recreation by the Icicle helper. written holds unsaved
     * questionnaire values and interests, and update records that the server profile changed, so
     * onDestroy reloads it.
     */
    @Icicle UserObject userObject;
    @Icicle Bundle written;
    @Icicle int columns;
    @Icicle boolean update;
    /**
     * The profile photos in grid order. GridPhotosAdapter holds this same list, so edits appear
     * after notifyDataSetChanged. An empty list tells onViewCreated that it must load the photos.
     */
    @Icicle ArrayList<ImageObject> photos = new ArrayList<>();
    /**
     * Null until either the server list or an answered list passed in the arguments arrives;
     * setQuestions is called only once it is set.
     */
    @Icicle ArrayList<Question> questions;

    private RelationDescription relationDescription;
    /**
     * The currently chosen relation key, or null when none is chosen. save compares it with the
     * stored user through isRelationChanged.
     */
    @Icicle String relationType;
    QuestionnaireLoader questionnaireLoader;

    /**
     * The photo being dragged, taken out of photos for the duration of the drag; null when no drag
     * is pending. dragIndex is its old position, where a failed or cancelled drop puts it back.
     */
    private ImageObject dragged;
    private int dragIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_edit_profile, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This copy is the object the screen edits; setAvatar writes it back to user after a
        // successful change.
        userObject = user.get();
        relationType = userObject.getRelationType();

        // При изменении количество загруженеых фотографий в профиле нужно обновить список
        photosUploader.observeProgress()
                .filter(input -> input.status == PhotosUploader.SUCCESS)
                .map(input -> true)
                .mergeWith(photosUploader.observeSocial())
                .debounce(1, TimeUnit.SECONDS, uiScheduler)
                .subscribe(new FragmentSubscription<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Successful uploads, mapped to true, and social imports are merged and
                        // debounced by one second, so several finishing together cause a single
                        // reload. update makes onDestroy refresh the stored profile.
                        update = true;
                        reloadPhotos();
                    }
                });

        // Fetches the question list, retrying without limit through networkUtil. The result
        // replaces whatever questions held before, then the list is redrawn.
        api.getQuestions()
                .retryWhen(networkUtil.retryInfinite())
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<Question>>() {
                    @Override
                    public void onNext(ArrayList<Question> newQuestions) {
                        questions = newQuestions;
                        setQuestions();
                    }
                });
    }

    private void setQuestions() {
        // Hides the spinner, reveals the answer button and rebuilds the answered list from
        // scratch, so repeated calls never duplicate rows.
        questions_PB.setVisibility(View.GONE);
        askQuestion_B.setVisibility(View.VISIBLE);
        questions_VG.removeAllViews();

        // Counts questions with a selected answer. For example, 5 questions with 2 answered makes
        // the label read the questions string followed by 2 / 5.
        int count = 0;
        for (int i = 0, n = questions.size(); i < n; i++) {
            Question question = questions.get(i);
            for (Question.Answer answer : question.answers) {
                if (answer.selected) {
                    count++;
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_answered_question, questions_VG, false);
                    ((TextView) view.findViewById(R.id.tv_answered_question)).setText(question.question);
                    ((TextView) view.findViewById(R.id.tv_answered_answer)).setText(answer.text);
                    questions_VG.addView(view);
                    // The row's tag is the question's index, which editQuestion passes on so the
                    // editor opens at that question.
                    view.setTag(i);
                    view.setOnClickListener(editQuestion);
                    // Only the first selected answer of a question is shown and counted, even if
                    // several are marked.
                    break;
                }
            }
        }
        questionsCount_TV.setText(getString(R.string.questions) + " " + count + " / " + questions.size());
    }

    /**
     * savedInstanceState here is the written Bundle from saveWritten, not the system state; it is
     * null the first time the screen is shown.
     */
    private void setUser(Bundle savedInstanceState) {
        // Avatar
        picasso.load(userObject.avatar)
                .placeholder(R.drawable.avatar_placeholder_circle)
                .transform(CircleTransform.instance())
                .into(avatar_IV);

        // Name
        name_TV.setText(userObject.name);

        // Pressing Enter in the interest field adds a tag; see addInterestKey.
        addInterest_ET.setOnKeyListener(addInterestKey);

        // Family state
        familyStateLabel_TV.setText(R.string.family_state);

        // скрыть индикатор друга
        familyStateUserIndicator_V.setVisibility(View.GONE);

        // скрыть полсу сравнения двух персон
        familyStateCompatibility_V.setVisibility(View.GONE);

        // A null type shows the empty-questionnaire text and hides the partner row.
        if (relationType != null) {
            familyStateValue_TV.setText(relationDescription.getDescription(relationType));

            // matches needs the whole string to equal one of the two keys. For example, nomarried
            // hides the partner row, while any other key, such as married, shows it.
            if (relationType.matches("nomarried|searching")) {
                familyStateUser_V.setVisibility(View.GONE);
            } else {
                familyStateUser_V.setVisibility(View.VISIBLE);
            }

        } else {
            familyStateValue_TV.setText(R.string.questionnaire_empty);
            familyStateUser_V.setVisibility(View.GONE);
        }

        // A user passed in the arguments under the key user takes priority over the stored
        // partner.
        ShortUserObject related = getArguments().getParcelable("user");

        // With no argument user, the linked partner is shown unless clear_related asks to drop it.
        // In that case a fixed prompt and the placeholder avatar appear instead.
        if (related == null) {
            if (userObject.hasSlave() && !getArguments().getBoolean("clear_related", false)) {
                familyStateUserName_TV.setText(userObject.relations.user.name);
                picasso.load(userObject.relations.user.avatar)
                        .placeholder(R.drawable.avatar_placeholder_circle)
                        .transform(CircleTransform.instance()).fit().centerCrop()
                        .into(familyStateUserAvatar_IV);
            } else {
                familyStateUserName_TV.setText("Выбрать партнёра");
                // вместо аватарки показать заглушку
                familyStateUserAvatar_IV.setImageResource(R.drawable.avatar_placeholder_circle);
            }
        } else {
            familyStateUserName_TV.setText(related.name);
            picasso.load(related.avatar)
                    .placeholder(R.drawable.avatar_placeholder_circle)
                    .transform(CircleTransform.instance()).fit().centerCrop()
                    .into(familyStateUserAvatar_IV);
        }

        // Questionnaire
        Map<String, String> values = savedInstanceState == null
                ? null
                : (Map<String, String>) savedInstanceState.getSerializable("questionnaire");
        // Saved values, when present, override the profile's own values. Each emitted
        // QuestionnaireView is appended in order, and saveWritten and save later read these
        // children. Buffering on backpressure keeps views from being dropped.
        questionnaireLoader.loadForEdit(R.raw.questionnaire, userObject.getProfileExtended(), values)
                .onBackpressureBuffer()
                .subscribeOn(uiScheduler)
                .subscribe(new ViewSubscription<QuestionnaireView>() {
                    @Override
                    public void onNext(QuestionnaireView input) {
                        questionnaire_LL.addView(input);
                    }
                });

        // Interests
        String[] interests = savedInstanceState == null ? userObject.interests : savedInstanceState.getStringArray("interests");
        // Each interest is inserted before the last child, which stays last as the input row.
        // saveWritten and save rely on this by reading every child except the last.
        for (String interest : interests) {
            interests_VG.addView(createInterestView(interest), interests_VG.getChildCount() - 1);
        }
        interests_VG.setTag(userObject.interests);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The relation block's layout includes an online indicator, which this screen never shows.
        onlineIndicator_V.setVisibility(View.GONE);
        columns = getResources().getInteger(R.integer.edit_profile_photos_columns);

        // The loader must exist before setUser runs, because setUser calls loadForEdit on it.
        questionnaireLoader = new QuestionnaireLoader(this);

        titleId = R.string.t_edit_profile;
        savable.put("scroll", layout_SV);

        // Photos grid
        if (photos.isEmpty() && userObject.photosCount > 0) {
            // Photos are loaded only when nothing was restored and the profile reports photos.
            // Otherwise the restored or empty list shows at once and the spinner is hidden.
            reloadPhotos();
        } else {
            photos_PB.setVisibility(View.GONE);
        }

        // Answered questions handed back through the arguments replace the list. The key is
        // removed, so a later recreation does not apply the same list again.
        ArrayList<Question> result = getArguments().getParcelableArrayList("answered_questions");
        if (result != null) {
            questions = result;
            getArguments().remove("answered_questions");
        }

        if (questions != null) {
            setQuestions();
        }

        // The adapter holds photos itself, not a copy, so later changes need only
        // notifyDataSetChanged. relationDescription is built before setUser because setUser reads
        // from it.
        photos_GV.setAdapter(new GridPhotosAdapter(photos));

        // Family state
        relationDescription = new RelationDescription(getResources());

        // User data
        setUser(written);

        // Загрузка фотогафий, как только получаем данные о загрузке
        photosUploader.observeProgress()
                .filter(input -> input.tag.album.equals("profile"))
                .onBackpressureBuffer()
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<PhotosUploader.UploadingProgress>() {

                    // Uploading tasks of the profile album. The instance initializer fills this
                    // list and sets the uploading grid's adapter when the subscriber is created,
                    // so pending uploads show before any progress event arrives.
                    public List<PhotosUploader.UploadingTask> uploadingList = new ArrayList<>();

                    {
                        for (PhotosUploader.UploadingTask task : photosUploader.getTasks()) {
                            if (task.album.equals("profile")) {
                                uploadingList.add(task);
                            }
                        }
                        uploadingPhotos_GV.setAdapter(new UploadingPhotosAdapter(uploadingList));
                        updateVisibility();
                    }

                    @Override
                    public void onNext(final PhotosUploader.UploadingProgress input) {
                        // Each event rebuilds the list from getTasks instead of patching it, so
                        // tasks that were added, removed or retried elsewhere are all picked up.
                        uploadingList.clear();
                        for (PhotosUploader.UploadingTask task : photosUploader.getTasks()) {
                            if (task.album.equals("profile")) {
                                uploadingList.add(task);
                            }
                        }
                        ((BaseAdapter) uploadingPhotos_GV.getAdapter()).notifyDataSetChanged();
                        updateVisibility();
                        updateUploadGridViewParams(uploadingList.size());

                        if (input.status == PhotosUploader.SUCCESS) {
                            // The new image goes to the front of the grid; for example, photos [a,
                            // b] become [new, a, b].
                            photos.add(0, input.tag.getImageObject());
                            ((BaseAdapter) photos_GV.getAdapter()).notifyDataSetChanged();
                        }
                    }

                    void updateVisibility() {
                        if (uploadingList.isEmpty()) {
                            uploadingPhotos_GV.setVisibility(View.GONE);
                            uploadingLabel_TV.setVisibility(View.GONE);
                        } else {
                            uploadingPhotos_GV.setVisibility(View.VISIBLE);
                            uploadingLabel_TV.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // Dropping a dragged photo on the avatar makes it the avatar. Returning true for every
        // event keeps the avatar receiving the drag's events. dragged stays set here, so
        // ACTION_DRAG_ENDED in the grid later puts the photo back at its old place.
        avatar_IV.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                    setAvatar(dragged);
                }
                return true;
            }
        });

        // события, после того как пользователь сфотографирвал на камеру
        ((BaseActivity) getActivity()).observeCamera()
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<Bundle>() {
                    @Override
                    public void onNext(Bundle data) {
                        // The photo is expected in the external storage root, under the name given
                        // by _photo_name. A missing file shows an error toast; otherwise the file
                        // is queued for the profile album with the hidden flag false.
                        File dir = Environment.getExternalStorageDirectory();
                        String fileName = data.getString("_photo_name");
                        File file = new File(dir, fileName);
                        if (!file.exists()) {
                            showToast(R.string.error_occurred);
                        } else {
                            photosUploader.upload(file, "profile", false);
                        }
                    }
                });

        // Сохранить параметры изменения пользователя
        getViewController().setRightButton(R.string.save, save);

    }

    void reloadPhotos() {
        // Fetches the profile pictures, retrying without limit, and leaves out the photo currently
        // being dragged, so a reload during a drag does not show it twice. The flattened items are
        // collected back into one list.
        api.getPictures(user.getId(), "profile")
                .retryWhen(networkUtil.retryInfinite())
                .observeOn(uiScheduler)
                // Затем необходимо отфильтровать фотографию
                .flatMap(new Func1<List<ImageObject>, Observable<ImageObject>>() {
                    @Override
                    public Observable<ImageObject> call(List<ImageObject> pictures) {
                        return Observable.from(pictures);
                    }
                })
                .filter(new Func1<ImageObject, Boolean>() {
                    @Override
                    public Boolean call(ImageObject photo) {
                        return !photo.equals(dragged);
                    }
                })
                .toList()
                .subscribe(new ViewSubscription<List<ImageObject>>() {
                    @Override
                    public void onNext(List<ImageObject> input) {
                        photos_PB.setVisibility(View.GONE);
                        // photos is cleared and refilled in place instead of replaced, so the
                        // adapter's reference to it stays valid.
                        photos.clear();
                        photos.addAll(input);
                        GridPhotosAdapter adapter = (GridPhotosAdapter) photos_GV.getAdapter();
                        // The adapter can be missing when a reload finishes before onViewCreated
                        // has set one.
                        if (adapter == null) {
                            photos_GV.setAdapter(new GridPhotosAdapter(photos));
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    // Установаить аватарку
    private void setAvatar(final ImageObject target) {
        // Nothing changes locally until the server answers. On success the small size becomes the
        // stored avatar, the big size is shown, and update makes onDestroy reload the profile.
        api.setAvatar(target.id)
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<Object>() {
                    @Override
                    public void onNext(Object input) {
                        update = true;
                        userObject.avatar = target.getSmallSize();
                        user.setUserObject(userObject);
                        picasso.load(target.getBigSize())
                                .placeholder(R.drawable.avatar_placeholder_circle)
                                .transform(CircleTransform.instance())
                                .into(avatar_IV);
                    }
                });
    }

    /**
     * Applies the same visibility rule as updateVisibility in the progress subscriber; remove
     * calls it right after dropping a task from the list.
     */
    @Deprecated
    private void updateUploadGridViewParams(int count) {
        uploadingLabel_TV.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        uploadingPhotos_GV.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Typed values are captured on every pause, so they survive the view being destroyed while
        // another screen is on top.
        saveWritten();
    }

    private void saveWritten() {

        // A new Bundle each time, so the saved values always come from the current views.
        written = new Bundle();

        HashMap<String, String> values = new HashMap<>();
        for (int i = 0; i < questionnaire_LL.getChildCount(); i++) {
            QuestionnaireView view = (QuestionnaireView) questionnaire_LL.getChildAt(i);
            // Only questionnaire fields the user edited are stored. A null value is kept as null,
            // so a cleared field stays cleared after a restore; other values are stored as
            // strings.
            if (view.isEdited()) {
                if (view.getValue() == null) {
                    values.put(view.getTag(), null);
                } else {
                    values.put(view.getTag(), String.valueOf(view.getValue()));
                }
            }
        }
        written.putSerializable("questionnaire", values);

        // The length is childCount - 1 because the last child is the input row. For example, 3
        // tags plus the input make 4 children and an array of 3.
        String[] interests = new String[interests_VG.getChildCount() - 1];
        for (int i = 0; i < interests.length; i++) {
            interests[i] = (String) interests_VG.getChildAt(i).getTag();
        }
        written.putStringArray("interests", interests);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after any successful photo, avatar or profile change whose result was not already
        // stored, so the stored profile is refreshed from the server.
        if (update) {
            user.reloadProfile();
        }
    }

    // Для действий с фотографиями
    @OnItemClick(R.id.photos)
    void onPhotoCliched(final ImageView photo) {
        // The tag is the ImageObject that GridPhotosAdapter set on the cell.
        final ImageObject item = (ImageObject) photo.getTag();
        PopupMenu menu = new PopupMenu(getActivity(), photo);
        menu.inflate(R.menu.edit_photo);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.setMainPhoto:
                        // Becomes the avatar only once the server accepts the change; the refresh
                        // here just redraws the grid.
                        setAvatar(item);
                        ((BaseAdapter) photos_GV.getAdapter()).notifyDataSetChanged();
                        break;
                    case R.id.removePhoto:
                        // The photo is removed locally and the adapter replaced before the server
                        // call. On error it is put back at its old index; on success update marks
                        // the profile for a reload.
                        final int index = photos.indexOf(item);
                        photos.remove(item);
                        photos_GV.setAdapter(new GridPhotosAdapter(photos));
                        api.deletePicture(item.id)
                                .observeOn(uiScheduler)
                                .subscribe(new ViewSubscription<Object>() {
                                    @Override
                                    public void onNext(Object input) {
                                        update = true;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // вернуть фотографию на место при сбое на сервере
                                        photos.add(index, item);
                                        photos_GV.setAdapter(new GridPhotosAdapter(photos));
                                    }
                                });
                        break;
                }
                return true;
            }
        });
        menu.show();
    }

    // Drag and Drop - drag
    @OnItemLongClick(R.id.photos)
    boolean onLongClick(View view) {
        // Starts a drag. The photo is taken out of the list and its index remembered, so the grid
        // closes the gap while the shadow moves. The drop handler or ACTION_DRAG_ENDED puts the
        // photo back in the list.
        dragged = (ImageObject) view.getTag();
        dragIndex = photos.indexOf(dragged);
        photos.remove(dragged);
        ((BaseAdapter) photos_GV.getAdapter()).notifyDataSetChanged();
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(data, shadowBuilder, view, 0);
        return true;
    }

    @OnClick(R.id.ll_edit_profile_interests_block)
    void onInterestsClick() {
        addInterest_ET.requestFocus();
        KeyboardFn.showKeyboard(addInterest_ET);
    }

    @OnClick(R.id.b_edit_profile_answer)
    void answerQuestions() {
        // Opens the question editor with the current full list.
        getFragmentStack().push(new QuestionsFragment().set(questions));
    }

    @OnClick(R.id.i_edit_profile_relation)
    void selectUserForRelation() {

        // какого пола искать
        String findedGender = getFindedGender();

        // Partner search is limited to the gender opposite to the one in the questionnaire; null
        // means no gender filter.
        getFragmentStack().push(new SelectUserFragment().setGender(findedGender));
    }

    /**
     * Returns female for male and male for female, read from the questionnaire view tagged gender.
     * It returns null when that view is missing, when its value is anything else, or when the
     * relation type is friended.
     */
    private String getFindedGender() {
        QuestionnaireView questionnaireView = (QuestionnaireView) questionnaire_LL.findViewWithTag("gender");
        String findedGender = null;
        if (questionnaireView != null && !relationType.equals("friended")) {
            String myGender = "" + questionnaireView.getValue();
            if (myGender.equals("male")) {
                findedGender = "female";
            } else if (myGender.equals("female")) {
                findedGender = "male";
            }
        }
        return findedGender;
    }

    @OnClick(R.id.i_edit_profile_relation_type)
    void selectRelationType(View caller) {
        // Lists every title from relationDescription as a menu item; the order is the same order
        // getTitles returns.
        PopupMenu menu = new PopupMenu(getActivity(), caller);
        for (int i = 0; i < relationDescription.getTitles().length; i++) {
            menu.getMenu().add(relationDescription.getTitles()[i]);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String title = item.getTitle().toString();
                // The chosen title is mapped back to its key. Only the local relationType and its
                // display change here; save sends the result to the server.
                relationType = relationDescription.getKey(title);
                familyStateValue_TV.setText(relationType == null ? getString(R.string.questionnaire_empty) : title);

                familyStateUser_V.setVisibility(
                        relationType != null && !relationType.matches("nomarried|searching")
                                ? View.VISIBLE : View.GONE);
                return true;
            }
        });
        menu.show();
    }

    private View.OnClickListener save = new View.OnClickListener() {

        @Override
        public void onClick(View caller) {
            // поля анкеты
            Map<String, Object> values = new HashMap<>();
            // Only edited questionnaire views are sent. city and country send their object id
            // under cityId and countryId, other fields send their value, and a changed birthDate
            // also sends its zodiac sign.
            for (int i = 0; i < questionnaire_LL.getChildCount(); i++) {
                QuestionnaireView view = (QuestionnaireView) questionnaire_LL.getChildAt(i);
                if (view.isEdited()) {
                    String tag = view.getTag();
                    if ("city".equals(tag) || "country".equals(tag)) {
                        values.put(tag.concat("Id"), view.getIdObj());

                    } else {
                        values.put(tag, view.getValue());

                        // если меняется дата рождения, то вместе с ней автоматически нужно сохранить и знак зодиака
                        if ("birthDate".equals(tag)) {
                            // If the zodiac cannot be derived, the error is logged and zodiac is
                            // left out, so the remaining fields are still saved.
                            try {
                                values.put("zodiac", getZodiacByDate(view.getValue()));
                            } catch (Exception e) {
                                Easy.logE(e);
                            }
                        }
                    }
                }
            }
            Easy.logD(EditProfileFragment.class, "Изменилось " + values.size() + " полей");

            // интересы
            String[] interests = new String[interests_VG.getChildCount() - 1];
            for (int i = 0; i < interests.length; i++) {
                interests[i] = (String) interests_VG.getChildAt(i).getTag();
            }
            // если они изменились
            if (!Arrays.equals(interests, userObject.interests)) {
                values.put("interests", interests);
            }


            // семейное положение

            // выбранный партнёр
            ShortUserObject related = getArguments().getParcelable("user");
            // признак того, что привязанный партнёр изменился
            boolean clearRelated = false;

            // clearRelated is true when the partner link must be rewritten: a linked partner with
            // clear_related set, a chosen partner different from the linked one, or a chosen
            // partner when none is linked. For example, linked id 5 and chosen id 5 gives false.
            if (related == null) {
                // уже привязан партнёр и указано, что удалить привязку
                if (userObject.hasSlave() && getArguments().getBoolean("clear_related", false)) {
                    clearRelated = true;
                    // всёравно нужно отправить в бек данные о текущей привязке
                    related = userObject.relations.user;
                }
                // выбран партнёр
            } else if (userObject.hasSlave()) {
                // совпадает ли текущая привязка и новая
                clearRelated = !userObject.relations.user.id.equals(related.id);
            } else {
                // привязываем пользователя
                clearRelated = true;
            }

            // ничего не выбрано
            if (values.isEmpty()
                    && !userObject.isRelationChanged(relationType)
                    && !clearRelated) {
                // With nothing changed, the screen closes without any request.
                getFragmentStack().pop();
                return;
            }

            // The wait indicator stays on until the screen is popped in onNext.
            getViewController().showWait(true);

            // With no field changes, the current userObject is emitted instead of calling
            // editProfile. onNext compares by identity to tell which path ran.
            Observable<UserObject> editionObservable = values.isEmpty()
                    ? Observable.just(userObject)
                    : api.editProfile(values);

            Observable<Object> relationObservable;
            // A changed type is sent with the chosen or linked partner's id, or cleared with
            // NULL_RELATION when no type is picked. With the type unchanged, setRelation is sent
            // only when the partner changed, using the partner from the arguments.
            if (userObject.isRelationChanged(relationType)) {
                String id = related == null ? null : related.id;
                relationObservable = relationType == null
                        ? api.clearRelation(NULL_RELATION)
                        : api.setRelation(relationType, id);
            } else {
                ShortUserObject selected = getArguments().getParcelable("user");
                relationObservable = clearRelated
                        ? api.setRelation(relationType, selected == null ? null : selected.id)
                        : Observable.just(new Object());
            }

            // zip waits for both requests and keeps only the profile result. An error in either
            // one skips onNext, so the screen is not popped.
            Observable.zip(editionObservable, relationObservable, new Func2<UserObject, Object, UserObject>() {
                        @Override
                        public UserObject call(UserObject input, Object input2) {
                            return input;
                        }
                    })
                    .observeOn(uiScheduler)
                    .subscribe(new ViewSubscription<UserObject>() {
                        @Override
                        public void onNext(UserObject input) {
                            // The same object means editProfile was not called, so the profile is
                            // reloaded on destroy. A new object from the server is stored directly
                            // and needs no reload.
                            if (input == userObject) {
                                update = true;
                            } else {
                                EditProfileFragment.this.user.setUserObject(input);
                                update = false;
                            }
                            getFragmentStack().pop();
                        }
                    });
        }
    };

    // Interests
    // обработчик добавления нового тэга
    private View.OnKeyListener addInterestKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN of Enter is handled. Trimmed non-empty text becomes a tag placed
            // before the input row, and the field is cleared. Enter is consumed even when the text
            // is empty, so the key goes no further.
            final EditText editText = (EditText) view;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_ENTER:
                        String tag = editText.getText().toString().trim();
                        if (!tag.isEmpty()) {
                            interests_VG.addView(createInterestView(tag), interests_VG.getChildCount() - 1);
                            editText.setText("");
                            // Posting defers reopening the keyboard until the current key event
                            // has been handled.
                            editText.post(new Runnable() {
                                @Override
                                public void run() {
                                    KeyboardFn.showKeyboard(editText);
                                }
                            });
                        }
                        return true;

                    default:
                        return false;
                }
            } else {
                return false;
            }
        }
    };

    /**
     * Shows the list it is given, which is the progress subscriber's uploadingList, so changes
     * made there appear after notifyDataSetChanged.
     */
    class UploadingPhotosAdapter extends BaseAdapter {

        final List<PhotosUploader.UploadingTask> photos;

        UploadingPhotosAdapter(List<PhotosUploader.UploadingTask> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; the adapter does not declare stable ids, so the grid does
            // not rely on them.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final PhotosUploader.UploadingTask item = photos.get(position);
            ContentHolder holder;
            // A new cell gets a holder bound by ButterKnife and stored in its tag; a recycled cell
            // reuses its holder.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uploading_photo, parent, false);
                holder = new ContentHolder();
                ButterKnife.inject(holder, view);
                view.setTag(holder);
            } else {
                holder = (ContentHolder) view.getTag();
            }
            // Reassigned on every bind, so remove and retry act on the task shown now, not the one
            // the cell showed before.
            holder.item = item;

            picasso.load(item.source)
                    .placeholder(R.color.bg_profile)
                    .fit()
                    .centerCrop()
                    .into(holder.uploading);
            // STARTED means uploading: a spinner shows and remove is hidden. ERROR adds the
            // error marker, which retries on click.
            holder.progress.setVisibility(item.getStatus() == PhotosUploader.STARTED ? View.VISIBLE : View.GONE);
            holder.remove.setVisibility(item.getStatus() == PhotosUploader.STARTED ? View.GONE : View.VISIBLE);
            holder.error.setVisibility(item.getStatus() == PhotosUploader.ERROR ? View.VISIBLE : View.GONE);
            return view;
        }

        /**
         * One holder per cell view, living as long as that view is reused.
         */
        class ContentHolder {

            PhotosUploader.UploadingTask item;

            @InjectView(R.id.iv_uploading) ImageView uploading;
            @InjectView(R.id.pb_uploading) ProgressBar progress;
            @InjectView(R.id.iv_uploading_remove) View remove;
            @InjectView(R.id.v_uploading_error) View error;

            @OnClick(R.id.v_uploading_error)
            void retry() {
                // Drops the failed task and queues the same source, album and hidden flag again as
                // a new upload.
                photosUploader.remove(item);
                photosUploader.upload(item.source, item.album, item.hidden);
                notifyDataSetChanged();
            }

            @OnClick(R.id.iv_uploading_remove)
            void remove() {
                // Removing from the shared list shrinks the grid at once, without waiting for a
                // progress event.
                photos.remove(item);
                photosUploader.remove(item);
                notifyDataSetChanged();
                updateUploadGridViewParams(photos.size());
            }

        }

    }

    /**
     * Position 0 is always the add-photo cell, and position p shows pictures[p - 1]. For example,
     * 3 pictures give 4 cells.
     */
    private class GridPhotosAdapter extends BaseAdapter {

        final List<ImageObject> pictures;

        int padding;

        public GridPhotosAdapter(List<ImageObject> pictures) {
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Uses the same one-cell offset as getView, so position 1 is the first picture.
            return pictures.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Drag and Drop - drop place
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // The drag padding is read from resources once, on the first getView call.
            if (padding == 0) {
                padding = parent.getResources().getDimensionPixelSize(R.dimen.m_drag);
            }

            if (position == 0) {

                // The add cell is built fresh each time, never recycled. It has no tag, so a drop
                // on it moves the photo to the front.
                ImageView imageView = new SquareImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnDragListener(onDragListener);
                picasso.load(R.drawable.ic_add_photo).into(imageView);
                imageView.setOnClickListener(addPhoto);
                return imageView;

            } else {
                ImageObject item = pictures.get(position - 1);
                ImageView imageView;
                // A recycled view may be the add cell, which is also a SquareImageView. The lines
                // below therefore reset its padding, scale type and click listener.
                if (view == null || !(view instanceof SquareImageView)) {
                    imageView = new SquareImageView(parent.getContext());
                    // обработчик для реализации поведения drag-n-drop
                    imageView.setOnDragListener(onDragListener);
                } else {
                    imageView = (ImageView) view;
                }

                imageView.setPadding(0, 0, 0, 0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(null);
                imageView.setClickable(false);
                // onPhotoCliched, onLongClick and the drop handler all read the photo from this
                // tag.
                imageView.setTag(item);

                picasso.load(item.getSmallSize())
                        .placeholder(R.color.bg_profile)
                        .fit()
                        .centerCrop()
                        .into(imageView);

                return imageView;

            }
        }

        // обработчик перетаскивания: при наведении элемент сдвигается отступом,
        // при сбросе фотография встаёт после той, на которую её бросили
        View.OnDragListener onDragListener = new View.OnDragListener() {

            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {

                // null for the add cell, which has no tag.
                ImageObject image = (ImageObject) view.getTag();

                switch (dragEvent.getAction()){

                    // The right padding opens a gap on the hovered cell, showing where the photo
                    // will land.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        view.setPadding(0, 0, padding, 0);
                        break;

                    case DragEvent.ACTION_DRAG_EXITED:
                        // возвращаем первоначальное состояние view
                        view.setPadding(0, 0, 0, 0);
                        break;

                    // разместить на новом месте
                    case DragEvent.ACTION_DROP:
                        // определение позиции
                        int index;
                        // A drop on the add cell puts the photo first and sends no predecessor. A
                        // drop on a photo puts it right after that photo. For example, with [a, b,
                        // c] and a drop on b, index is 2, the list becomes [a, b, X, c], and
                        // getItem(2), through its offset, returns b as the predecessor.
                        if (image == null) {
                            index = 0;
                        } else {
                           index = photos.indexOf(image) + 1;
                        }

                        Observable<Object> result;
                        if (index == 0) {
                            result = api.pictureOrder(dragged.id, null);
                        } else {
                            ImageObject pre = (ImageObject) getItem(index);
                            result = api.pictureOrder(dragged.id, pre.id);
                        }

                        // dragged is cleared so that ACTION_DRAG_ENDED, which still follows, does
                        // not insert the photo again.
                        photos.add(index, dragged);
                        final ImageObject remember = dragged;
                        final int rememberIndex = dragIndex;
                        dragged = null;
                        ((BaseAdapter) photos_GV.getAdapter()).notifyDataSetChanged();

                        result.observeOn(uiScheduler)
                                .subscribe(new ViewSubscription<Object>() {
                            @Override
                            public void onNext(Object input) {}

                            @Override
                            public void onError(Throwable e) {
                                // On failure the photo goes back to its index from before the
                                // drag. remove returns false when it is already gone, for example
                                // after a reload, and then nothing is added back.
                                super.onError(e);

                                // вернуть фотографию на прежнее место
                                if (photos.remove(remember)) {
                                    photos.add(rememberIndex, remember);
                                }

                                ((BaseAdapter) photos_GV.getAdapter()).notifyDataSetChanged();
                            }
                        });

                        break;

                    // Reached without a drop on a cell, or after a drop on the avatar. The photo
                    // returns to dragIndex, and clearing dragged makes sure only the first cell to
                    // receive this event restores it.
                    case DragEvent.ACTION_DRAG_ENDED:
                        // возвращаем на первоначальное место
                        if (dragged != null) {
                            photos.add(dragIndex, dragged);
                            dragged = null;
                            ((BaseAdapter) photos_GV.getAdapter()).notifyDataSetChanged();
                        }
                        break;

                }

                return true;
            }
        };
    }

    /**
     * создать интерес
     */
    private View createInterestView(String tag) {
        // The view's tag holds the interest text, which saveWritten and save read back. Its remove
        // button deletes this view from the group.
        final View tagView = LayoutInflater.from(getActivity()).inflate(R.layout.view_interest, null);
        tagView.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interests_VG.removeView(tagView);
            }
        });
        ((TextView) tagView.findViewById(R.id.tag)).setText(tag);
        tagView.setTag(tag);
        return tagView;
    }

    /**
     * Takes the part before any T, splits it on hyphens, and reads the month and day from the
     * second and third parts. For example, 1990-03-05T00:00 gives month 3 and day 5, which is
     * pisces.
     */
    private Object getZodiacByDate(Object object) {

        if (object == null) {
            return null;
        }

        // birthDay => yyyy-MM-dd
        String[] dateParts = object.toString().split("T")[0].split("-");
        // месяц и день
        if (dateParts.length == 0) {
            return null;
        }
        // A non-numeric part throws NumberFormatException; the caller in save catches and logs it.
        int month = Integer.parseInt(dateParts[1]);
        int day = Integer.parseInt(dateParts[2]);

        // Ranges are checked top to bottom and the first match wins. A day outside every range
        // yields null.
        return month == 12 && (day >= 23 && day <= 31) || (month==1 && (day >= 1 && day <= 20)) ? "capricorn"
                : (month==1 && (day >= 21 && day <= 31)) || (month == 2 && (day >= 1 && day <= 19)) ? "aquarius"
                : ((month==2 && (day >= 20 && day <= 29)) || (month == 3 && (day >= 1 && day <= 21))) ? "pisces"
                : ((month==3 && (day >= 21 && day <= 31)) || (month == 4 && (day >= 1 && day <= 20))) ? "aries"
                : ((month==4 && (day >= 21 && day <= 30)) || (month == 5 && (day >= 1 && day <= 21))) ? "taurus"
                : ((month==5 && (day >= 22 && day <= 31)) || (month == 6 && (day >= 1 && day <= 21))) ? "gemini"
                : ((month==6 && (day >= 22 && day <= 30)) || (month == 7 && (day >= 1 && day <= 22))) ? "cancer"
                : ((month==7 && (day >= 23 && day <= 31)) || (month == 8 && (day >= 1 && day <= 21))) ? "leo"
                : ((month==8 && (day >= 22 && day <= 31)) || (month == 9 && (day >= 1 && day <= 23))) ? "virgo"
                : ((month==9 && (day >= 24 && day <= 30)) || (month == 10 && (day >= 1 && day <= 23))) ? "libra"
                : ((month==10 && (day >= 24 && day <= 31)) || (month == 11 && (day >= 1 && day <= 22))) ? "scorpio"
                : ((month==11 && (day >= 23 && day <= 30)) || (month == 12 && (day >= 1 && day <= 22))) ? "sagittarius"
                : null;
    }

    private View.OnClickListener addPhoto = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A new dialog is built on each tap; the holder binds its rows and closes it from any
            // row's handler.
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_photo, null);

            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.where_from)
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setView(dialogView)
                    .create();

            // getButton returns null until the dialog is shown, so the cancel button is coloured
            // in the show listener, with a null check.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (button != null) {
                        button.setTextColor(getResources().getColor(R.color.bg_main));
                    }
                }
            });

            // обработчики кнопок
            AddPhotoDialogHolder holder = new AddPhotoDialogHolder(alertDialog);
            ButterKnife.inject(holder, dialogView);

            // A social row shows as selected when its service, named by its tag, is already
            // configured for the user.
            for (TextView social_TV : holder.socialButtons) {
                social_TV.setSelected(user.get().isConfigured((String) social_TV.getTag()));
            }

            alertDialog.show();
        }
    };

    private View.OnClickListener editQuestion = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the question editor at the question whose index is stored in the tapped row's
            // tag.
            getFragmentStack().push(new QuestionsFragment()
                    .set(questions).setIndex((Integer) view.getTag())
            );
        }
    };

}
