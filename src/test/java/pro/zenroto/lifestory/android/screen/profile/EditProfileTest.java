/*
 * Exercises the own-profile edit screen against the backend shared by the class. It covers
 * questionnaire fields and a relation, quiz answers, photos from the camera, the gallery and a
 * linked network, and reordering photos, making one the avatar and deleting one. It also covers
 * uploads that fail and are then retried or cancelled. Screens and the server are driven through
 * Profiles, Photos, Users and Peer. Assertions read back through ServerApi or a peer account's raw
 * calls. The private helpers read either the server (order, avatarId) or the screen (photos,
 * failed), so Launcher.await can poll until both agree.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.google.gson.JsonObject;

import retrofit.mime.TypedFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.Question;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.welcome.screen.WebViewFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the own profile: questionnaire, interests, family state, photos, quiz answers. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * Each test signs up or signs in its own user.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void questionnaireInterestsAndFamilyStateAreSaved() throws Exception {
        // The user signs up before the app is launched, so the launch opens the app already signed
        // in.
        Users.signUp(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob");
        JsonObject male = new JsonObject();
        male.addProperty("gender", "male");
        // The peer sets its own gender through its own request.
        bob.json("POST", "me", male);
        // Following the peer is what makes it selectable as the relation.
        Users.graph(ServerApi.class).follow(bob.id).toBlocking().first();
        MainActivity main = (MainActivity) Launcher.launch();
        EditProfileFragment edit = Profiles.editProfile(main);

        Profiles.tap(edit.getView().findViewById(R.id.i_edit_profile_relation_type));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Picks the relation type at index 7 of the popup. The last assertion expects the peer's
        // request to carry "married".
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(7));
        Profiles.tap(edit.getView().findViewById(R.id.i_edit_profile_relation));
        ListView friends = (ListView) Users.top(main, SelectUserFragment.class).getView().findViewById(R.id.lv_select_user);
        View bobRow = Users.withText(friends, "Bob");
        // Position 0 is passed because the peer is the list's only user.
        friends.performItemClick(bobRow, 0, 0);
        edit = Users.top(main, EditProfileFragment.class);
        Users.withText(edit.getView(), "Bob");

        // field finds the questionnaire row by its title, so the tap lands on the row and not on
        // its label.
        Profiles.tap(field(edit, "Город"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        (Users.find(dialog.getWindow().getDecorView(), EditText.class)).setText("Каз");
        View city = Users.withText(dialog.getWindow().getDecorView(), "Казань, Татарстан");
        ((ListView) city.getParent()).performItemClick(city, 0, 0);
        Profiles.tap(field(edit, "Пол"));
        Profiles.tap(Users.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Женский"));
        Profiles.tap(field(edit, "Дата рождения"));
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        (Users.find(date.getWindow().getDecorView(), DatePicker.class)).updateDate(1990, 2, 25);
        Profiles.tap(date.getButton(AlertDialog.BUTTON_POSITIVE));
        EditText interest = (EditText) edit.getView().findViewById(R.id.addInterest);
        interest.setText("Музыка");
        // Only the key-down of Enter is sent, and it is what adds the typed interest.
        interest.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The save button is searched in the whole window, not just the fragment's view.
        Profiles.tap(Users.withText(main.getWindow().getDecorView(), "Сохранить"));

        NewProfileFragment profile = Users.top(main, NewProfileFragment.class);
        Users.withText(profile.getView(), "Овен");
        Users.withText(profile.getView(), "Казань");
        // The saved profile is read from the peer's side.
        JsonObject ann = bob.call("GET", "user/" + Users.me().id).getAsJsonObject();
        JsonObject answers = ann.getAsJsonObject("profile");
        assertEquals("female aries", answers.get("gender").getAsString() + " " + answers.get("zodiac").getAsString());
        assertTrue(answers.get("birthDate").getAsString().startsWith("1990-03-25"));
        assertEquals("c3", ann.getAsJsonObject("city").get("id").getAsString());
        assertEquals("[\"Музыка\"]", ann.get("interests").toString());
        // Reads the second entry of the peer's requests.
        JsonObject request = bob.call("GET", "me/requests").getAsJsonArray().get(1).getAsJsonObject();
        assertEquals("married", request.get("typeRelation").getAsString());
    }

    @Test
    public void answeredQuizQuestionsAreKeptAndListed() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        EditProfileFragment edit = Profiles.editProfile(main);
        Profiles.tap(Users.withText(edit.getView(), "Ответить на вопросы"));
        ViewPager pages = (ViewPager) Users.top(main, QuestionsFragment.class).getView().findViewById(R.id.vp_questions);
        String[] answers = {"В путешествии", "Море", "Кошки"};
        for (int i = 0; i < answers.length; i++) {
            final int page = i;
            // Each tap moves the pager on, so the test waits for the page's index before tapping
            // its answer.
            Launcher.await("page " + i, () -> pages.getCurrentItem() == page);
            Profiles.tap(Users.withText(pages, answers[i]));
        }

        edit = Users.top(main, EditProfileFragment.class);
        // The counter shows answered questions over the total.
        Users.withText(edit.getView(), "Вопросы 3 / 3");
        Users.withText(edit.getView(), "Кошки или собаки?");
        ArrayList<Question> held = Users.graph(ServerApi.class).getQuestions().toBlocking().first();
        // The tapped answers are the third, second and first of the three questions. The first
        // answer of the first question must stay unselected, so a tap selects only its own answer.
        assertTrue(held.get(0).answers.get(2).selected && held.get(1).answers.get(1).selected && held.get(2).answers.get(0).selected);
        assertFalse(held.get(0).answers.get(0).selected);
    }

    @Test
    public void photosComeFromTheCameraTheGalleryAndALinkedNetwork() throws Exception {
        Photos.mediaStore();
        MainActivity main = Users.signIn(server, "Ann");
        // The permissions are granted up front, so no permission prompt stands between the taps.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        EditProfileFragment edit = Profiles.editProfile(main);
        Profiles.addPhoto(main, "Камера");
        Photos.camera(main, Photos.picture(Color.RED));
        // Counts the grid's tiles without the adding tile, so one photo means two tiles.
        Launcher.await("the camera's photo", () -> photos(main) == 1);

        // The gallery is prepared with one picture before it is opened.
        Photos.gallery("cat.png", Color.GREEN);
        Profiles.addPhoto(main, "Галерея");
        SelectPhotosFragment gallery = Users.top(main, SelectPhotosFragment.class);
        Launcher.await("the gallery's picture", () -> gallery.getView().findViewById(R.id.iv_photo_select) != null);
        Profiles.tap(gallery.getView().findViewById(R.id.iv_photo_select));
        Profiles.tap(Users.withText(main.getWindow().getDecorView(), "Загрузить"));
        Launcher.await("the gallery's photo", () -> photos(main) == 2);

        Profiles.addPhoto(main, "ВКонтакте");
        WebView page = (WebView) Users.top(main, WebViewFragment.class).getView();
        // The web view's client is handed the network's callback with a code, which completes the
        // link. The app then goes back to the edit screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://api.example/v1/auth/vkontakte/callback?code=ann-vk");
        Users.top(main, EditProfileFragment.class);
        // Now that the network is linked, the same choice opens its albums.
        Profiles.addPhoto(main, "ВКонтакте");
        Profiles.select(Users.withText(Users.top(main, SocialAlbumsFragment.class).getView(), "Лето"));
        SocialPhotosFragment network = Users.top(main, SocialPhotosFragment.class);
        Launcher.await("the network's photos", () -> network.getView().findViewById(R.id.iv_photo_select) != null);
        Profiles.tap(network.getView().findViewById(R.id.iv_photo_select));
        Profiles.tap(Users.withText(main.getWindow().getDecorView(), "Загрузить"));
        Launcher.await("the network's photo", () -> photos(main) == 3);
        // Prints the server's count of profile pictures to standard output. Nothing is asserted on
        // it.
        System.out.println("IMAGES " + Users.graph(ServerApi.class).getPictures(Users.me().id, "profile").toBlocking().first().size());
    }

    @Test
    public void aPhotoBecomesTheAvatarMovesByDragAndIsDeleted() throws Exception {
        Users.signUp(server, "Ann");
        List<String> ids = new ArrayList<>();
        // Inserting at 0 reverses the uploads. After red, green and blue, ids is [blue, green,
        // red].
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE})
            ids.add(0, upload(color).id);
        MainActivity main = (MainActivity) Launcher.launch();
        Profiles.editProfile(main);
        Launcher.await("the photos", () -> photos(main) == 3);
        GridView grid = (GridView) main.getFragmentStack().peek().getView().findViewById(R.id.photos);

        // Tile 0 adds photos, so tile 1 is the first photo, and making it the avatar must set
        // ids[0].
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        menu("Сделать главной");
        Launcher.await("the avatar", () -> ids.get(0).equals(avatarId()));

        View last = grid.getChildAt(3);
        // A long click on tile 3 starts dragging that photo. While it is dragged, the grid shows
        // one photo fewer.
        grid.getOnItemLongClickListener().onItemLongClick(grid, last, 3, 3);
        Launcher.await("the photos without the one dragged", () -> photos(main) == 2);
        // Dropping on tile 1 must leave the server order as ids[0], ids[2], ids[1].
        grid.getChildAt(1).dispatchDragEvent(drag(DragEvent.ACTION_DROP));
        Launcher.await("the new order", () -> order().equals(Arrays.asList(ids.get(0), ids.get(2), ids.get(1))));

        // Waits until the grid shows ids[1] on tile 3 before deleting it, which must leave ids[0]
        // and ids[2].
        Launcher.await("the grid in the new order", () -> ids.get(1).equals(((ImageObject) grid.getChildAt(3).getTag()).id));
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        menu("Удалить");
        Launcher.await("two photos", () -> order().equals(Arrays.asList(ids.get(0), ids.get(2))));
        assertEquals(2, photos(main));
    }

    @Test
    public void aFailedUploadIsShownForRetryOrCancel() throws Exception {
        Photos.mediaStore();
        MainActivity main = Users.signIn(server, "Ann");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Profiles.editProfile(main);
        byte[] picture = Photos.picture(Color.RED);
        // the host decodes pictures as a device does: no picture from no data
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // the camera hands the photo back before it has written it
        Profiles.addPhoto(main, "Камера");
        // The camera hands back an empty file, so the upload fails. The screen shows an error mark
        // and a toast.
        File photo = Photos.camera(main, new byte[0]);
        View error = failed(main);
        assertEquals("Не удалось загрузить фотографию", ShadowToast.getTextOfLatestToast());
        // The real picture is written into the same file, and a tap on the error mark then retries
        // the upload.
        Files.write(photo.toPath(), picture);
        Profiles.tap(error);
        Launcher.await("the photo", () -> photos(main) == 1);

        Profiles.addPhoto(main, "Камера");
        Photos.camera(main, new byte[0]);
        // The cancel control sits beside the error mark, under the same parent.
        View cancel = ((View) failed(main).getParent()).findViewById(R.id.iv_uploading_remove);
        Profiles.tap(cancel);
        // Cancelling hides the uploading grid.
        Launcher.await("no upload", () -> !main.getFragmentStack().peek().getView().findViewById(R.id.gv_edit_profile_uploading).isShown());
        // The server still holds only the first camera photo.
        assertEquals(1, order().size());
    }

    /** The error mark of the upload that the edit screen shows as failed. */
    private static View failed(MainActivity main) throws Exception {
        // Waits for exactly one uploading tile, with its error mark shown.
        GridView uploading = (GridView) main.getFragmentStack().peek().getView().findViewById(R.id.gv_edit_profile_uploading);
        Launcher.await("a failed upload", () -> uploading.getChildCount() == 1 && uploading.getChildAt(0).findViewById(R.id.v_uploading_error).isShown());
        return uploading.getChildAt(0).findViewById(R.id.v_uploading_error);
    }

    private static ImageObject upload(int color) throws IOException {
        // Writes the picture to a temporary PNG and uploads it straight to the server, bypassing
        // the screens; the call returns the stored image.
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), Photos.picture(color));
        return Users.graph(ServerApi.class).uploadPicture("profile", null, new TypedFile("image/png", file));
    }

    private static List<String> order() {
        // The ids come in the order the server lists the profile pictures.
        List<String> ids = new ArrayList<>();
        for (ImageObject image : Users.graph(ServerApi.class).getPictures(Users.me().id, "profile").toBlocking().first())
            ids.add(image.id);
        return ids;
    }

    private static String avatarId() {
        String avatar = Users.graph(ServerApi.class).getMyProfile().toBlocking().first().avatar;
        // The avatar's id is taken as its text after the last '/'. When no '/' is present,
        // lastIndexOf gives -1 and the whole text is used. The result is null when the profile has
        // no avatar.
        return avatar == null ? null : avatar.substring(avatar.lastIndexOf('/') + 1);
    }

    private static void menu(String item) throws Exception {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            // Clicks every item with this title, does nothing when none matches, and then idles
            // the looper.
            if (item.contentEquals(menu.getMenu().getItem(i).getTitle()))
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag event as Android delivers it to a view that a drag passes. */
    private static DragEvent drag(int action) {
        // DragEvent has no public constructor, so it is built by reflection. Only mAction is set,
        // so getAction returns the given action and the other fields keep their defaults.
        DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(event, "mAction", action);
        return event;
    }

    /** The photos that the edit screen's grid shows, once it is on top (its first tile adds one). */
    private static int photos(MainActivity main) {
        // Gives -1 while the edit screen is not on top, so waits on a count keep polling until it
        // returns. Otherwise one is taken off for the adding tile, so 4 tiles mean 3 photos.
        return main.getFragmentStack().peek() instanceof EditProfileFragment
                ? ((GridView) main.getFragmentStack().peek().getView().findViewById(R.id.photos)).getCount() - 1 : -1;
    }

    /** The questionnaire field with this title. */
    private static View field(EditProfileFragment edit, String title) throws Exception {
        View view = Users.withText(edit.getView(), title);
        // Climbs from the title text to the QuestionnaireView around it.
        while (!(view instanceof pro.zenroto.lifestory.android.view.QuestionnaireView))
            view = (View) view.getParent();
        return view;
    }
}
