/*
 * Drives the app under Robolectric against one backend shared by the class, and each test first
 * builds server state in two ways: through the app's own ServerApi, acting as the signed-up user,
 * and through Peer accounts making raw HTTP or RPC calls. It then launches MainActivity and walks
 * its fragment stack. The first test gives each peer one kind of news item and clicks each item in
 * the news line. The other two reach the posts and comments tabs through tab(). The small helpers
 * at the end look up list positions and build request bodies.
 */
package pro.zenroto.lifestory.android.screen.news;

import android.app.Fragment;
import android.os.Looper;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.databinding.ItemBlogBinding;
import pro.zenroto.lifestory.android.network.Feed;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortOrder;
import pro.zenroto.lifestory.android.screen.Steps;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.events.FilmFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.friends.RelationRequestsFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.PhotoGalleryFragment;
import pro.zenroto.lifestory.android.screen.profile.PostFragment;

import retrofit.mime.TypedFile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news screen from the sidebar: the news line, whose items open their screens; friends'
 * posts; comments on the user's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Started once for the class (ClassRule) and shared by every test in it, so each test signs up
     * names of its own.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void eachKindOfNewsOpensItsScreen() throws Exception {
        // The signed-up user is the one the peers address by this id; Users.graph hands back the
        // app's ServerApi acting as that user.
        String me = Users.signUp(server, "Ann").id;
        ServerApi api = Users.graph(ServerApi.class);
        // Gus friending the user leaves the item that the table below expects to open
        // FriendsFragment.
        Peer.signUp(server, "Gus").call("POST", "me/friends/" + me);
        Peer hana = Peer.signUp(server, "Hana");
        // Hana is followed before she friends the user, and her item is expected to open
        // NewProfileFragment, not FriendsFragment.
        api.follow(hana.id).toBlocking().first();
        hana.call("POST", "me/friends/" + me);
        Peer ivo = Peer.signUp(server, "Ivo");
        api.setRelation("engaged", ivo.id).toBlocking().first();
        // Ivo takes the id from entry 0 of his requests, which holds only while the relation just
        // set is his single pending request.
        ivo.call("POST", "me/relations/" + ivo.call("GET", "me/requests").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString() + "/accept");
        Peer jan = Peer.signUp(server, "Jan").connect();
        jan.rpc("call", object("userId", me));
        // Jan's call, hung up with missed set to true, should leave a missed-call item that opens
        // CallFragment.
        JsonObject unanswered = object("userId", me);
        unanswered.addProperty("missed", true);
        jan.rpc("hangup", unanswered);
        // Kai's event order has a null city and Lou's film order has city c1; both invite the
        // user.
        Peer.signUp(server, "Kai").json("POST", "events/orders", order("g1", null, me));
        Peer.signUp(server, "Lou").json("POST", "rambler/order", order("f3", "c1", me));
        Peer max = Peer.signUp(server, "Max");
        ShortOrder mine = new ShortOrder();
        mine.eventId = "g1";
        mine.setStartDate(tomorrow());
        mine.invitations = new ArrayList<>(Arrays.asList(max.id));
        // Max accepts an invitation to the user's own order, whose id comes back from postOrder.
        max.call("POST", "events/orders/" + api.postOrder(mine).toBlocking().first().id + "/accept");
        File picture = File.createTempFile("photo", ".png");
        // A 4×4 RGB PNG is written to a temp file only so that there is a profile picture for Nia
        // to like.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        String photo = api.uploadPicture("profile", false, new TypedFile("image/png", picture)).id;
        Peer.signUp(server, "Nia").call("POST", "image/" + photo + "/like");
        // The activity is launched only after all the news exists on the server.
        MainActivity main = (MainActivity) Launcher.launch();
        Users.openSidebar(main, "Лента", NewsFragment.class);

        // Pairs of a peer's name and the fragment its item must open; the loop reads them two at a
        // time.
        Object[] opens = {"Gus", FriendsFragment.class, "Hana", NewProfileFragment.class, "Ivo", RelationRequestsFragment.class,
                "Jan", CallFragment.class, "Kai", OrderFullFragment.class, "Lou", FilmFragment.class,
                "Max", OrderFullInfoFragment.class, "Nia", PhotoGalleryFragment.class};
        Steps.playableTones();
        for (int i = 0; i < opens.length; i += 2) {
            String from = (String) opens[i];
            // The news view is read again on every pass, after the previous pass went back with
            // Users.back.
            View news = Users.top(main, NewsFragment.class).getView();
            // The line loads asynchronously, so this waits until a ListView exists and holds a
            // Feed from this name.
            Launcher.await("the news of " + from, () -> !Steps.all(news, ListView.class).isEmpty() && position(Steps.all(news, ListView.class).get(0), from) >= 0);
            ListView line = Steps.all(news, ListView.class).get(0);
            // setSelection scrolls the item into view, and idling the main looper lets layout run
            // so that the child exists. The child index is the adapter position minus the first
            // visible one: position 9 with 6 first visible gives child 3.
            line.setSelection(position(line, from));
            shadowOf(Looper.getMainLooper()).idle();
            line.performItemClick(line.getChildAt(position(line, from) - line.getFirstVisiblePosition()), position(line, from), 0);
            // The cast from Object is unchecked; a wrong pairing in the table fails here, not at
            // compile time.
            Steps.shown(main, (Class<? extends Fragment>) opens[i + 1]);
            Users.back(main);
        }
    }

    /**
     * Olga's and Petr's posts appear on the tab at index 1.
     */
    @Test
    public void friendsPostsOpenTheirPostOrAuthorAndAnAuthorIsHidden() throws Exception {
        Users.signUp(server, "Rita");
        Peer olga = Peer.signUp(server, "Olga"), petr = Peer.signUp(server, "Petr");
        Steps.follow(olga.id, petr.id);
        olga.call("POST", "post", "text", "Olga's post");
        petr.call("POST", "post", "text", "Petr's post");
        MainActivity main = (MainActivity) Launcher.launch();
        View posts = tab(main, 1);

        // Tapping the post's row should open PostFragment with its text.
        Users.row(posts, "Olga's post").performClick();
        Users.withText(Users.top(main, PostFragment.class).getView(), "Olga's post");
        Users.back(main);
        // tab() is called again after each back press; it reopens the news screen only when that
        // is not on top, and it selects the tab again.
        posts = tab(main, 1);
        ((ItemBlogBinding) DataBindingUtil.findBinding(Users.withText(posts, "Petr's post"))).ivMenuBtn.performClick();
        // The menu button of Petr's row (reached through its data binding) opens a popup whose
        // entries are picked by their text.
        Steps.pickFromPopup("Открыть профиль");
        Users.withText(Users.top(main, NewProfileFragment.class).getView(), "Petr");
        Users.back(main);
        posts = tab(main, 1);
        ((ItemBlogBinding) DataBindingUtil.findBinding(Users.withText(posts, "Petr's post"))).ivMenuBtn.performClick();
        // Hiding Petr's posts must show this exact toast before the feed is checked again.
        Steps.pickFromPopup("Скрыть записи пользователя");
        assertEquals("Записи пользователя скрыты из ленты", ShadowToast.getTextOfLatestToast());
        Steps.awaitShown(main, "Olga's post", "Petr's post");
    }

    /**
     * Comments on the user's own posts are on the tab at index 2.
     */
    @Test
    public void aCommentOnTheUsersPostOpensThePost() throws Exception {
        Users.signUp(server, "Sara");
        Map<String, Object> post = new HashMap<>();
        post.put("text", "Sara's post");
        // The post is created as Sara through the app's API, so the comment Tom adds to its id
        // lands on her post.
        String id = Users.graph(ServerApi.class).postBlog(post).toBlocking().first().id;
        Peer.signUp(server, "Tom").call("POST", "post/" + id + "/comment", "comment", "Nice one");
        MainActivity main = (MainActivity) Launcher.launch();

        Users.row(tab(main, 2), "Nice one").performClick();
        Users.withText(Users.top(main, PostFragment.class).getView(), "Sara's post");
    }

    /** The news screen from the sidebar, on its tab of this index (0 the news line). */
    private static View tab(MainActivity main, int index) throws Exception {
        // The sidebar is opened only when NewsFragment is not already on top, so repeated calls
        // don't stack a second copy.
        if (!(main.getFragmentStack().peek() instanceof NewsFragment))
            Users.openSidebar(main, "Лента", NewsFragment.class);
        View news = Steps.shown(main, NewsFragment.class).getView();
        Steps.all(news, TabLayout.class).get(0).getTabAt(index).select();
        // Returns the pager child at the same index as the tab, which relies on the pager's
        // children being in tab order and the page being attached.
        return ((ViewPager) Steps.all(news, ViewPager.class).get(0)).getChildAt(index);
    }

    /**
     * A linear scan that compares only Feed items by the author's name and skips any other items.
     * It returns -1 when none match, which the wait above treats as not loaded yet.
     */
    private static int position(ListView line, String from) {
        for (int i = 0; i < line.getAdapter().getCount(); i++) {
            if (line.getAdapter().getItem(i) instanceof Feed && from.equals(((Feed) line.getAdapter().getItem(i)).user.name))
                return i;
        }
        return -1;
    }

    /**
     * A JSON object with one string property, used as an RPC argument.
     */
    private static JsonObject object(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static Date tomorrow() {
        // Now plus 86,400,000 ms. The 1000L makes the product long arithmetic.
        return new Date(System.currentTimeMillis() + 24 * 3600 * 1000L);
    }

    /** An order of the event (in the city, for films) for tomorrow, inviting the user. */
    private static JsonObject order(String eventId, String cityId, String invited) {
        // Formats in UTC so that the literal Z suffix is true; the US locale keeps the digits
        // ASCII.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The invited id is spliced into the array literal. A null cityId is written as JSON null,
        // because Gson's addProperty stores null as JsonNull.
        JsonObject order = new JsonParser().parse("{\"invitations\": [\"" + invited + "\"]}").getAsJsonObject();
        order.addProperty("eventId", eventId);
        order.addProperty("cityId", cityId);
        order.addProperty("startDate", iso.format(tomorrow()));
        return order;
    }
}
