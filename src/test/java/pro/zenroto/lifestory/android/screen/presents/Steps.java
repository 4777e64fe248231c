/*
 * These helpers drive the app through its real views. After each action they either wait, through
 * Launcher.await or Users.top, or run the main looper idle, so that posted work is done before the
 * next step. The navigation helpers build on each other: openEvent goes to an event's page,
 * proceed continues to the extra gifts, and orderForm goes on through the basket. Each returns the
 * fragment that is then on top. The dialog helpers act on ShadowDialog.getLatestDialog and pick
 * acts on the latest popup menu, so they must be called just after the dialog or menu opens.
 * pickPlace consumes the activity's next start-for-result.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TimePicker;

import com.google.android.gms.location.places.ui.PlacePickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps that the tests of the presents and orders screens share: the way from the sidebar to a
 * screen, taps on lists, dialogs and menus, and the Places picker.
 */
public final class Steps {
    /**
     * A private constructor, so the class is never instantiated.
     */
    private Steps() {
    }

    /** Opens the gifts home from the sidebar, the catalogue of the kind, and the event's page. */
    public static PresentFullFragment openEvent(MainActivity main, String kind, String name) throws Exception {
        PresentsFragment home = Users.openSidebar(main, "Подарки", PresentsFragment.class);
        // Goes through tap, not a click on the text itself, because the kind's label may sit
        // inside the view that listens.
        tap(home.getView(), kind);
        CatalogPresentsFragment catalogue = Users.top(main, CatalogPresentsFragment.class);
        // Goes through the list's item click path, as a user's tap on a row would.
        tapRow((AdapterView<?>) catalogue.getView().findViewById(R.id.lv_presents), name);
        PresentFullFragment event = Users.top(main, PresentFullFragment.class);
        // Waits until the page shows the event's name, so the page that is returned has loaded.
        Users.withText(event.getView(), name);
        return event;
    }

    /** Opens the event's page and goes on to its extra gifts. */
    public static AdditionsFragment proceed(MainActivity main, String kind, String name) throws Exception {
        Users.click(openEvent(main, kind, name).getView(), R.id.b_proceed);
        return Users.top(main, AdditionsFragment.class);
    }

    /** Opens the extra gifts of the category from the extra gifts screen. */
    public static AdditionalGiftsFragment category(MainActivity main, AdditionsFragment additions, String name) throws Exception {
        // Climbs from the shown name through its parents until one contains fl_three_dots. This
        // relies on some ancestor of the name holding that view.
        View row = Users.withText(additions.getView(), name);
        while (row.findViewById(R.id.fl_three_dots) == null)
            row = (View) row.getParent();
        row.findViewById(R.id.fl_three_dots).performClick();
        return Users.top(main, AdditionalGiftsFragment.class);
    }

    /** Opens the extra gifts of the event, its basket from the head, and the order form. */
    public static PresentOrderFragment orderForm(MainActivity main, String kind, String name) throws Exception {
        proceed(main, kind, name);
        // The basket button sits in the activity's head, not in the fragment.
        main.findViewById(R.id.btn_basket).performClick();
        // The basket's order button opens the order form.
        Users.top(main, BasketFragment.class).binding.btnOrder.performClick();
        return Users.top(main, PresentOrderFragment.class);
    }

    /**
     * Plays the Places picker that the activity started: its stand-in's form is filled in and
     * its result handed back to the activity.
     */
    public static void pickPlace(Activity activity, String name, String address) {
        // The activity must have just started the picker for a result, because this takes the next
        // such request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Builds the picker with the request's intent; setup takes it through create, start and
        // resume.
        Activity picker = Robolectric.buildActivity(PlacePickerActivity.class, request.intent).setup().get();
        View form = picker.findViewById(android.R.id.content);
        // The four values fill the first four children of the content's first view group, in this
        // order.
        String[] values = {name, address, "59.93", "30.33"};
        for (int i = 0; i < values.length; i++)
            ((EditText) ((ViewGroup) ((ViewGroup) form).getChildAt(0)).getChildAt(i)).setText(values[i]);
        Users.find(form, Button.class).performClick();
        // The picker's result code and result intent are handed to the calling activity, which
        // receives them as its activity result.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs the work that handling the result posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date (days from today) in the date dialog that the view opens. */
    public static void date(View view, int days) {
        // The day is computed before the click. Calendar.add rolls months and years, so 30 Jan
        // plus 3 gives 2 Feb. Calendar's zero-based month is the same index that updateDate takes.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        view.performClick();
        inDialog(DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        confirm();
    }

    /** Sets the time in the time dialog that the view opens. */
    public static void time(View view, int hour, int minute) {
        // The click opens the time dialog, which is then the latest one.
        view.performClick();
        TimePicker picker = inDialog(TimePicker.class);
        // Hours are set in 24-hour form, so (0, 30) means half past midnight.
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        confirm();
    }

    /** Waits until a view shown under root shows this text. */
    public static void shown(View root, String text) throws Exception {
        // Passes once some view under root shows exactly this text.
        Launcher.await("\"" + text + "\" shown", () -> Launcher.shownTexts(root).contains(text));
    }

    /** Lets the app run for a while, as the user waits. */
    public static void idle(long millis) throws Exception {
        // The end is fixed once. The wait passes when the wall clock reaches it.
        long end = System.currentTimeMillis() + millis;
        Launcher.await("a wait", () -> System.currentTimeMillis() >= end);
    }

    /** The view of this class in the dialog now shown. */
    public static <T extends View> T inDialog(Class<T> type) {
        // Searches only the latest dialog's window, so an older dialog that is still open is never
        // searched.
        return Users.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    /** Taps the positive button of the alert dialog now shown. */
    public static void confirm() {
        // Handles the support library AlertDialog as well as the platform one. Any other kind of
        // dialog fails the cast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Runs what the positive button's handler posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for an alert dialog showing this message, and returns it. */
    public static Dialog alert(final String message) throws Exception {
        // The null and showing checks come first, so the search does not fail while no dialog has
        // opened yet and does not match a dismissed one.
        Launcher.await("an alert \"" + message + "\"", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && Launcher.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the item with this title from the popup menu now shown. */
    public static void pick(String title) {
        // Only the latest popup is searched, and titles must match exactly.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                // Calls the menu's listener directly for the first match and returns. The looper
                // is not idled afterwards.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                return;
            }
        }
        // Fails the test when no item has this title.
        throw new AssertionError("No menu item " + title);
    }

    /**
     * Taps the view showing this text under root (or the row around it that listens), once it is
     * shown and has its listener.
     */
    public static void tap(View root, String text) throws Exception {
        // A one-element array lets the wait replace the text view with the ancestor that listens.
        View[] view = {Users.withText(root, text)};
        Launcher.await("a listener on \"" + text + "\"", () -> {
            // Walks from the text view up to, and including, root, and takes the first view with
            // click listeners. The walk repeats because listeners may be attached after the text
            // shows.
            for (View v = view[0]; v != null && v != root.getParent(); v = (View) v.getParent()) {
                if (v.hasOnClickListeners()) {
                    view[0] = v;
                    return true;
                }
            }
            return false;
        });
        view[0].performClick();
        // Runs what the click posts before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list that shows this text, once it is shown. */
    public static void tapRow(AdapterView<?> list, String text) throws Exception {
        View row = Users.withText(list, text);
        // Climbs to the list's direct child, because that is the row getPositionForView and
        // performItemClick work on.
        while (row.getParent() != list)
            row = (View) row.getParent();
        // The row id is passed as 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

}
