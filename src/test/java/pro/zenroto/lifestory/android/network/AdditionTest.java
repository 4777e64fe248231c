/*
 * Checks that a cloned Addition still finds its original in a list after its count changes, and
 * that the change stays on the clone.
 */
package pro.zenroto.lifestory.android.network;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class AdditionTest {

    /** The gift screen edits a clone and hands it back; the grid finds the original by it. */
    @Test
    public void anEditedCloneFindsItsOriginalAndLeavesItAlone() throws Exception {
        Addition flowers = addition("a1");
        ArrayList<Addition> gifts = new ArrayList<>(Arrays.asList(addition("a0"), flowers));

        Addition edited = flowers.clone();
        edited.setCount(3);

        // indexOf matches by equals, so the clone must equal its original even though their counts
        // now differ (3 against 0).
        assertEquals(1, gifts.indexOf(edited));
        // The clone's count is its own: setting it to 3 leaves the original at its default of 0.
        assertEquals(0, flowers.getCount());
    }

    private static Addition addition(String id) {
        Addition addition = new Addition();
        addition.id = id;
        return addition;
    }
}
