/*
 * Robolectric tests for a user's albums, an album's photo grid and the photo viewer, run against a
 * backend shared by the class. Photos come either from a Peer's vkontakte import (withPhotos) or
 * from uploads through the app's API before launch. album walks from a profile to its photos,
 * opens the "profile" album and waits for grid children. menu opens the viewer's header menu and
 * clicks items by title. Results are read back through Peer calls, the backend's complaint records
 * and the DownloadManager shadow.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import android.graphics.Color;

import com.google.gson.JsonArray;

import java.io.File;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;

import retrofit.mime.TypedFile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A user's albums, an album's photos and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumsTest {
    /**
     * Started once for the class, so each test creates its own users and photos.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void aUsersAlbumsShowTheirPhotos() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        // Two imported photo ids mean the album grid must report two items.
        Peer bob = withPhotos("Bob", "vk1", "vk2");
        GridView photos = album(main, Profiles.openProfile(main, bob));
        assertEquals(2, photos.getCount());
    }

    @Test
    public void theViewerLikesDownloadsAndComplainsAboutAnothersPhoto() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = withPhotos("Bob", "vk1");
        GridView photos = album(main, Profiles.openProfile(main, bob));
        Profiles.tap(photos.getChildAt(0).findViewById(R.id.iv_photo_select));
        View viewer = Users.top(main, PhotoGalleryFragment.class).getView();
        TextView likes = (TextView) viewer.findViewById(R.id.counter_likes);

        // A like is a toggle. The first tap makes the counter "1" and the backend count 1, and the
        // second clears the counter text entirely, not to "0", and brings the count back to 0.
        Profiles.tap(likes);
        Launcher.await("a like", () -> "1".contentEquals(likes.getText()));
        assertEquals(1, bobsPhotos(bob).get(0).getAsJsonObject().get("likes").getAsInt());
        Profiles.tap(likes);
        Launcher.await("no like", () -> likes.getText().length() == 0);
        assertEquals(0, bobsPhotos(bob).get(0).getAsJsonObject().get("likes").getAsInt());

        // The original URL is read from the backend before saving, so the download request is
        // compared against the server's own value.
        String url = bobsPhotos(bob).get(0).getAsJsonObject().get("original").getAsString();
        menu(main, "Сохранить");
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        menu(main, "Пожаловаться");
        Launcher.await("the complaint", () -> "Жалоба принята".equals(ShadowToast.getTextOfLatestToast()));
        // Photo complaints are stored under the photo's id rather than the owner's, with "photo"
        // as the reason under Ann's id.
        assertEquals("photo", server.backend.complaints(bobsPhotos(bob).get(0).getAsJsonObject().get("id").getAsString()).get(Users.me().id));
    }

    @Test
    public void theViewerDeletesAnOwnPhoto() throws Exception {
        Users.signUp(server, "Ann");
        // Two pictures of different colours are uploaded into Ann's "profile" album before launch,
        // so the viewer opens on the first of two.
        for (int color : new int[]{Color.RED, Color.GREEN}) {
            File file = File.createTempFile("photo", ".png");
            Files.write(file.toPath(), Photos.picture(color));
            Users.graph(ServerApi.class).uploadPicture("profile", null, new TypedFile("image/png", file));
        }
        MainActivity main = (MainActivity) Launcher.launch();
        GridView photos = album(main, Users.top(main, NewProfileFragment.class));
        Profiles.tap(photos.getChildAt(0).findViewById(R.id.iv_photo_select));
        View viewer = Users.top(main, PhotoGalleryFragment.class).getView();
        // The position counter goes from "1 / 2" to "1 / 1" after the delete, and the backend then
        // lists one picture.
        Users.withText(viewer, "1 / 2");
        menu(main, "Удалить");
        Users.withText(viewer, "1 / 1");
        assertEquals(1, Users.graph(ServerApi.class).getPictures(Users.me().id, null).toBlocking().first().size());
    }

    /** A user with these photos from their network (vkontakte) in their profile album. */
    private static Peer withPhotos(String name, String... photos) throws Exception {
        Peer peer = Peer.signUp(server, name);
        // The peer's own id serves as the vkontakte code, so every peer made here links with a
        // different code.
        peer.call("GET", "auth/vkontakte/callback?code=" + peer.id);
        for (String photo : photos)
            peer.call("POST", "me/vkontakte/photos", "id", photo);
        return peer;
    }

    private static JsonArray bobsPhotos(Peer bob) throws Exception {
        // The images are read through Bob's own call, giving the likes count and the ids and URLs
        // the viewer tests compare against.
        return bob.call("GET", "user/" + bob.id + "/images").getAsJsonArray();
    }

    /** Opens the profile's photos and their first album, and returns its grid. */
    private static GridView album(MainActivity main, NewProfileFragment profile) throws Exception {
        // Without an "id" argument the profile defaults to the own id and waits for the own name.
        // Any other profile is expected to show "Bob", so this helper assumes other profiles are
        // Bob's.
        Users.withText(profile.getView(), Users.me().id.equals(profile.getArguments().getString("id", Users.me().id)) ? Users.me().name : "Bob");
        Profiles.tap(profile.getView().findViewById(R.id.v_profile_photos));
        Profiles.select(Users.withText(Users.top(main, PhotoAlbumsFragment.class).getView(), "profile"));
        View album = Users.top(main, SelectPhotosFromAlbumFragment.class).getView();
        // A one-element array holds the grid because the lambda can only capture effectively final
        // locals. It is filled inside the wait condition, so the grid returned is the one that had
        // children.
        GridView[] photos = new GridView[1];
        Launcher.await("the photos", () -> (photos[0] = Users.find(album, GridView.class)) != null && photos[0].getChildCount() > 0);
        return photos[0];
    }

    /** Taps the viewer's menu button and the item. */
    private static void menu(MainActivity main, String item) throws Exception {
        Profiles.tap(main.findViewById(R.id.iv_head_right));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Every item is checked and each whose title matches is clicked. With no match nothing
        // happens, and the caller's later assertion is what fails.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (item.contentEquals(menu.getMenu().getItem(i).getTitle()))
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
        }
    }
}
