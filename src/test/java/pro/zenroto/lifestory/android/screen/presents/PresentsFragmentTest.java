/*
 * Exercises the gifts home in three tests. The first covers the default city, picking today as the
 * date, the support call button, and opening the dates catalogue. The second finds a city by name
 * and checks that the catalogue narrows to it. The third opens the same city picker from the
 * listings screen. Each test signs in its own user against the shared backend. Dialogs and lists
 * are driven through Steps, and the intent the call button starts is caught through Robolectric's
 * shadow activity.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.screen.dialogFragment.SearchCityFragment;
import pro.zenroto.lifestory.android.screen.events.BillFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gifts home and its city picker. */
@RunWith(RobolectricTestRunner.class)
public class PresentsFragmentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void todayIsTakenTwoHoursAheadAKindOpensItsCatalogueAndSupportIsDialled() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        PresentsFragment home = Users.openSidebar(main, "Подарки", PresentsFragment.class);
        Users.withText(home.getView(), "Санкт-Петербург");

        Users.click(home.getView(), R.id.b_select_date);
        Calendar today = Calendar.getInstance();
        // Picks today in the date dialog that the date button opens.
        Steps.inDialog(DatePicker.class).updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Steps.confirm();
        // Picking today moves the date two hours ahead of now, and the day shown is that of now
        // plus 2 h. For example, at 23:00 the day shown is tomorrow.
        Users.withText(home.getView(), BindingHelper.formatDateDMY(new Date(System.currentTimeMillis() + 2 * 3600 * 1000L)));
        // The filter's date must be at least now plus 2 h. The 60000 ms slack allows for the time
        // that passes between the pick and this check.
        assertTrue(home.eventsFilter.date.getTime() >= System.currentTimeMillis() + 2 * 3600 * 1000L - 60000);

        Users.click(home.getView(), R.id.b_presents_call);
        // The call button starts a dial intent for the support_phone resource, with a "tel:"
        // prefix; it does not place the call itself.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.support_phone), dial.getDataString());

        Steps.tap(home.getView(), "Свидания");
        CatalogPresentsFragment catalogue = Users.top(main, CatalogPresentsFragment.class);
        Users.withText(catalogue.getView(), "Полёт на шаре");
    }

    @Test
    public void aCityFoundByNameFiltersTheCatalogue() throws Exception {
        MainActivity main = Users.signIn(server, "Bob");
        PresentsFragment home = Users.openSidebar(main, "Подарки", PresentsFragment.class);
        Users.click(home.getView(), R.id.b_select_city);
        SearchCityFragment search = Users.top(main, SearchCityFragment.class);
        ListView cities = (ListView) search.getView().findViewById(R.id.lv_search_city);
        // Kazan being listed shows that the full city list has loaded before the search.
        Users.withText(cities, "Казань");
        Users.search(main, "Моск");
        // Searching "Моск" must narrow the list to a single city.
        Launcher.await("one city", () -> cities.getAdapter().getCount() == 1);
        Steps.tapRow(cities, "Москва");

        // Picking a city goes back to the gifts home, which must then show it.
        Users.top(main, PresentsFragment.class);
        Users.withText(home.getView(), "Москва");
        Steps.tap(home.getView(), "Свидания");
        CatalogPresentsFragment catalogue = Users.top(main, CatalogPresentsFragment.class);
        Users.withText(catalogue.getView(), "Прогулка на катере");
        // The catalogue's presents list holds only the one event that this city has.
        assertEquals(1, catalogue.presents.size());
    }

    @Test
    public void theListingPickerOffersTheListingCities() throws Exception {
        MainActivity main = Users.signIn(server, "Cid");
        BillFragment bill = Users.openSidebar(main, "Афиша", BillFragment.class);
        Users.click(bill.getView(), R.id.b_select_city);
        SearchCityFragment search = Users.top(main, SearchCityFragment.class);
        ListView cities = (ListView) search.getView().findViewById(R.id.lv_search_city);
        Steps.tapRow(cities, "Казань");
        // From the listings screen the picker offers three cities.
        assertEquals(3, cities.getAdapter().getCount());

        Users.top(main, BillFragment.class);
        // The chosen city shows on the listings screen.
        Users.withText(bill.getView(), "Казань");
    }
}
