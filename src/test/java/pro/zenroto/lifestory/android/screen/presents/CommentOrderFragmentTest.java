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

/**
 * The order with a comment, contact data and the offer (F7). Its only opener,
 * AdditionsFragment.openCommentFragment, is private and never called, so the test opens it as that
 * method would.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentOrderFragmentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void anOrderWithContactDataAndAnAddressIsPlacedOnceTheOfferIsAccepted() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        AdditionsFragment additions = Steps.proceed(main, "Свидания", "Ужин на крыше");
        CommentOrderFragment opened = new CommentOrderFragment().setParametrs(additions.order, additions.event);
        opened.setTargetFragment(additions, 0);
        additions.getFragmentStack().push(opened);
        CommentOrderFragment comment = Users.top(main, CommentOrderFragment.class);
        Users.withText(comment.getView(), Users.me().email);
        Users.withText(comment.getView(), "+7");
        comment.binding.etPhone.setText("+79001112233");
        comment.binding.etText.setText("Столик у окна");
        comment.binding.rlAddress.performClick();
        Steps.pick("Ввести вручную");
        Steps.inDialog(EditText.class).setText("ул. Рубинштейна, 20 ");
        Steps.confirm();
        Users.withText(comment.getView(), "ул. Рубинштейна, 20");

        comment.binding.bSend.performClick();
        Steps.alert("Примите условия оферты");
        comment.binding.cbAgree.performClick();
        comment.binding.bSend.performClick();
        OrderFullInfoFragment info = Users.top(main, OrderFullInfoFragment.class);
        Users.withText(info.getView(), "Не оплачен");
        ServerApi api = Users.graph(ServerApi.class);
        FullOrder placed = api.getOrder(api.getOrders(ServerApi.OrderType.events).toBlocking().first().get(0).id).toBlocking().first();
        assertEquals("ул. Рубинштейна, 20", placed.address);
        assertEquals("Столик у окна", placed.comment);
        assertEquals("+79001112233", placed.phone);
    }
}
