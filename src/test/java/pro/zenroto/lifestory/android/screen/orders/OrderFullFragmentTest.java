/*
 * Bob invites the signed-in user to two orders. The test declines one invitation and accepts the
 * other from the order screen, and after each answer it checks both the on-screen status and the
 * status Bob reads from the server. open() walks from the sidebar to the invitations page, and
 * answer() reads the first invitee's status.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.support.v4.view.ViewPager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.screen.presents.Steps;

import static org.junit.Assert.assertEquals;

/** Answering an invitation to an order: the inviter sees the answer. */
@RunWith(RobolectricTestRunner.class)
public class OrderFullFragmentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void oneInvitationIsDeclinedAndAnotherAccepted() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        MainActivity main = Users.signIn(server, "Ann");
        // Event g2 is listed as "Полёт на шаре" and g1 as "Ужин на крыше"; the names passed to
        // open() depend on this mapping.
        String balloon = OrderSteps.invite(bob, "g2", Users.me().id);
        String dinner = OrderSteps.invite(bob, "g1", Users.me().id);

        OrderFullFragment invitation = open(main, "Полёт на шаре");
        Steps.tap(invitation.getView(), "Отказаться");
        Steps.shown(invitation.getView(), "Отказался(ась)");
        // The server's status string must be "rejected" once the screen shows the declined label.
        assertEquals("rejected", answer(bob, balloon));

        invitation = open(main, "Ужин на крыше");
        Steps.tap(invitation.getView(), "Принять");
        Steps.shown(invitation.getView(), "Пойдёт");
        assertEquals("accepted", answer(bob, dinner));
    }

    /** Opens the invitation to the event from my orders' invitations. */
    private static OrderFullFragment open(MainActivity main, String event) throws Exception {
        // Page 1 of the R.id.vp_orders pager holds the invitations; my own orders are on page 0.
        OrdersFragment orders = OrderSteps.openOrders(main);
        ((ViewPager) orders.getView().findViewById(R.id.vp_orders)).setCurrentItem(1);
        Steps.tapRow(OrderSteps.listWith(orders.getView(), event), event);
        OrderFullFragment invitation = Users.top(main, OrderFullFragment.class);
        // Checks the inviter's name before returning, so the screen has loaded its content.
        Users.withText(invitation.getView(), "Bob");
        return invitation;
    }

    /** The answer of the peer's (only) invitee as the peer sees it. */
    private static String answer(Peer peer, String order) throws Exception {
        // Reads entry 0 of invitations, which is right only because each order here invites just
        // the user.
        return peer.call("GET", "events/orders/" + order).getAsJsonObject().getAsJsonArray("invitations")
                .get(0).getAsJsonObject().get("status").getAsString();
    }
}
