/*
 * Drives the afisha listing end to end against a running backend. The user signs in through
 * signInNearKazan, opens "Афиша" from the sidebar, picks "Казань" and a type, and the test checks
 * the names the listing shows. The head's filter popup then switches the type and a search narrows
 * the rows; each step is awaited because the listing reloads asynchronously. A like tapped on the
 * remaining row is checked on the row's counter and, through another signed-up user, on the
 * server, and a second tap takes it back.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.google.gson.JsonElement;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.databinding.ItemBillBinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A listing of one type in a city: the filter of types, the search, likes. */
@RunWith(RobolectricTestRunner.class)
public class BillCatalogTest {

    /**
     * A class rule, so every test in this class shares the one RunningBackend instance.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theFilterAndTheSearchNarrowTheListingAndALikeIsCountedUntilTakenBack() throws Exception {
        MainActivity main = AfishaSteps.signInNearKazan(server, "Ann");
        BillFragment bill = Users.openSidebar(main, "Афиша", BillFragment.class);
        Users.withText(bill.getView(), "Казань");
        Users.withText(bill.getView(), "Кино").performClick();
        ListView list = AfishaSteps.listing(main);
        // Whole lists are compared, so an extra row or a different order fails, not only a missing
        // name.
        assertEquals(Arrays.asList("Дюна: Часть вторая", "Бременские музыканты"), AfishaSteps.names(list));

        filter(main, "События города");
        // The names are polled until they match, since the listing changes only after the new type
        // is loaded.
        Launcher.await("the city events", () -> AfishaSteps.names(list).equals(Arrays.asList("Фестиваль уличной еды", "Ночь музеев")));
        Users.search(main, "ночь");
        Launcher.await("the search", () -> AfishaSteps.names(list).equals(Arrays.asList("Ночь музеев")));

        Peer bob = Peer.signUp(server, "Bob");
        // Header views come first in the ListView, so the await holds until at least one real row
        // is laid out past them before getChildAt reads it.
        Launcher.await("the row", () -> list.getChildCount() > list.getHeaderViewsCount());
        // After the search only "Ночь музеев" is left, so the first row below the headers is that
        // entry; its binding gives the like counter.
        ItemBillBinding row = DataBindingUtil.getBinding(list.getChildAt(list.getHeaderViewsCount()));
        row.counterLikes.performClick();
        Launcher.await("the like", () -> row.counterLikes.getText().toString().equals("1"));
        // Bob reads the count the server keeps for item e2, so the like is checked outside this
        // client: 0 before, 1 after the first tap, 0 after the second.
        assertEquals(1, likes(bob, "e2"));
        row.counterLikes.performClick();
        Launcher.await("the like taken back", () -> row.counterLikes.getText().toString().equals("0"));
        assertEquals(0, likes(bob, "e2"));
    }

    /** Picks the type in the popup of the head's filter button. */
    private static void filter(MainActivity main, String type) {
        // Clicks every ImageView in the head whose drawable Robolectric reports as built from
        // ic_filter; views without a drawable are skipped so shadowOf never gets null.
        ViewGroup head = (ViewGroup) main.findViewById(R.id.ll_head_right_buttons);
        for (int i = 0; i < head.getChildCount(); i++) {
            if (head.getChildAt(i) instanceof ImageView && ((ImageView) head.getChildAt(i)).getDrawable() != null
                    && shadowOf(((ImageView) head.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.ic_filter)
                head.getChildAt(i).performClick();
        }
        // The popup that click opened is taken as the latest one Robolectric recorded.
        PopupMenu types = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < types.getMenu().size(); i++) {
            // Items are matched by exact title and the listener is called directly; a title not in
            // the menu clicks nothing and does not fail here.
            if (types.getMenu().getItem(i).getTitle().equals(type))
                shadowOf(types).getOnMenuItemClickListener().onMenuItemClick(types.getMenu().getItem(i));
        }
    }

    /** The likes of the item as another user sees them in the listing. */
    private static int likes(Peer peer, String id) throws Exception {
        // Lists the city c3 entries as the given peer and returns the likes of the entry whose id
        // matches.
        for (JsonElement item : peer.call("GET", "rambler/event?cityId=c3").getAsJsonArray()) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id))
                return item.getAsJsonObject().get("likes").getAsInt();
        }
        // Reached only when no entry has that id, so a wrong id fails loudly rather than returning
        // 0.
        throw new AssertionError("No " + id);
    }
}
