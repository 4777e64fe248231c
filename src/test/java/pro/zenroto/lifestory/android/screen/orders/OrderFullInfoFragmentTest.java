package pro.zenroto.lifestory.android.screen.orders;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.google.android.gms.maps.model.LatLng;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.FullOrder;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;
import pro.zenroto.lifestory.android.screen.presents.AdditionsFragment;
import pro.zenroto.lifestory.android.screen.presents.Steps;

import static org.junit.Assert.assertEquals;

/** An order's page (F10), its payment (F11) and invoice (F12). */
@RunWith(RobolectricTestRunner.class)
public class OrderFullInfoFragmentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void galleryInviteesStatusActionSummaryAndMap() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        MainActivity main = Users.signIn(server, "Ann");
        FullOrder order = OrderSteps.placed("g1", bob.id);
        bob.call("POST", "events/orders/" + order.id + "/accept");
        OrderSteps.made("g2");

        OrderFullInfoFragment info = OrderSteps.openOrder(main, "Ужин на крыше");
        Users.withText(info.getView(), "Bob");
        Users.withText(info.getView(), "Пойдёт");
        Users.withText(info.getView(), "Оплатить");
        assertEquals(3, ((ViewPager) info.getView().findViewById(R.id.vp_pictures)).getAdapter().getCount());
        Steps.tap(info.getView(), "Подробная информация");
        SummaryInfoOrderFragment summary = Users.top(main, SummaryInfoOrderFragment.class);
        Users.withText(summary.getView(), "Роза");

        info = OrderSteps.openOrder(main, "Ужин на крыше");
        Steps.tap(info.getView(), "  Санкт-Петербург, Невский пр., 1");
        LatLng place = Users.top(main, LocationFragment.class).getArguments().getParcelable("position");
        assertEquals(59.9358, place.latitude, 1e-6);
        assertEquals(30.3158, place.longitude, 1e-6);

        info = OrderSteps.openOrder(main, "Полёт на шаре");
        Button action = (Button) Users.withText(info.getView(), "К заказу");
        action.performClick();
        Users.top(main, AdditionsFragment.class);
    }
}
