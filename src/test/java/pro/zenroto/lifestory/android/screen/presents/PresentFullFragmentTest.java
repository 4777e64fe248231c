/*
 * Checks an event's page in two tests. The first test reads the dinner event's description and
 * counts its three pictures. It then likes the event, sets a date three days ahead and an evening
 * time window, and proceeds. Finally it checks that the order held by the extra gifts screen
 * starts on that day at the from time. The second test follows a peer account, invites it from the
 * balloon flight's page, and reads the invitation back through the peer's own raw HTTP calls.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.HashMap;

import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.ServerApi;

import static org.junit.Assert.assertEquals;

/** An event's page: pictures, like, date and times, and going on to the extra gifts. */
@RunWith(RobolectricTestRunner.class)
public class PresentFullFragmentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void picturesLikeDateAndTimesThenProceed() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        PresentFullFragment event = Steps.openEvent(main, "Свидания", "Ужин на крыше");
        Users.withText(event.getView(), "Стол на крыше, свечи и вид на весь город.");
        // Pictures are counted through the ViewPager's adapter, not the views it has built.
        assertEquals(3, ((ViewPager) event.getView().findViewById(R.id.vp_present_pict)).getAdapter().getCount());

        // Tapping the counter that shows 12 likes the event, and the counter must then show 13.
        Users.withText(event.getView(), "12").performClick();
        Users.withText(event.getView(), "13");
        assertEquals("Ужин на крыше", Users.graph(ServerApi.class).getEvents(ServerApi.EventType.like, new HashMap<String, String>())
                .toBlocking().first().get(0).name);

        // The expected day is built the same way Steps.date builds it: now plus 3 days through
        // Calendar, so month and year ends roll over alike on both sides.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        Steps.date(event.getView().findViewById(R.id.rl_date), 3);
        Users.withText(event.getView(), BindingHelper.formatDateDMY(day.getTime()));
        Steps.time(event.getView().findViewById(R.id.rl_time_from), 18, 30);
        Steps.time(event.getView().findViewById(R.id.rl_time_to), 21, 30);
        Users.withText(event.getView(), "18:30");
        Users.withText(event.getView(), "21:30");

        Users.click(event.getView(), R.id.b_proceed);
        AdditionsFragment additions = Users.top(main, AdditionsFragment.class);
        // Only the from time reaches the order's start. The comparison goes through the same
        // formatters, so seconds play no part; for example "<day> 18:30" must equal "<day> 18:30".
        assertEquals(BindingHelper.formatDateDMY(day.getTime()) + " 18:30",
                BindingHelper.formatDateDMY(additions.order.getStartDate()) + " " + BindingHelper.formatDateHM(additions.order.getStartDate()));
    }

    @Test
    public void aFriendInvitedToADateSeesTheInvitation() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        MainActivity main = Users.signIn(server, "Ann");
        // Following the peer is what makes it appear in the invite screen's friends list.
        Users.graph(ServerApi.class).follow(bob.id).toBlocking().first();
        PresentFullFragment event = Steps.openEvent(main, "Свидания", "Полёт на шаре");
        Users.click(event.getView(), R.id.b_invite);
        InviteUsersFragment invite = Users.top(main, InviteUsersFragment.class);
        ListView friends = (ListView) invite.getView().findViewById(R.id.lv_list);
        Users.withText(friends, "Bob");
        Users.click(invite.getView(), R.id.b_invite);
        // Inviting with nobody ticked is refused with this toast, and the invite screen stays
        // open.
        assertEquals("Никто не выбран", ShadowToast.getTextOfLatestToast());

        Steps.tap(friends, "Bob");
        Users.click(invite.getView(), R.id.b_invite);
        // With the friend ticked, inviting goes back to the event page.
        Users.top(main, PresentFullFragment.class);
        // The peer's first invitation must name both the event and the inviting user.
        JsonObject invitation = bob.call("GET", "events/orders?type=invitations").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Полёт на шаре", invitation.getAsJsonObject("event").get("name").getAsString());
        assertEquals("Ann", invitation.getAsJsonObject("user").get("name").getAsString());
    }
}
