package pro.zenroto.lifestory.android.screen.presents;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Users;

import static org.robolectric.Shadows.shadowOf;

/** Steps that the tests of the presents and orders screens share: dialogs and menus. */
public final class Steps {
    private Steps() {
    }

    /** The view of this class in the dialog now shown. */
    public static <T extends View> T inDialog(Class<T> type) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    /** Taps the button (DialogInterface.BUTTON_...) of the alert dialog now shown. */
    public static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void confirm() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Waits for an alert dialog showing this message, and returns it. */
    public static Dialog alert(final String message) throws Exception {
        Launcher.await("an alert \"" + message + "\"", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && Launcher.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the item with this title from the popup menu now shown. */
    public static void pick(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                return;
            }
        }
        throw new AssertionError("No menu item " + title);
    }

    /** Taps the view showing this text under root, once it is shown and has its listener. */
    public static void tap(View root, String text) throws Exception {
        View view = Users.withText(root, text);
        Launcher.await("a listener on \"" + text + "\"", view::hasOnClickListeners);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list that shows this text, once it is shown. */
    public static void tapRow(AdapterView<?> list, String text) throws Exception {
        View row = Users.withText(list, text);
        while (row.getParent() != list)
            row = (View) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
