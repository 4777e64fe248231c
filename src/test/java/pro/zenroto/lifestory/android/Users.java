package pro.zenroto.lifestory.android;

import android.app.Activity;
import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

import javax.inject.Provider;

import static org.robolectric.Shadows.shadowOf;

import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;

/**
 * The steps that the tests of the jobs share: the app's user signs up and in as the app does,
 * the app starts from its launcher, the sidebar opens a screen, and the screens' views are found
 * and tapped.
 */
public final class Users {
    private static int made;

    private Users() {
    }

    /** The app's own object of this type, as its Dagger graph made it. */
    public static <T> T graph(Class<T> type) {
        try {
            for (Field field : App.getAppComponent().getClass().getDeclaredFields()) {
                if (field.getType() == Provider.class && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
                    field.setAccessible(true);
                    return type.cast(((Provider<?>) field.get(App.getAppComponent())).get());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("The graph has no " + type);
    }

    /** A new e-mail address for a user of this name. */
    public static String email(String name) {
        return name.toLowerCase() + (++made) + "@example.com";
    }

    /**
     * A new user signs up with an e-mail and the code sent to it, and the app signs them in, as
     * ConfirmCodeFragment does; the app then starts from its launcher.
     */
    public static MainActivity signIn(RunningBackend server, String name) {
        ServerApi api = graph(ServerApi.class);
        String email = email(name);
        UserObject user = api.register(name, email, null, "secret").toBlocking().first();
        graph(User.class).login(api.confirmCode(user.id, server.backend.sentCode(email)).toBlocking().first());
        return (MainActivity) Launcher.launch();
    }

    /** The signed-in user's profile as the app holds it. */
    public static UserObject me() {
        return graph(User.class).get();
    }

    /** Taps the sidebar row with this title and waits for the screen it opens. */
    public static <T extends Fragment> T openSidebar(MainActivity main, String title, Class<T> screen) throws Exception {
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.rv_main_drawer);
        main.getViewController().openMenu();
        View row = withText(rows, title);
        while (!(row.getParent() instanceof RecyclerView))
            row = (View) row.getParent();
        row.performClick();
        return top(main, screen);
    }

    /** Waits until a screen of this class is on top of the activity's stack. */
    public static <T extends Fragment> T top(final Activity activity, final Class<T> screen) throws Exception {
        Launcher.await(screen.getSimpleName(), () -> screen.isInstance(((BaseActivity) activity).getFragmentStack().peek())
                && ((BaseActivity) activity).getFragmentStack().peek().getView() != null);
        return screen.cast(((BaseActivity) activity).getFragmentStack().peek());
    }

    /** The view that shows this text under root, waiting for it to come up. */
    public static TextView withText(final View root, final String text) throws Exception {
        final TextView[] found = new TextView[1];
        Launcher.await("\"" + text + "\"", () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /**
     * The back key: the app's own onBackPressed, then, where it passes the key on, what Android's
     * Activity does with it, popping the screens' back stack (Robolectric's Activity finishes).
     */
    public static void back(BaseActivity activity) {
        activity.onBackPressed();
        if (activity.isFinishing() && activity.getFragmentManager().getBackStackEntryCount() > 0) {
            shadowOf(activity).resetIsFinishing();
            activity.getFragmentManager().popBackStackImmediate();
        }
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
