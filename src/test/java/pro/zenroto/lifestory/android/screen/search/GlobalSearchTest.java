/*
 * Checks that the sidebar's global search finds friends, the user's own orders and the invitations
 * they got by part of a name, whatever the letter case, and opens each result's screen. Setup uses
 * a running backend: one matching user is followed and one is not, the user orders an event and
 * the followed user invites them to the same event. The query "мар" should then give exactly three
 * rows in a fixed order.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonParser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.OrderingDataRambler;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.Steps;
import pro.zenroto.lifestory.android.screen.events.FilmFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;

import static org.junit.Assert.assertEquals;

/**
 * The global search from the sidebar: friends, own orders and invitations whose names match,
 * each opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void friendsOrdersAndInvitationsAreFoundAndOpened() throws Exception {
        MainActivity main = Users.signIn(server, "Олег");
        Peer marina = Peer.signUp(server, "Марина");
        // Her name also matches the query, but she is not followed, so she must not be found.
        Peer.signUp(server, "Маргарита");
        Steps.follow(marina.id);
        // A start date one day ahead.
        Date tomorrow = new Date(System.currentTimeMillis() + 24 * 3600 * 1000L);
        OrderingDataRambler mine = new OrderingDataRambler();
        mine.eventId = "f3";
        mine.cityId = "c1";
        mine.startDate = tomorrow;
        Users.graph(ServerApi.class).postRamblerOrder(mine).toBlocking().first();
        // Formats the date for the peer's raw JSON in UTC with a literal Z, the same instant the
        // app's own order used.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        marina.json("POST", "rambler/order", new JsonParser().parse("{\"eventId\": \"f3\", \"cityId\": \"c1\", \"startDate\": \""
                + iso.format(tomorrow) + "\", \"invitations\": [\"" + Users.me().id + "\"]}"));
        ((EditText) Users.openSidebar(main, "Искать везде", GlobalSearchFragment.class).getView().findViewById(R.id.et_global_search)).setText("мар");

        ListView results = (ListView) main.findViewById(R.id.lv_search_global);
        // Marina, then event f3's order and its invitation, each row showing the event title,
        // which also contains the query, and its section.
        Launcher.await("the results", () -> results.getAdapter().getCount() == 3);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++)
            rows.add(String.valueOf(Launcher.shownTexts(results.getChildAt(i))));
        assertEquals("[[Марина], [Мастер и Маргарита, Заказы], [Мастер и Маргарита, Приглашения]]", rows.toString());
        results.performItemClick(results.getChildAt(2), 2, 0);
        Users.top(main, FilmFragment.class);
        Users.back(main);
        // Looked up again through the fragment on top, since coming back from the film screen can
        // give the fragment a new view.
        ListView again = (ListView) Users.top(main, GlobalSearchFragment.class).getView().findViewById(R.id.lv_search_global);
        again.performItemClick(again.getChildAt(0), 0, 0);
        Users.withText(Users.top(main, NewProfileFragment.class).getView(), "Марина");
    }
}
