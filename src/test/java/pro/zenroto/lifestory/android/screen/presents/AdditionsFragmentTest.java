/*
 * Walks from a date event into the extra-gift categories, changes gift counts on the grid and on a
 * gift's own page, and checks that the basket and the order receive those counts. The second test
 * also changes the user's credits while the basket is open, and expects the shown balance to
 * follow without any user action. gift() finds a grid item's data binding by its text, and plus()
 * clicks and waits for a count.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.databinding.ItemAdditionalGiftBinding;

import static org.junit.Assert.assertEquals;

/** Extra gifts (a category, its gifts, counts) and the basket. */
@RunWith(RobolectricTestRunner.class)
public class AdditionsFragmentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void giftsOfACategoryAreCountedIntoTheOrder() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        // Steps.proceed goes from the "Свидания" category to the event's additions screen.
        AdditionsFragment additions = Steps.proceed(main, "Свидания", "Ужин на крыше");
        Users.withText(additions.getView(), "Сладости");
        AdditionalGiftsFragment gifts = Steps.category(main, additions, "Цветы");
        GridView grid = (GridView) gifts.getView().findViewById(R.id.gv_gifts);
        ItemAdditionalGiftBinding rose = gift(grid, "Роза");
        // Each click on a rose's plus must raise its count by one, 1 then 2.
        plus(rose.tvPlus, rose.tvCount, "1");
        plus(rose.tvPlus, rose.tvCount, "2");

        gift(grid, "Тюльпан").ivPicture.performClick();
        AdditionalGiftFragment tulip = Users.top(main, AdditionalGiftFragment.class);
        TextView count = Users.withText(tulip.getView(), "0");
        // On the tulip's own page the count starts at "0" and is raised to 2 before adding it to
        // the order.
        plus(Users.withText(tulip.getView(), "+"), count, "1");
        plus(Users.withText(tulip.getView(), "+"), count, "2");
        Users.click(tulip.getView(), R.id.b_add);
        gifts = Users.top(main, AdditionalGiftsFragment.class);
        // The grid's tulip item must reflect the count of 2 set on the detail page.
        Users.withText(gift((GridView) gifts.getView().findViewById(R.id.gv_gifts), "Тюльпан").tvCount, "2");

        main.onBackPressed();
        additions = Users.top(main, AdditionsFragment.class);
        // The basket text counts items, not kinds: 2 roses + 2 tulips = 4, while the order holds 2
        // additions.
        Users.withText(additions.getView(), "< 1 из 2 >");
        Users.withText(main.findViewById(R.id.btn_basket), "В корзине 4 товара");
        assertEquals(2, additions.order.additions.size());
    }

    @Test
    public void theBasketShowsTheGiftsAndTheCreditsThatTheSocketCounts() throws Exception {
        MainActivity main = Users.signIn(server, "Bob");
        server.backend.credit(Users.me().id, 700, "A present");
        AdditionsFragment additions = Steps.proceed(main, "Свидания", "Ужин на крыше");
        AdditionalGiftsFragment gifts = Steps.category(main, additions, "Цветы");
        ItemAdditionalGiftBinding rose = gift((GridView) gifts.getView().findViewById(R.id.gv_gifts), "Роза");
        // Tapping the item's llSelect area also raises the count, here to 1.
        plus(rose.llSelect, rose.tvCount, "1");

        main.findViewById(R.id.btn_basket).performClick();
        BasketFragment basket = Users.top(main, BasketFragment.class);
        Users.withText(basket.getView(), "Роза");
        Users.withText(basket.getView(), "У вас баллов: 700");
        // The balance label must change to 1000 with no action in the app after this server-side
        // credit.
        server.backend.credit(Users.me().id, 300, "A present");
        Users.withText(basket.getView(), "У вас баллов: 1000");
        // The basket's plus raises the rose from 1 to 2, after which "600" must be shown.
        plus(basket.getView().findViewById(R.id.tv_plus_basket), Users.withText(basket.getView(), "1"), "2");
        Users.withText(basket.getView(), "600");

        basket.binding.btnOrder.performClick();
        PresentOrderFragment order = Users.top(main, PresentOrderFragment.class);
        // The order screen receives the basket's count of 2 for its first addition.
        assertEquals(2, order.order.additions.get(0).getCount());
    }

    /** The grid item of the gift of this name. */
    static ItemAdditionalGiftBinding gift(GridView grid, String name) throws Exception {
        // Climbs to the grid's direct child, whose tag holds the item's binding.
        View item = Users.withText(grid, name);
        while (item.getParent() != grid)
            item = (View) item.getParent();
        return (ItemAdditionalGiftBinding) item.getTag();
    }

    static void plus(View plus, TextView count, String expected) throws Exception {
        // contentEquals compares the CharSequence from getText, whatever its type, against the
        // expected text.
        plus.performClick();
        Launcher.await("a count of " + expected, () -> expected.contentEquals(count.getText()));
    }
}
