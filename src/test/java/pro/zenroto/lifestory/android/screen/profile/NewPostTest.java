/*
 * Robolectric tests that drive the app's post-writing screen against a backend shared by the whole
 * class, then check what other users see through their own HTTP calls. Each test reaches
 * NewPostFragment, either from the own profile's bottom button or from the Friends map, fills
 * text, photo, place or audience, and taps "Сохранить". It then asserts either the stored post or
 * check-in, or a refusal toast with nothing stored. pickPlace must run right after the step that
 * started the place picker, because it takes the next activity started for result and answers it.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.google.android.gms.location.places.ui.PlacePickerActivity;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.settings.SelectPrivateSettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Writing a post (text, photos, place, audience) and checking in. */
@RunWith(RobolectricTestRunner.class)
public class NewPostTest {
    /**
     * As a class rule the backend is started once and serves every test here, and each test signs
     * up or signs in its own users by name.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    /**
     * Bob befriends Ann through his own HTTP call and Ann follows Bob through the app's API, while
     * Cid is linked to neither. The final empty listing for Cid is what shows that the
     * friends-only audience held.
     */
    @Test
    public void aPostWithTextPhotoPlaceAndAudienceReachesFriendsOnly() throws Exception {
        Photos.mediaStore();
        Users.signUp(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob"), cid = Peer.signUp(server, "Cid");
        bob.call("POST", "me/friends/" + Users.me().id);
        Users.graph(ServerApi.class).follow(bob.id).toBlocking().first();
        MainActivity main = (MainActivity) Launcher.launch();
        // The camera and storage permissions are granted on the shadow application up front,
        // before the camera item is chosen.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewProfileFragment profile = Users.top(main, NewProfileFragment.class);
        Users.withText(profile.getView(), "Ann");
        Profiles.tap(profile.getView().findViewById(R.id.b_bottom));
        NewPostFragment post = Users.top(main, NewPostFragment.class);

        Users.find(post.getView(), EditText.class).setText("Гуляем");
        Profiles.tap(post.getView().findViewById(R.id.iv_post_add_photo));
        // The photo button opens a popup menu, and the test calls the menu's click listener with
        // the camera item directly, because Robolectric's shadow exposes that listener.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.camera));
        // The camera step is answered with a picture made from Color.RED, which becomes the post's
        // one attached image.
        Photos.camera(main, Photos.picture(Color.RED));
        Profiles.tap(post.getView().findViewById(R.id.fl_post_location));
        // Nothing else may start an activity for result between the location tap and this call, or
        // pickPlace would answer the wrong request.
        pickPlace(main, "Парк Горького", "55.73", "37.60");
        Users.withText(post.getView(), "Парк Горького");
        Profiles.tap(post.getView().findViewById(R.id.iv_settings));
        Profiles.tap(Users.top(main, SelectPrivateSettingsFragment.class).getView().findViewById(R.id.tv_ps_only_friends));
        // The post screen is looked up again from the top of the stack once the settings screen
        // has closed, rather than reusing the earlier reference.
        post = Users.top(main, NewPostFragment.class);
        GridView attached = Users.find(post.getView(), GridView.class);
        // Saving waits until the grid holds exactly one photo with its upload spinner hidden, so
        // the post goes out with the image that the count of 1 below expects.
        Launcher.await("the uploaded photo", () -> attached.getChildCount() == 1 && !attached.getChildAt(0).findViewById(R.id.pb_uploading).isShown());
        Profiles.tap(Users.withText(main.getWindow().getDecorView(), "Сохранить"));

        Users.withText(Users.top(main, NewProfileFragment.class).getView(), "Гуляем");
        JsonObject seen = bob.call("GET", "user/" + Users.me().id + "/posts").getAsJsonArray().get(0).getAsJsonObject();
        // With text "Гуляем", positionName "Парк Горького" and one image, the three values joined
        // by spaces give the expected string.
        assertEquals("Гуляем Парк Горького 1", seen.get("text").getAsString() + " " + seen.get("positionName").getAsString()
                + " " + seen.getAsJsonArray("images").size());
        // The position is stored longitude first: the picker got latitude "55.73" and longitude
        // "37.60", and the JSON array reads [37.6,55.73], with the trailing zero lost to number
        // formatting.
        assertEquals("[37.6,55.73]", seen.get("position").toString());
        assertEquals(0, cid.call("GET", "user/" + Users.me().id + "/posts").getAsJsonArray().size());
    }

    /**
     * With no text, photo or place entered, saving shows the toast, and Ann's blog read back
     * through the API stays at size 0.
     */
    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        NewProfileFragment profile = Users.top(main, NewProfileFragment.class);
        Users.withText(profile.getView(), "Ann");
        Profiles.tap(profile.getView().findViewById(R.id.b_bottom));
        Users.top(main, NewPostFragment.class);
        Profiles.tap(Users.withText(main.getWindow().getDecorView(), "Сохранить"));
        assertEquals("Нечего отправлять", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Users.graph(ServerApi.class).getBlog(Users.me().id).toBlocking().first().size());
    }

