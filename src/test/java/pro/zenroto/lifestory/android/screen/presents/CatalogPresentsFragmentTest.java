/*
 * Walks one signed-in user through the dates catalogue against the backend shared by the class.
 * The user opens it from the gifts home, re-sorts it by name from the head's right button, narrows
 * it to one kind with the filter icon and widens it again, searches it, and likes one entry. Each
 * change is awaited through Launcher.await, so the test never assumes that the adapter updates at
 * once. The like is checked twice: once by the counter on screen and once by reading the like list
 * back through ServerApi.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortEvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The catalogue of dates and presents: kinds, sort, search and likes. */
@RunWith(RobolectricTestRunner.class)
public class CatalogPresentsFragmentTest {

    /**
     * The rule starts the backend once for the whole class, so every test method in it shares the
     * same server and its data.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void kindsSortSearchAndALikeThatTheStandInKeeps() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        PresentsFragment home = Users.openSidebar(main, "Подарки", PresentsFragment.class);
        Steps.tap(home.getView(), "Свидания");
        CatalogPresentsFragment catalogue = Users.top(main, CatalogPresentsFragment.class);
        ListView list = (ListView) catalogue.getView().findViewById(R.id.lv_presents);
        Users.withText(list, "Полёт на шаре");

        main.findViewById(R.id.iv_head_right).performClick();
        Steps.pick("По названию, А–Я");
        // Both entries must be shown, with the wine tasting before the balloon flight. The >= 0
        // guard matters because indexOf gives -1 for a missing text, and -1 would otherwise count
        // as coming first.
        Launcher.await("sorted by name", () -> Launcher.shownTexts(list).indexOf("Винная дегустация") >= 0
                && Launcher.shownTexts(list).indexOf("Винная дегустация") < Launcher.shownTexts(list).indexOf("Полёт на шаре"));

        filterIcon(main).performClick();
        Steps.pick("Романтика");
        // The counts tell the filter states apart: the romance kind lists 2 entries and "Все"
        // brings back all 4 in the backend's data.
        Launcher.await("romance only", () -> list.getAdapter().getCount() == 2);
        Users.withText(list, "Ужин на крыше");
        // The head title follows the chosen kind.
        assertEquals("Романтика", ((TextView) main.findViewById(R.id.tv_head_title)).getText().toString());
        filterIcon(main).performClick();
        Steps.pick("Все");
        Launcher.await("every kind", () -> list.getAdapter().getCount() == 4);

        Users.search(main, "шар");
        Launcher.await("the search", () -> list.getAdapter().getCount() == 2);
        // The like counter is found by its text and tapped. A count of 30 must then become 31 once
        // the like is taken.
        TextView likes = Users.withText(list, "30");
        likes.performClick();
        Users.withText(list, "31");
        // The like is read back blocking from the server. The first event of the user's like list
        // must be the one just liked.
        ShortEvent liked = Users.graph(ServerApi.class).getEvents(ServerApi.EventType.like, new HashMap<String, String>()).toBlocking().first().get(0);
        assertEquals("Полёт на шаре", liked.name);
    }

    /** The kinds of dates button that the catalogue adds to the head. */
    private static ImageView filterIcon(MainActivity main) throws Exception {
        // Scans the head's right-hand buttons for an ImageView whose drawable Robolectric records
        // as made from ic_filter. Drawables are matched because the button is found by its icon,
        // not by an id.
        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.ll_head_right_buttons);
        // A one-element array lets the lambda hand the match out of the wait.
        ImageView[] found = new ImageView[1];
        // The catalogue adds the icon after it opens, so the scan repeats until it finds it. If
        // several buttons match, the last one scanned wins.
        Launcher.await("the filter button", () -> {
            for (int i = 0; i < buttons.getChildCount(); i++) {
                if (buttons.getChildAt(i) instanceof ImageView
                        && shadowOf(((ImageView) buttons.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.ic_filter)
                    found[0] = (ImageView) buttons.getChildAt(i);
            }
            return found[0] != null;
        });
        // This is not null here, because the wait only returns once a match is stored.
        return found[0];
    }
}
