/*
 * Checks MaskedEditText with a phone mask supplied through a Robolectric attribute set. It covers
 * formatting when text is set, the raw digits read back, typing past the end, and deleting at the
 * end.
 */
package pro.zenroto.lifestory.android.view.maskedit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.zenroto.lifestory.android.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MaskedEditTextTest {

    /** PresentOrderFragment: a saved phone without +7 is shown masked and read back raw. */
    @Test
    public void rawTextLeavesTheMaskOut() {
        // In the mask each # is a digit slot, and the other characters are literals placed around
        // the digits, as the expected text below shows.
        MaskedEditText phone = new MaskedEditText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.mask, "(###) ###-##-##").build());

        phone.setText("9001234567");
        assertEquals("(900) 123-45-67", phone.getText().toString());
        assertEquals("9001234567", phone.getRawText());

        // Typing past the mask is dropped; deleting at the end removes a digit, not a bracket.
        phone.append("8");
        assertEquals("9001234567", phone.getRawText());
        // Setting text that ends in literals: the trailing ") " is dropped, leaving "(900".
        phone.setText("(900) ");
        assertEquals("(900", phone.getText().toString());
        // Deletes index 3, the last 0 of "(900", leaving the raw text "90".
        phone.getText().delete(3, 4);
        assertEquals("90", phone.getRawText());
    }
}
