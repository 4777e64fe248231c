/*
 * Checks that each search filter criterion removes the users who fail it and that reset brings
 * them back. Seven users are made through their own server calls: Wanda meets every criterion, and
 * each of the others differs from her in exactly one field, so each criterion is shown to act
 * alone. The filter screen is opened from the search's floating button, set through its binding
 * and dialogs, and applied by going back.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonParser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.databinding.ScreenSearchFilterBinding;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.Steps;

/**
 * The search filter from the search's list button: gender, city, age, distance, compatibility and
 * online narrow what the search finds; reset widens it again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void eachCriterionNarrowsTheSearchAndResetWidensIt() throws Exception {
        Users.signUp(server, "Pavel");
        ServerApi api = Users.graph(ServerApi.class);
        // The searcher's quiz answer and position are what compatibility and distance are measured
        // against.
        api.answer("q2a2").toBlocking().first();
        api.setPosition(55.75, 37.61, "Дом", "", false).toBlocking().first();
        MainActivity main = (MainActivity) Launcher.launch();
        // Latitude 55.76 lies about one kilometre from the searcher's 55.75 at the same longitude.
        user("Wanda", "female", "1995", "c1", "55.76", "q2a2", true);
        user("Xena", "female", "1970", "c1", "55.76", "q2a2", true);
        user("Yuri", "male", "1995", "c1", "55.76", "q2a2", true);
        user("Zoe", "female", "1995", "c3", "55.76", "q2a2", true);
        // Latitude 59.93 puts Vika several hundred kilometres away, outside the distance picked
        // below.
        user("Vika", "female", "1995", "c1", "59.93", "q2a2", true);
        // A different quiz answer from the searcher's, the one field the compatibility range
        // removes.
        user("Uma", "female", "1995", "c1", "55.76", "q2a1", true);
        user("Tina", "female", "1995", "c1", "55.76", "q2a2", false);
        View search = Users.openSidebar(main, "Поиск", UsersOnMapFragment.class).getView();
        // Zoe is listed while no filter applies, proving the unfiltered results are loaded before
        // filtering starts.
        Users.withText(search, "Zoe");

        main.findViewById(R.id.b_floating).performClick();
        ScreenSearchFilterBinding filter = DataBindingUtil.getBinding(Steps.shown(main, SearchFilterFragment.class).getView());
        filter.genderW.performClick();
        filter.panelCity.performClick();
        View cityDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Users.find(cityDialog, EditText.class).setText("Моск");
        ListView cities = Users.find(cityDialog, ListView.class);
        // The city list fills from the typed text asynchronously; waiting for the single match
        // keeps the click from landing on an empty list.
        Launcher.await("Moscow", () -> cities.getAdapter().getCount() == 1 && "Москва, Москва".equals(cities.getAdapter().getItem(0)));
        // Item 0 is the match just awaited; the list picks it without a row view.
        cities.performItemClick(null, 0, 0);
        pick(filter.panelAge, 25, 35);
        pick(filter.panelDistance, 10);
        pick(filter.panelCompatibility, 50, 100);
        filter.swIsOnline.setChecked(true);
        Users.back(main);
        // Each user the filter removes is awaited together with Wanda, who must stay.
        for (String other : new String[]{"Xena", "Yuri", "Zoe", "Vika", "Uma", "Tina"})
            Steps.awaitShown(main, "Wanda", other);

        main.findViewById(R.id.b_floating).performClick();
        Steps.shown(main, SearchFilterFragment.class);
        // Reset clears every criterion, so after going back Zoe, removed only by city, is shown
        // again.
        Users.withText(main.findViewById(R.id.tv_head_right), "Сбросить").performClick();
        Users.back(main);
        Steps.awaitShown(main, "Zoe", null);
    }

    /**
     * A user of this gender, year of birth and city (the stand-in's id), at this latitude (the
     * longitude is the searcher's), with this answer to the quiz, online or not.
     */
    private static void user(String name, String gender, String born, String cityId, String latitude, String answer, boolean online) throws Exception {
        Peer peer = Peer.signUp(server, name);
        peer.json("POST", "me", new JsonParser().parse("{\"gender\": \"" + gender + "\", \"birthDate\": \"" + born
                + "-05-01T00:00:00.000Z\", \"cityId\": \"" + cityId + "\"}"));
        // Every user gets the searcher's longitude, so distance depends on latitude alone.
        peer.call("POST", "me/position", "latitude", latitude, "longitude", "37.61");
        peer.call("POST", "me/quiz", "answerId", answer);
        if (online)
            peer.connect();
    }

    /** Taps the panel, turns its number dialog's pickers to these values and confirms. */
    private static void pick(View panel, int... values) {
        panel.performClick();
        List<NumberPicker> pickers = Steps.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // Values go to the pickers in the order Steps.all finds them: the age dialog's first
        // picker gets 25 and its second 35; pickers past the given values keep their own.
        for (int i = 0; i < values.length; i++)
            pickers.get(i).setValue(values[i]);
        Users.answerDialog(DialogInterface.BUTTON_POSITIVE);
    }
}
