/*
 * Checks how ErrorHandler routes errors. A subclass records toast resource ids and alert texts in
 * one list, in call order. Field errors built from ServerError objects are passed in with one of
 * two targets: a form object whose EditText fields carry @FormField names, or a view tree whose
 * inputs are tagged with the field name. Errors that match no input end up in the list instead.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.serializing.RPCGeneratedError;
import pro.zenroto.lifestory.android.network.ServerError;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Server field errors land on the inputs that hold those fields; other errors are announced. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    /**
     * Holds toast ids and alert strings together, so the index shows the order of the calls.
     */
    private final List<Object> shown = new ArrayList<>();
    /**
     * The constructor gets null. The overrides do not call super, so recording into shown is all
     * these two methods do here.
     */
    private final ErrorHandler handler = new ErrorHandler(null) {
        @Override
        public void showToast(int messageResId) {
            shown.add(messageResId);
        }

        @Override
        public void showAlert(String message) {
            shown.add(message);
        }
    };

    class Form {
        /**
         * One input can answer to several server field names: errors for email or phone both go to
         * login.
         */
        @FormField({"email", "phone"}) EditText login = new EditText(RuntimeEnvironment.getApplication());
        @FormField("password") EditText password = new EditText(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the RPC error for one invalid field: error holds the general message, and the invalid
     * map links the field name to its message.
     */
    private static RPCGeneratedError invalid(String error, String field, String message) {
        ServerError serverError = new ServerError();
        serverError.error = error;
        serverError.invalid = new HashMap<>();
        serverError.invalid.put(field, message);
        return new RPCGeneratedError(serverError);
    }

    @Test
    public void fieldErrorsGoToTheAnnotatedInputOrTheTaggedView() {
        Form form = new Form();
        // phone is the second name on login, so the error lands on login and password stays clear.
        handler.handleError(invalid("Invalid", "phone", "Phone is taken"), form);
        assertEquals("Phone is taken", form.login.getError().toString());
        assertNull(form.password.getError());

        LinearLayout dialog = new LinearLayout(RuntimeEnvironment.getApplication());
        EditText email = new EditText(RuntimeEnvironment.getApplication());
        // With a plain view instead of a form object, the input is found by a tag equal to the
        // field name.
        email.setTag("email");
        dialog.addView(email);
        handler.handleError(invalid("Invalid", "email", "Bad e-mail"), dialog);
        assertEquals("Bad e-mail", email.getError().toString());
        // Field errors that reached an input produce no toast or alert.
        assertEquals(0, shown.size());
    }

    @Test
    public void errorsWithoutAMatchingInputAreShownAsAlertOrToast() {
        // name matches no input of Form, so the general error text is expected as an alert.
        handler.handleError(invalid("Request is invalid", "name", "Too short"), new Form());
        handler.handleError(RetrofitError.networkError("https://api.example/v1/me", new IOException()), null);
        handler.handleError(new IllegalStateException(), null);
        assertEquals("Request is invalid", shown.get(0));
        // A network failure is expected to map to error_occurred and an unexpected exception to
        // server_error, both as toasts.
        assertEquals(R.string.error_occurred, shown.get(1));
        assertEquals(R.string.server_error, shown.get(2));
    }
}
