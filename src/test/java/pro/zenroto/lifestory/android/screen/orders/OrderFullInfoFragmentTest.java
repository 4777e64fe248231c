/*
 * Places orders through OrderSteps, opens them from the sidebar and checks what the order page
 * shows and what its payment paths lead to. The checks cover invitees, the picture pager, the
 * summary, the map position, the action of an unplaced order, paying with credits, the payment web
 * page and the invoice download. Each test signs in a fresh user and repeats the order setup it
 * needs. payDialog() taps "Оплатить" and picks a button from the dialog that opens. The gateway's
 * success and failure are simulated by handing their URLs to the page's WebViewClient.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.maps.model.LatLng;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Orders;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.CreditsHistoryItem;
import pro.zenroto.lifestory.android.network.FullOrder;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;
import pro.zenroto.lifestory.android.screen.presents.AdditionsFragment;
import pro.zenroto.lifestory.android.screen.presents.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's page, its payment and invoice. */
@RunWith(RobolectricTestRunner.class)
public class OrderFullInfoFragmentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void galleryInviteesStatusActionSummaryAndMap() throws Exception {
        Peer bob = Peer.signUp(server, "Bob");
        MainActivity main = Users.signIn(server, "Ann");
        // A placed g1 order invites Bob, whose acceptance should show "Пойдёт". g2 is only made,
        // not placed, so its page offers "К заказу".
        FullOrder order = OrderSteps.placed("g1", bob.id);
        bob.call("POST", "events/orders/" + order.id + "/accept");
        OrderSteps.made("g2");

        OrderFullInfoFragment info = OrderSteps.openOrder(main, "Ужин на крыше");
        Users.withText(info.getView(), "Bob");
        Users.withText(info.getView(), "Пойдёт");
        Users.withText(info.getView(), "Оплатить");
        // The picture pager must hold exactly three pages for this event.
        assertEquals(3, ((ViewPager) info.getView().findViewById(R.id.vp_pictures)).getAdapter().getCount());
        Steps.tap(info.getView(), "Подробная информация");
        SummaryInfoOrderFragment summary = Users.top(main, SummaryInfoOrderFragment.class);
        Users.withText(summary.getView(), "Роза");

        // Reopened through the sidebar, because the summary screen is now on top.
        info = OrderSteps.openOrder(main, "Ужин на крыше");
        // The leading spaces are part of the displayed address text, and the tap matches it
        // exactly.
        Steps.tap(info.getView(), "  Санкт-Петербург, Невский пр., 1");
        LatLng place = Users.top(main, LocationFragment.class).getArguments().getParcelable("position");
        // A tolerance of 1e-6 degrees accepts only the exact coordinates put into the fragment's
        // "position" argument.
        assertEquals(59.9358, place.latitude, 1e-6);
        assertEquals(30.3158, place.longitude, 1e-6);

