package pro.zenroto.lifestory.android.screen;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.network.ServerApi;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps that the tests of the friends, search, news and credits screens share: the head's
 * buttons and search line, the shown texts, and the app's own calls that set up who follows whom.
 */
public final class Steps {
    private Steps() {
    }

    /** The app's user follows these users, through the app's own api. */
    public static void follow(String... ids) {
        for (String id : ids)
            Users.graph(ServerApi.class).follow(id).toBlocking().first();
    }

    /** The head's button (or custom view) that shows this drawable. */
    public static View headButton(Activity main, int drawable) {
        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.ll_head_right_buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            if (button instanceof ImageView && ((ImageView) button).getDrawable() != null
                    && shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId() == drawable)
                return button;
        }
        throw new AssertionError("No head button with that drawable");
    }

    /** Opens the head's search line and types the query into it. */
    public static void search(Activity main, String query) throws InterruptedException {
        headButton(main, android.R.drawable.ic_menu_search).performClick();
        Users.search(main, query);
    }

    /** The row of a list (its adapter's item view) that holds this view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AbsListView))
            view = (View) view.getParent();
        return view;
    }

    /** Waits until the screen on top of the stack shows this text and not that one (null: any). */
    public static void awaitShown(final Activity main, final String shown, final String gone) throws Exception {
        Launcher.await("\"" + shown + "\" without \"" + gone + "\"", () -> {
            List<String> texts = Launcher.shownTexts(((BaseActivity) main).getFragmentStack().peek().getView());
            return texts.contains(shown) && (gone == null || !texts.contains(gone));
        });
    }
}
