/*
 * Robolectric tests drive the present order form through a signed-in MainActivity and a backend
 * started once for the class. They then check both the screen and the orders that ServerApi
 * returns. One test fills every field and compares the stored order field by field. The other two
 * press send with a missing or too-early value, check the alert and what the backend holds, then
 * correct the form and send again until the order info screen opens.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.widget.EditText;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.FullOrder;
import pro.zenroto.lifestory.android.network.OrderedEvent;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Placing an order, and the refusals of the stand-in that the form shows. */
@RunWith(RobolectricTestRunner.class)
public class PresentOrderFragmentTest {

    /**
     * Started once and shared by all three tests, which sign in under distinct names.
     */
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void anOrderWithDateTimeCityPlaceAndCommentIsPlaced() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        PresentOrderFragment form = Steps.orderForm(main, "Сюрпризы", "Букет с курьером");
        // The 4 is a day offset from today; the date assertion below rebuilds that day by adding 4
        // to the current calendar date.
        Steps.date(form.getView().findViewById(R.id.btn_select_date), 4);
        Steps.time(form.getView().findViewById(R.id.btn_select_time), 19, 0);
        Users.withText(form.getView(), "19:00");
        // The city is checked on screen without ever being typed, and the same value later comes
        // back from the backend.
        Users.withText(form.getView(), "Санкт-Петербург");
        Users.click(form.getView(), R.id.btn_select_on_map);
        Steps.pickPlace(main, "Кафе", "Невский пр., 10");
        Users.withText(form.getView(), "Кафе, Невский пр., 10");
        ((EditText) form.getView().findViewById(R.id.et_comment)).setText("Позвоните за час");
        ((EditText) form.getView().findViewById(R.id.et_phone_sender)).setText("9001234567");
        form.binding.bSend.performClick();

        OrderFullInfoFragment info = Users.top(main, OrderFullInfoFragment.class);
        Users.withText(info.getView(), "Не оплачен");
        // The new user has only this one order, so the first list entry is it; the full record is
        // then fetched by id for the detailed fields.
        OrderedEvent listed = Users.graph(ServerApi.class).getOrders(ServerApi.OrderType.events).toBlocking().first().get(0);
        FullOrder placed = Users.graph(ServerApi.class).getOrder(listed.id).toBlocking().first();
        assertEquals("Кафе, Невский пр., 10", placed.address);
        assertEquals("Позвоните за час", placed.comment);
        assertEquals("+79001234567", placed.phone);
        assertEquals("Санкт-Петербург", placed.city);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 4);
        // Both sides go through the app's own formatters, so only the day and the hour:minute are
        // compared, not seconds.
        assertEquals(BindingHelper.formatDateDMY(day.getTime()) + " 19:00",
                BindingHelper.formatDateDMY(placed.getStartDate()) + " " + BindingHelper.formatDateHM(placed.getStartDate()));
        assertEquals("2500", placed.totalPrice);
        Users.openSidebar(main, "Подарки", PresentsFragment.class);
    }

    @Test
    public void anOrderWithoutAPhoneOrAnAddressIsNotPlacedUntilTheyAreGiven() throws Exception {
        MainActivity main = Users.signIn(server, "Bob");
        PresentOrderFragment form = Steps.orderForm(main, "Сюрпризы", "Букет с курьером");
        // On an empty form the phone is checked first, and nothing reaches the backend.
        form.binding.bSend.performClick();
        Steps.alert("Укажите телефон");
        assertEquals(0, Users.graph(ServerApi.class).getOrders(ServerApi.OrderType.events).toBlocking().first().size());

        ((EditText) form.getView().findViewById(R.id.et_phone_sender)).setText("9001234567");
        form.binding.bSend.performClick();
        // The second refusal comes after an order already exists: the listed order is in the
        // created state, and the button stays enabled so the same form can be sent again.
        Steps.alert("Enter the address");
        OrderedEvent listed = Users.graph(ServerApi.class).getOrders(ServerApi.OrderType.events).toBlocking().first().get(0);
        assertEquals(FullOrder.Status.created, listed.status);
        assertTrue(form.binding.bSend.isEnabled());
        Users.click(form.getView(), R.id.btn_select_on_map);
        Steps.pickPlace(main, "Кафе", "Невский пр., 10");
        // Once a place is picked, the same send goes through and opens the order info.
        form.binding.bSend.performClick();
        Users.top(main, OrderFullInfoFragment.class);
    }

    @Test
    public void aStartThatHasComeIsRefused() throws Exception {
        MainActivity main = Users.signIn(server, "Cid");
        PresentOrderFragment form = Steps.orderForm(main, "Сюрпризы", "Букет с курьером");
        Steps.date(form.getView().findViewById(R.id.btn_select_date), 2);
        Steps.time(form.getView().findViewById(R.id.btn_select_time), 0, 30);
        // Going back to today keeps 00:30, which is either past or less than an hour ahead at any
        // time of day, so the start is always refused.
        Steps.date(form.getView().findViewById(R.id.btn_select_date), 0);
        Users.click(form.getView(), R.id.btn_select_on_map);
        Steps.pickPlace(main, "Кафе", "Невский пр., 10");
        ((EditText) form.getView().findViewById(R.id.et_phone_sender)).setText("9001234567");
        form.binding.bSend.performClick();
        Steps.alert("Too soon: orders are taken at least an hour ahead");
        assertEquals(0, Users.graph(ServerApi.class).getOrders(ServerApi.OrderType.events).toBlocking().first().size());
        assertTrue(form.binding.bSend.isEnabled());
        // Two days ahead with 00:30 is more than an hour away, so the same form is accepted.
        Steps.date(form.getView().findViewById(R.id.btn_select_date), 2);
        form.binding.bSend.performClick();
        Users.top(main, OrderFullInfoFragment.class);
    }
}