        info = OrderSteps.openOrder(main, "Полёт на шаре");
        Button action = (Button) Users.withText(info.getView(), "К заказу");
        action.performClick();
        Users.top(main, AdditionsFragment.class);
    }

    @Test
    public void creditsPayAnOrderFromTheLedger() throws Exception {
        MainActivity main = Users.signIn(server, "Cid");
        // A credit of 6000 covers the order's price of 5600, so after payment the ledger's entry 0
        // must be -5600.
        server.backend.credit(Users.me().id, 6000, "A present");
        OrderSteps.placed("g1");
        OrderFullInfoFragment info = OrderSteps.openOrder(main, "Ужин на крыше");
        Button credits = payDialog(info, R.id.b_pay_credits);
        // The credits button becomes enabled only after the balance loads, so the test waits
        // before clicking.
        Launcher.await("the credits button", credits::isEnabled);
        credits.performClick();
        Users.withText(info.getView(), "Оплачен");
        Users.withText(info.getView(), "Закрыть");
        assertEquals("Заказ оплачен", ShadowToast.getTextOfLatestToast());
        CreditsHistoryItem paid = Users.graph(ServerApi.class).getScoresHistory().toBlocking().first().get(0);
        assertEquals(-5600, (int) paid.amount);
    }

    @Test
    public void tooFewCreditsCanNotPay() throws Exception {
        MainActivity main = Users.signIn(server, "Dan");
        // 1000 is below 5600, so the credits button must stay disabled while the money button is
        // enabled.
        server.backend.credit(Users.me().id, 1000, "A present");
        OrderSteps.placed("g1");
        OrderFullInfoFragment info = OrderSteps.openOrder(main, "Ужин на крыше");
        Button credits = payDialog(info, R.id.b_pay_credits);
        // Idling 1000 ms first gives any late enabling a chance to happen before the negative
        // assert.
        Steps.idle(1000);
        assertFalse(credits.isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.b_pay_money).isEnabled());
        // Only the initial credit is in the ledger, so nothing was charged.
        assertEquals(1, Users.graph(ServerApi.class).getScoresHistory().toBlocking().first().size());
        ShadowDialog.getLatestDialog().cancel();
        // Cancelling the dialog must leave "Оплатить" enabled again.
        Launcher.await("the pay button", () -> Users.withText(info.getView(), "Оплатить").isEnabled());
    }

    @Test
    public void moneyGoesThroughThePaymentPageAndTheGatewaysWordMarksItPaid() throws Exception {
        MainActivity main = Users.signIn(server, "Eve");
        FullOrder order = OrderSteps.placed("g1");
        OrderFullInfoFragment info = OrderSteps.openOrder(main, "Ужин на крыше");
        payDialog(info, R.id.b_pay_money).performClick();
        WebView page = (WebView) Users.top(main, PaymentOrderFragment.class).getView().findViewById(R.id.web_view);
        // The page is loaded from data, not a URL, and must state the amount of 5600.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("To pay: 5600 RUB"));

        // The order is marked paid on the backend before the success URL is handled, so the page
        // that is reloaded afterwards shows "Оплачен".
        Orders.paid(server.backend, order.id);
        // The client must claim the success URL by returning true. The app then pops back to the
        // order page and shows the success alert.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://api.example/v1/events/orders/" + order.id + "/payment/success"));
        info = Users.top(main, OrderFullInfoFragment.class);
        Steps.alert("Оплата прошла успешно");
        Users.withText(info.getView(), "Оплачен");
    }

    @Test
    public void aDeclinedPaymentIsShownAndTheOrderStaysUnpaid() throws Exception {
        MainActivity main = Users.signIn(server, "Fay");
        FullOrder order = OrderSteps.placed("g1");
        OrderFullInfoFragment info = OrderSteps.openOrder(main, "Ужин на крыше");
        payDialog(info, R.id.b_pay_money).performClick();
        WebView page = (WebView) Users.top(main, PaymentOrderFragment.class).getView().findViewById(R.id.web_view);
        // The failure URL, with nothing marked paid, must lead to the declined alert and the "Не
        // оплачен" status.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://api.example/v1/events/orders/" + order.id + "/payment/failure");
        info = Users.top(main, OrderFullInfoFragment.class);
        Steps.alert("The payment was declined");
        Users.withText(info.getView(), "Не оплачен");
    }

    @Test
    public void theInvoiceIsShownAndSavedAsADownload() throws Exception {
        MainActivity main = Users.signIn(server, "Gus");
        FullOrder order = OrderSteps.placed("g1");
        OrderFullInfoFragment info = OrderSteps.openOrder(main, "Ужин на крыше");
        Steps.tap(info.getView(), "Показать счёт");
        InvoiceFragment invoice = Users.top(main, InvoiceFragment.class);
        View save = invoice.getView().findViewById(R.id.b_save);
        // Save is enabled only once the invoice picture has loaded.
        Launcher.await("the invoice's picture", save::isEnabled);
        save.performClick();
        Launcher.await("the saved toast", () -> "Счёт сохранён".equals(ShadowToast.getTextOfLatestToast()));
        // The file name is built from the order's payment number, in the public Downloads
        // directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Счёт №" + order.payment.number + ".jpg");
        assertTrue(saved.length() > 0);
        // The save must broadcast a media-scanner request for that file, and it must be the first
        // broadcast.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    /** Taps pay on the order's page and returns this button of the dialog that it opens. */
    private static Button payDialog(OrderFullInfoFragment info, int button) throws Exception {
        // Returns the button as found in the latest dialog; it may be null if that id is missing.
        Steps.tap(info.getView(), "Оплатить");
        return (Button) ShadowDialog.getLatestDialog().findViewById(button);
    }
}
