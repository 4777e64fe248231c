/*
 * Drives a post's screens through the app's UI against a running backend, while other users act
 * directly on the server. Setup writes a post through the app's api and, where needed, has a
 * second user comment on it through that user's own calls. The app is then launched and the post
 * opened from the own profile's list. Each test checks what the screen shows and then reads the
 * server's state back, so every UI step is checked against what was really stored or deleted.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A post and its comments: reading, commenting, deleting, its place. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void aPostIsReadCommentedMappedAndDeleted() throws Exception {
        Users.signUp(server, "Ann");
        Map<String, Object> text = new HashMap<>();
        text.put("text", "На даче");
        text.put("latitude", 56.0);
        text.put("longitude", 38.0);
        text.put("positionName", "Дача");
        // The place fields give the post a position name, which the test later taps to open the
        // map.
        BlogMessage written = Users.graph(ServerApi.class).postBlog(text).toBlocking().first();
        Peer bob = Peer.signUp(server, "Bob");
        // A comment by another user, so the screen shows it and the post's author can delete it.
        bob.call("POST", "post/" + written.id + "/comment", "comment", "Красиво");
        MainActivity main = (MainActivity) Launcher.launch();
        Profiles.select(Users.withText(Users.top(main, NewProfileFragment.class).getView(), "На даче"));
        View post = Users.top(main, PostFragment.class).getView();
        Users.withText(post, "Красиво");

        ((EditText) post.findViewById(R.id.et_text)).setText("Спасибо");
        Profiles.tap(post.findViewById(R.id.b_send));
        Users.withText(post, "Спасибо");
        // Climbs from Bob's comment to its own row so that row's delete button is used, not the
        // one of the reply just sent.
        Profiles.tap(Profiles.row(Users.withText(post, "Красиво")).findViewById(R.id.btn_delete_comment));
        Profiles.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // After Bob's comment is gone only Ann's reply is left; the server is polled because the
        // delete finishes asynchronously.
        Launcher.await("one comment", () -> bob.call("GET", "post/" + written.id + "/comment").getAsJsonArray().size() == 1);

        Profiles.tap(post.findViewById(R.id.tv_blog_position_name));
        // The location screen gets the post's place as its "position" argument, whose latitude
        // must be the 56.0 written above.
        LatLng place = Users.top(main, LocationFragment.class).getArguments().getParcelable("position");
        assertEquals(56.0, place.latitude, 0);
        // Pops the map off the stack so the post screen is back on top for the delete.
        main.getFragmentStack().pop();
        Users.top(main, PostFragment.class);
        Profiles.tap(main.findViewById(R.id.iv_head_right));
        Profiles.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // With its only post deleted the profile shows its empty-list text, and the server then
        // lists no posts for the user.
        Users.withText(Users.top(main, NewProfileFragment.class).getView(), "Записей пока нет");
        assertEquals(0, bob.call("GET", "user/" + Users.me().id + "/posts").getAsJsonArray().size());
    }

    @Test
    public void aRefusedDeleteIsShown() throws Exception {
        Users.signUp(server, "Ann");
        BlogMessage written = Profiles.post("Уже удалена");
        MainActivity main = (MainActivity) Launcher.launch();
        Profiles.select(Users.withText(Users.top(main, NewProfileFragment.class).getView(), "Уже удалена"));
        Users.top(main, PostFragment.class);
        // deleted meanwhile elsewhere
        Users.graph(ServerApi.class).deleteBlog(written.id).toBlocking().first();
        Profiles.tap(main.findViewById(R.id.iv_head_right));
        Profiles.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Launcher.await("the error", () -> "Не удалось удалить сообщение".equals(ShadowToast.getTextOfLatestToast()));
        // A failed delete leaves the post screen open instead of going back to the profile.
        assertTrue(main.getFragmentStack().peek() instanceof PostFragment);
    }

    @Test
    public void theOldPostScreenOpensItsCommentsWhereOneIsAdded() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        BlogMessage written = Profiles.post("Старая запись");
        // nothing opens the deprecated screen now: it is pushed as its callers did, with the post
        main.getFragmentStack().push(new PostFragmentOld().set(written));
        View post = Users.top(main, PostFragmentOld.class).getView();
        Users.withText(post, "Старая запись");
        // A new post has no comments, so its link reads "(0)"; tapping it opens the comments
        // screen.
        Profiles.tap(Users.withText(post, "Комментарии (0)"));
        View comments = Users.top(main, CommentsFragment.class).getView();
        EditText text = (EditText) comments.findViewById(R.id.et_text);
        text.setText("Первый");
        Profiles.tap(comments.findViewById(R.id.b_send));
        // The field is cleared once the comment is sent, which marks the request as done before
        // the list and the server are checked.
        Launcher.await("the sent comment", () -> text.length() == 0);
        Users.withText(comments, "Первый");
        assertEquals("Первый", Users.graph(ServerApi.class).getComments(written.id).toBlocking().first().get(0).comment);
    }
}
