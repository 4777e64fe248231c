/*
 * Opens the order comment screen for an event and places the order along two paths. A surprise
 * asks for contact data and an address; a date hides the address row. The private open helper
 * pushes the screen with the order and event taken from AdditionsFragment, sets that fragment as
 * its target, and then waits for the screen to be on top. Placing is confirmed by the order info
 * screen showing the unpaid status. The first test also reads the stored order back through
 * ServerApi.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.widget.EditText;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.FullOrder;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The order with a comment, contact data and the offer. Its only opener,
 * AdditionsFragment.openCommentFragment, is private and never called, so the test opens it as that
 * method would.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentOrderFragmentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void aSurpriseWithContactDataAndAnAddressIsPlacedOnceTheOfferIsAccepted() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        CommentOrderFragment comment = open(main, "Сюрпризы", "Букет с курьером");
        // The email comes prefilled from the signed-in user's profile, and the phone field starts
        // with the +7 prefix.
        Users.withText(comment.getView(), Users.me().email);
        Users.withText(comment.getView(), "+7");
        comment.binding.etPhone.setText("+79001112233");
        comment.binding.etText.setText("Позвонить в домофон");
        comment.binding.rlAddress.performClick();
        Steps.pick("Ввести вручную");
        // The typed address ends in a space. The screen is expected to show it trimmed, and so is
        // the stored order.
        Steps.inDialog(EditText.class).setText("ул. Рубинштейна, 20 ");
        Steps.confirm();
        Users.withText(comment.getView(), "ул. Рубинштейна, 20");

        comment.binding.bSend.performClick();
        // The first send, made with the offer box unticked, must be refused with this alert. Only
        // the send after ticking cbAgree goes through.
        Steps.alert("Примите условия оферты");
        comment.binding.cbAgree.performClick();
        comment.binding.bSend.performClick();
        OrderFullInfoFragment info = Users.top(main, OrderFullInfoFragment.class);
        Users.withText(info.getView(), "Не оплачен");
        ServerApi api = Users.graph(ServerApi.class);
        // Takes the user's first listed event order and fetches it in full, so that the address,
        // comment and phone can be compared with what was typed.
        FullOrder placed = api.getOrder(api.getOrders(ServerApi.OrderType.events).toBlocking().first().get(0).id).toBlocking().first();
        assertEquals("ул. Рубинштейна, 20", placed.address);
        assertEquals("Позвонить в домофон", placed.comment);
        assertEquals("+79001112233", placed.phone);
    }

    @Test
    public void aDateAsksForNoAddressAndIsPlaced() throws Exception {
        // A separate user keeps the first test's order out of this one.
        MainActivity main = Users.signIn(server, "Bob");
        CommentOrderFragment comment = open(main, "Свидания", "Полёт на шаре");
        Users.withText(comment.getView(), "Полёт на шаре");
        // For a date the address row is not shown, so only the offer box stands between the user
        // and sending.
        assertFalse(comment.binding.rlAddress.isShown());
        comment.binding.cbAgree.performClick();
        comment.binding.bSend.performClick();
        Users.withText(Users.top(main, OrderFullInfoFragment.class).getView(), "Не оплачен");
    }

    /** Opens the event's extra gifts and there the comment screen, as openCommentFragment would. */
    private static CommentOrderFragment open(MainActivity main, String kind, String name) throws Exception {
        AdditionsFragment additions = Steps.proceed(main, kind, name);
        // setParametrs returns the fragment, which lets the call chain. The target fragment lets
        // the comment screen reach AdditionsFragment through getTargetFragment.
        CommentOrderFragment opened = new CommentOrderFragment().setParametrs(additions.order, additions.event);
        opened.setTargetFragment(additions, 0);
        additions.getFragmentStack().push(opened);
        // Pushing is not waited on, so Users.top waits for the comment screen and returns it.
        return Users.top(main, CommentOrderFragment.class);
    }
}
