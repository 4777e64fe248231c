/*
 * Builds three gifts whose prices are out of order, sorts them with AdditionsPriceComparator and
 * expects numeric rather than text order.
 */
package pro.zenroto.lifestory.android.ensuring;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pro.zenroto.lifestory.android.network.Addition;

import static org.junit.Assert.assertEquals;

/** The gift list's price sort: by the number in the price text, spaces between thousands included. */
@RunWith(RobolectricTestRunner.class)
public class AdditionsPriceComparatorTest {

    @Test
    public void sortsByTheNumberInThePriceText() {
        List<Addition> gifts = new ArrayList<>();
        // Text order would be 1 200, 15 000, 900; the expected order is by value, 900, 1200,
        // 15000.
        for (String price : new String[]{"15 000 р", "900 р", "1 200 р"}) {
            Addition gift = new Addition();
            gift.price = price;
            gifts.add(gift);
        }

        Collections.sort(gifts, new AdditionsPriceComparator());

        assertEquals("900 р", gifts.get(0).price);
        assertEquals("1 200 р", gifts.get(1).price);
        assertEquals("15 000 р", gifts.get(2).price);
    }
}