    /**
     * The check-in is stored on Ann's user, not as a post: Bob reads it as her "position" object.
     * Its name comes from the picker, its message from the text field, friendsOnly is true, and
     * the location is [30.33,59.93], longitude first.
     */
    @Test
    public void checkInFromTheFriendsMapSharesThePlaceWithFriends() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob");
        NewPostFragment checkIn = checkIn(main);
        Users.find(checkIn.getView(), EditText.class).setText("Заходите");
        Profiles.tap(Users.withText(main.getWindow().getDecorView(), "Сохранить"));

        // After saving, the app is expected back on the Friends screen before the position is
        // read.
        Users.top(main, FriendsFragment.class);
        JsonObject position = bob.call("GET", "user/" + Users.me().id).getAsJsonObject().getAsJsonObject("position");
        assertEquals("Кафе Заходите true [30.33,59.93]", position.get("name").getAsString() + " " + position.get("message").getAsString()
                + " " + position.get("friendsOnly").getAsBoolean() + " " + position.get("location"));
    }

    /**
     * Two refusals in a row. With a place but no text the toast asks for text, and with text but
     * the place removed there is nothing to send. In both cases the profile's position stays null.
     */
    @Test
    public void aCheckInWithoutAMessageOrAPlaceIsNotSent() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        NewPostFragment checkIn = checkIn(main);
        Profiles.tap(Users.withText(main.getWindow().getDecorView(), "Сохранить"));
        assertEquals("Введите текст", ShadowToast.getTextOfLatestToast());
        Users.find(checkIn.getView(), EditText.class).setText("Заходите");
        Profiles.tap(checkIn.getView().findViewById(R.id.fl_post_location));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The remove entry is looked up with R.string.remove as its menu item id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.string.remove));
        Profiles.tap(Users.withText(main.getWindow().getDecorView(), "Сохранить"));
        assertEquals("Нечего отправлять", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Users.graph(ServerApi.class).getMyProfile().toBlocking().first().position);
    }

    /** Opens the check-in from the Friends map's pin button and picks a place for it. */
    private static NewPostFragment checkIn(MainActivity main) throws Exception {
        FriendsFragment friends = Users.openSidebar(main, "Друзья", FriendsFragment.class);
        Profiles.tap(Users.withText(friends.getView(), "На карте"));
        // Opening the check-in from the map's floating button starts the place picker by itself,
        // so pickPlace follows with no location tap, unlike in the post test.
        Profiles.tap(main.findViewById(R.id.b_floating));
        NewPostFragment checkIn = Users.top(main, NewPostFragment.class);
        pickPlace(main, "Кафе", "59.93", "30.33");
        Users.withText(checkIn.getView(), "Кафе");
        return checkIn;
    }

    /** Plays the Places picker that the app started: its stand-in's form, filled and sent back. */
    static void pickPlace(Activity activity, String name, String latitude, String longitude) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The picker activity is built from the very intent the app started and runs through
        // setup, so it sees whatever extras the app passed.
        Activity picker = Robolectric.buildActivity(PlacePickerActivity.class, started.intent).setup().get();
        // The form is the first child of the content frame. Its children 0, 2 and 3 take the name,
        // latitude and longitude, and child 1 is left as it is.
        ViewGroup form = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(name);
        ((EditText) form.getChildAt(2)).setText(latitude);
        ((EditText) form.getChildAt(3)).setText(longitude);
        // Clicking "Select" makes the picker set its result code and result intent, which are read
        // back on the next line.
        Users.withText(form, "Select").performClick();
        // The result is handed back with the original intent, which lets Robolectric match it to
        // the pending request and call the launching activity's onActivityResult.
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
