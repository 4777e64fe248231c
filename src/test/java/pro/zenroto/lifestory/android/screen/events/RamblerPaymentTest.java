/*
 * Walks ticket buying for a film. Today's date on the film is tapped, the dialog's DatePicker is
 * set to tomorrow and confirmed, and the film must show the new day. "Продолжить" opens a payment
 * fragment whose WebView has loaded the order's payment page; the id taken from that URL must give
 * an unpaid order for the picked day. The test pays the order on the backend and feeds the
 * callback to the web view client, after which the film shows "Оплачен", one success alert is
 * answered, and a later invite brings no second dialog.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.DatePicker;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.RamblerOrder;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying tickets: the film's order for the day picked is made and its payment page opens;
 * the order stays unpaid until the gateway (the test) is paid, and the page's return path marks it
 * and tells it once.
 */
@RunWith(RobolectricTestRunner.class)
public class RamblerPaymentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theOrderForTheDayPickedIsPaidOnThePaymentPage() throws Exception {
        MainActivity main = AfishaSteps.signInNearKazan(server, "Ann");
        Users.graph(ServerApi.class).follow(Peer.signUp(server, "Bob").id).toBlocking().first();
        FilmFragment film = AfishaSteps.openFilm(main, "Кино", "Дюна: Часть вторая");
        // Tomorrow is computed once and formatted the way the film labels dates, so both sides use
        // the same default locale.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String day = new SimpleDateFormat("d MMMM yyyy").format(tomorrow.getTime());
        // The film shows today's date by default, and tapping it opens the date dialog.
        Users.withText(film.getView(), new SimpleDateFormat("d MMMM yyyy").format(Calendar.getInstance().getTime())).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based like DatePicker's month, so the values pass through
        // unchanged.
        Users.find(dialog.getWindow().getDecorView(), DatePicker.class)
                .updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Users.withText(film.getView(), day);

        Users.withText(film.getView(), "Продолжить").performClick();
        WebView page = Users.find(Users.top(main, RamblerPaymentFragment.class).getView(), WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL is the assertion message so a failure shows it; \w+ accepts only letters, digits
        // and underscores in the id.
        assertTrue(url, url.matches("https://api.example/v1//rambler/order/\\w+/payment"));
        // The capture group keeps only the id between "/order/" and "/payment".
        String id = url.replaceAll(".*/order/(\\w+)/payment", "$1");
        RamblerOrder order = Users.graph(ServerApi.class).getRamblerOrder(id).toBlocking().first();
        assertEquals(day, new SimpleDateFormat("d MMMM yyyy").format(order.startDate));
        assertFalse(order.paid);

        // The backend's ticket store marks the order paid before the callback arrives, so the
        // client reads it as paid.
        server.backend.tickets.pay(id);
        // The callback URL goes straight to shouldOverrideUrlLoading, as a page redirect would,
        // and the film fragment must then be back on top.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://backend.example/v1/rambler/order/" + id + "/payment/callback?orderId=" + id);
        Users.top(main, FilmFragment.class);
        Users.withText(film.getView(), "Оплачен");
        assertTrue(Users.graph(ServerApi.class).getRamblerOrder(id).toBlocking().first().paid);
        // The success alert is awaited and answered once.
        Steps.awaitAlert("Оплата прошла успешно");
        Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
        AfishaSteps.invite(main, film, "Bob");
        // The invite after the payment must leave no dialog showing, so the success message is not
        // repeated.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
