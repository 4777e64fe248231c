/*
 * Covers the afisha home before a listing is open. In the first test a user signed in through
 * signInNearKazan picks "Казань" and "Театр", sees that listing, then goes back and opens the
 * liked list, which holds only the entry liked beforehand through the API. In the second a user
 * with no position taps a type, gets a toast asking for a city and stays on the home. Once a city
 * is picked in the search dialog, the same type opens that city's listing.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.dialogFragment.SearchCityFragment;
import pro.zenroto.lifestory.android.screen.presents.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The afisha's home: the city nearest to the user, the four types and the liked list. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    /**
     * A class rule, so both tests share one RunningBackend instance.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theNearestListingCityIsChosenAndATypeOrTheLikedListShowsItsListing() throws Exception {
        MainActivity main = AfishaSteps.signInNearKazan(server, "Ann");
        // toBlocking().first() waits for the like to reach the server, so it is there before the
        // liked list is loaded.
        Users.graph(ServerApi.class).likeFilm("rambler", "f5").toBlocking().first();
        BillFragment bill = Users.openSidebar(main, "Афиша", BillFragment.class);
        Users.withText(bill.getView(), "Казань");
        Users.withText(bill.getView(), "Театр").performClick();
        assertEquals(Arrays.asList("Ревизор"), AfishaSteps.names(AfishaSteps.listing(main)));

        Users.back(main);
        // The home is looked up again as the top fragment after going back, rather than reusing
        // the earlier reference.
        Users.click(Users.top(main, BillFragment.class).getView(), R.id.ll_liked);
        assertEquals(Arrays.asList("Джазовый вечер"), AfishaSteps.names(AfishaSteps.listing(main)));
    }

    @Test
    public void withoutAPositionATypeAsksForACityAndThePickedOneShowsItsListing() throws Exception {
        MainActivity main = Users.signIn(server, "Bob");
        BillFragment bill = Users.openSidebar(main, "Афиша", BillFragment.class);
        TextView movies = Users.withText(bill.getView(), "Кино");
        // Waits for the type buttons to get click listeners; a click before that would do nothing
        // and the toast would never come.
        Launcher.await("the type buttons", movies::hasOnClickListeners);
        movies.performClick();
        Launcher.await("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Выберите город", ShadowToast.getTextOfLatestToast());
        // The top of the fragment stack is still the home, so a tap without a city must open no
        // listing.
        assertTrue(main.getFragmentStack().peek() instanceof BillFragment);

        Users.click(bill.getView(), R.id.b_select_city);
        Steps.tapRow((ListView) Users.top(main, SearchCityFragment.class).getView().findViewById(R.id.lv_search_city), "Санкт-Петербург");
        // The home is fetched anew after the city dialog closes, and the listing must now hold
        // this city's two films in this order.
        Steps.tap(Users.top(main, BillFragment.class).getView(), "Кино");
        assertEquals(Arrays.asList("Дюна: Часть вторая", "Мастер и Маргарита"), AfishaSteps.names(AfishaSteps.listing(main)));
    }
}
