/*
 * Checks the search screen's two tabs against a running backend. Vera shares the searcher's quiz
 * answer and has a named position, while 21 more users have neither, so Vera must lead the
 * interests grid and the rest must arrive on a second page once the grid is scrolled to its end.
 * The map tab must show her card when her position is tapped, and her grid row must open her
 * profile.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.databinding.ScreenSearchBinding;
import pro.zenroto.lifestory.android.databinding.ViewMapFriendsBinding;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.Steps;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The people search from the sidebar: the grid by interests, best matches first, page after page;
 * the map of the users' positions.
 */
@RunWith(RobolectricTestRunner.class)
public class UsersOnMapTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void usersComeBestMatchFirstPageAfterPageAndOnTheMapAtTheirPositions() throws Exception {
        Users.signUp(server, "Oleg");
        // The same answer as Vera's below, which makes her the best match.
        Users.graph(ServerApi.class).answer("q1a2").toBlocking().first();
        Users.graph(ServerApi.class).setPosition(55.70, 37.50, "Дом", "", false).toBlocking().first();
        Peer vera = Peer.signUp(server, "Vera");
        vera.call("POST", "me/quiz", "answerId", "q1a2");
        vera.call("POST", "me/position", "latitude", "55.75", "longitude", "37.61", "name", "Арбат");
        // 21 users besides Vera make the list long enough that scrolling to its end loads more.
        for (int i = 1; i <= 21; i++)
            Peer.signUp(server, "User" + i);
        MainActivity main = (MainActivity) Launcher.launch();
        View search = Users.openSidebar(main, "Поиск", UsersOnMapFragment.class).getView();
        RecyclerView grid = grid(search);
        ScreenSearchBinding tabs = DataBindingUtil.getBinding(search);

        Launcher.await("Vera first", () -> grid.getChildCount() > 0 && Launcher.shownTexts(grid.getChildAt(0)).contains("Vera"));
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        // 22 is Vera plus the 21 users, so the searcher is not listed.
        Launcher.await("the second page", () -> grid.getAdapter().getItemCount() == 22);

        Users.withText(tabs.stlUsers, "На карте").performClick();
        MapView map = (MapView) search.findViewById(R.id.mv_map_view);
        ViewMapFriendsBinding card = DataBindingUtil.findBinding(map);
        // The tap is repeated inside the wait because the markers may not be placed yet when the
        // tab opens.
        Launcher.await("the card", () -> {
            Steps.tapMap(map, new LatLng(55.75, 37.61));
            return card.rlContainer.isShown();
        });
        Launcher.await("Vera's card", () -> card.tvName.getText().toString().startsWith("Vera"));
        Users.withText(card.rlContainer, "Арбат");

        Users.withText(tabs.stlUsers, "По интересам").performClick();
        // Scrolls back to the top so Vera's row is laid out before it is looked up.
        grid.scrollToPosition(0);
        Users.row(grid, "Vera").performClick();
        assertEquals("Vera", Users.withText(Users.top(main, NewProfileFragment.class).getView(), "Vera").getText().toString());
        Users.openSidebar(main, "Настройки", SettingsFragment.class);
        // Runs the main looper after leaving the search screen, so the work that leaving posted
        // finishes before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first RecyclerView at or under view; returns null when there is
     * none.
     */
    private static RecyclerView grid(View view) {
        if (view instanceof RecyclerView)
            return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }
}
