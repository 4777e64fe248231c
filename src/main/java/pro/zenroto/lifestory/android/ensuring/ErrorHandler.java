/*
 * Logs every error, then picks one way to show it. Network failures stop first. Otherwise a status
 * and a ServerError body are taken from a Retrofit response or an RPCGeneratedError. A 401 logs
 * the user out, and the message still goes on to be shown. Without a body a generic toast is
 * shown. Field messages go to matching inputs when they can, and anything else becomes an alert.
 * Subclasses decide how toasts and alerts appear.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.serializing.RPCGeneratedError;
import pro.zenroto.lifestory.android.network.ServerError;

import retrofit.RetrofitError;

/**
 * Shows an error of a request: a network failure as a toast, the server's field errors on the
 * matching inputs, any other server error as an alert. A 401 answer ends the session.
 */
public abstract class ErrorHandler {

    private static final int UNAUTHORIZED = 401;

    /**
     * Used only to log out on 401.
     */
    private final User user;

    /**
     * @param user signed-in user to log out when the server rejects the session; may be null.
     */
    public ErrorHandler(User user) {
        this.user = user;
    }

    public abstract void showToast(int messageResId);

    public abstract void showAlert(String message);

    /**
     * @param error      failure of a REST or socket call.
     * @param viewObject where the inputs are: a view (inputs found by their tag, e.g. "email"), or
     *                   an object whose {@link FormField} fields hold them; may be null.
     */
    public void handleError(Throwable error, Object viewObject) {
        Easy.logE(error);
        // Network failures return before any status is read, so they never log the user out.
        if (NetworkUtil.isNetworkError(error)) {
            showToast(R.string.error_occurred);
            return;
        }
        ServerError serverError = null;
        // Stays 0 when no HTTP status is known, for example for socket errors.
        int status = 0;
        if (error instanceof RetrofitError && ((RetrofitError) error).getResponse() != null) {
            RetrofitError retrofitError = (RetrofitError) error;
            status = retrofitError.getResponse().getStatus();
            try {
                serverError = (ServerError) retrofitError.getBodyAs(ServerError.class);
            } catch (RuntimeException e) {
                // Not an error body, e.g. a proxy's HTML page.
            }
        } else if (error instanceof RPCGeneratedError) {
            serverError = ((RPCGeneratedError) error).error;
        }
        // A status in the body overrides the HTTP one; 0 in the body means unset and keeps the
        // HTTP status.
        if (serverError != null && serverError.status != 0)
            status = serverError.status;

        // Logs out only while the user is signed in. The error is still shown below.
        if (status == UNAUTHORIZED && user != null && user.isAuthenticated())
            user.logout();

        // For example, a 500 answer whose body did not parse.
        if (serverError == null) {
            showToast(R.string.server_error);
            return;
        }
        // If the inputs show the messages, no alert is shown. If no input matched, it falls
        // through to the alert.
        if (serverError.invalid != null && viewObject != null && showFieldErrors(serverError.invalid, viewObject))
            return;
        // The error text wins over the field messages. joined gives "" for a null map, which leads
        // to the generic toast.
        String message = serverError.error != null ? serverError.error : joined(serverError.invalid);
        if (message.isEmpty())
            showToast(R.string.server_error);
        else
            showAlert(message);
    }

    /**
     * @return whether any message found its input.
     */
    private boolean showFieldErrors(Map<String, String> invalid, Object viewObject) {
        boolean shown = false;
        if (viewObject instanceof View) {
            for (Map.Entry<String, String> entry : invalid.entrySet())
                shown |= showOn(((View) viewObject).findViewWithTag(entry.getKey()), entry.getValue());
            return shown;
        }
        // Walks superclasses so that annotated fields declared in base classes count too, stopping
        // at Object.
        for (Class<?> c = viewObject.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                FormField formField = field.getAnnotation(FormField.class);
                if (formField == null)
                    continue;
                // A field listing several names shows only the first name that has a message, then
                // breaks.
                for (String name : formField.value()) {
                    if (!invalid.containsKey(name))
                        continue;
                    try {
                        // Needed for private fields.
                        field.setAccessible(true);
                        // A value that is not a TextView, including null, is skipped by showOn and
                        // does not count as shown.
                        shown |= showOn(field.get(viewObject), invalid.get(name));
                    } catch (IllegalAccessException e) {
                        Easy.logE(e);
                    }
                    break;
                }
            }
        }
        return shown;
    }

    private static boolean showOn(Object input, String message) {
        if (!(input instanceof TextView))
            return false;
        TextView textView = (TextView) input;
        textView.setError(message);
        // Each input asks for focus, so the last one shown ends up with it.
        textView.requestFocus();
        return true;
    }

    /**
     * One message per line, in the map's iteration order; a null map gives "".
     */
    private static String joined(Map<String, String> invalid) {
        StringBuilder text = new StringBuilder();
        if (invalid != null) {
            for (String message : invalid.values())
                text.append(text.length() == 0 ? "" : "\n").append(message);
        }
        return text.toString();
    }
}
