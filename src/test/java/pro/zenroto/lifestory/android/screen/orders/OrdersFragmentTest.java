/*
 * Sets up a placed order, a draft, an invitation and two ticket orders. It then deletes the draft
 * through a long press, accepts the invitation and opens each kind of row to check which fragment
 * it leads to. My orders are on page 0 of the R.id.vp_orders pager and invitations on page 1.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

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
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.events.FilmFragment;
import pro.zenroto.lifestory.android.screen.presents.Steps;

import static org.junit.Assert.assertEquals;

/** My orders and invitations: delete, accept, open (a gift order or invitation, tickets, a city event). */
@RunWith(RobolectricTestRunner.class)
public class OrdersFragmentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void anOrderIsDeletedAnInvitationAcceptedAndEachOpens() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        MainActivity main = Users.signIn(server, "Ann");
        // The placed g1 order and the made g5 draft ("Букет с курьером") start my list with two
        // rows.
        OrderSteps.placed("g1");
        OrderSteps.made("g5");
        String invitation = OrderSteps.invite(bob, "g2", Users.me().id);
        OrdersFragment orders = OrderSteps.openOrders(main);

        AdapterView<?> mine = OrderSteps.listWith(orders.getView(), "Букет с курьером");
        View draft = Users.withText(mine, "Букет с курьером");
        // The long-click listener needs the list's direct child and its position, so the loop
        // climbs from the text view to it.
        while (draft.getParent() != mine)
            draft = (View) draft.getParent();
        // The listener is called directly rather than through a simulated gesture.
        mine.getOnItemLongClickListener().onItemLongClick(mine, draft, mine.getPositionForView(draft), 0);
        Steps.pick("Удалить");
        Steps.confirm();
        // One row must remain on screen and one events order on the server.
        Launcher.await("the deletion", () -> mine.getCount() == 1);
        assertEquals(1, Users.graph(ServerApi.class).getOrders(ServerApi.OrderType.events).toBlocking().first().size());

        ((ViewPager) orders.getView().findViewById(R.id.vp_orders)).setCurrentItem(1);
        // The invitations page is selected before its list is looked up.
        AdapterView<?> invitations = OrderSteps.listWith(orders.getView(), "Полёт на шаре");
        Users.withText(invitations, "Bob");
        Steps.tap(invitations, "Принять");
        Users.withText(invitations, "Пойдёт");
        assertEquals("accepted", bob.call("GET", "events/orders/" + invitation).getAsJsonObject()
                .getAsJsonArray("invitations").get(0).getAsJsonObject().get("status").getAsString());
        Steps.tapRow(invitations, "Полёт на шаре");
        Users.top(main, OrderFullFragment.class);
        // The user's own film tickets (f1) and Bob's city-event invitation (e2) are created after
        // the list was opened, so the orders screen is opened again.
        OrderSteps.tickets(null, "rambler", "f1");
        OrderSteps.tickets(bob, "afisha", "e2", Users.me().id);
        orders = OrderSteps.openOrders(main);
        ((ViewPager) orders.getView().findViewById(R.id.vp_orders)).setCurrentItem(1);
        // The city event opens FilmFragment showing its category "Выставка".
        Steps.tapRow(OrderSteps.listWith(orders.getView(), "Ночь музеев"), "Ночь музеев");
        Users.withText(Users.top(main, FilmFragment.class).getView(), "Выставка");

        orders = OrderSteps.openOrders(main);
        Steps.tapRow(OrderSteps.listWith(orders.getView(), "Ужин на крыше"), "Ужин на крыше");
        Users.top(main, OrderFullInfoFragment.class);
        orders = OrderSteps.openOrders(main);
        // The user's film tickets open FilmFragment with the genre "Фантастика".
        Steps.tapRow(OrderSteps.listWith(orders.getView(), "Дюна: Часть вторая"), "Дюна: Часть вторая");
        Users.withText(Users.top(main, FilmFragment.class).getView(), "Фантастика");
    }
}
