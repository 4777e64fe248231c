package pro.zenroto.lifestory.android.screen.profile;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.Question;
import pro.zenroto.lifestory.android.network.ServerApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the own profile: questionnaire, interests, family state, photos, quiz answers. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void questionnaireInterestsAndFamilyStateAreSaved() throws Exception {
        Users.signUp(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob");
        JsonObject male = new JsonObject();
        male.addProperty("gender", "male");
        bob.json("POST", "me", male);
        Users.graph(ServerApi.class).follow(bob.id).toBlocking().first();
        MainActivity main = (MainActivity) Launcher.launch();
        EditProfileFragment edit = open(main);

        Profiles.tap(edit.getView().findViewById(R.id.i_edit_profile_relation_type));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(7));
        Profiles.tap(edit.getView().findViewById(R.id.i_edit_profile_relation));
        ListView friends = (ListView) Users.top(main, SelectUserFragment.class).getView().findViewById(R.id.lv_select_user);
        View bobRow = Users.withText(friends, "Bob");
        friends.performItemClick(bobRow, 0, 0);
        edit = Users.top(main, EditProfileFragment.class);
        Users.withText(edit.getView(), "Bob");

        Profiles.tap(field(edit, "Город"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText("Каз");
        View city = Users.withText(dialog.getWindow().getDecorView(), "Казань, Татарстан");
        ((ListView) city.getParent()).performItemClick(city, 0, 0);
        Profiles.tap(field(edit, "Пол"));
        Profiles.tap(Users.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Женский"));
        Profiles.tap(field(edit, "Дата рождения"));
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) find(date.getWindow().getDecorView(), DatePicker.class)).updateDate(1990, 2, 25);
        Profiles.tap(date.getButton(AlertDialog.BUTTON_POSITIVE));
        EditText interest = (EditText) edit.getView().findViewById(R.id.addInterest);
        interest.setText("Музыка");
        interest.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Profiles.tap(Users.withText(main.getWindow().getDecorView(), "Сохранить"));

        NewProfileFragment profile = Users.top(main, NewProfileFragment.class);
        Users.withText(profile.getView(), "Овен");
        Users.withText(profile.getView(), "Казань");
        JsonObject ann = bob.call("GET", "user/" + Users.me().id).getAsJsonObject();
        JsonObject answers = ann.getAsJsonObject("profile");
        assertEquals("female aries", answers.get("gender").getAsString() + " " + answers.get("zodiac").getAsString());
        assertTrue(answers.get("birthDate").getAsString().startsWith("1990-03-25"));
        assertEquals("c3", ann.getAsJsonObject("city").get("id").getAsString());
        assertEquals("[\"Музыка\"]", ann.get("interests").toString());
        JsonObject request = bob.call("GET", "me/requests").getAsJsonArray().get(1).getAsJsonObject();
        assertEquals("married", request.get("typeRelation").getAsString());
    }

    @Test
    public void answeredQuizQuestionsAreKeptAndListed() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        EditProfileFragment edit = open(main);
        Profiles.tap(Users.withText(edit.getView(), "Ответить на вопросы"));
        ViewPager pages = (ViewPager) Users.top(main, QuestionsFragment.class).getView().findViewById(R.id.vp_questions);
        String[] answers = {"В путешествии", "Море", "Кошки"};
        for (int i = 0; i < answers.length; i++) {
            final int page = i;
            Launcher.await("page " + i, () -> pages.getCurrentItem() == page);
            Profiles.tap(Users.withText(pages, answers[i]));
        }

        edit = Users.top(main, EditProfileFragment.class);
        Users.withText(edit.getView(), "Вопросы 3 / 3");
        Users.withText(edit.getView(), "Кошки или собаки?");
        ArrayList<Question> held = Users.graph(ServerApi.class).getQuestions().toBlocking().first();
        assertTrue(held.get(0).answers.get(2).selected && held.get(1).answers.get(1).selected && held.get(2).answers.get(0).selected);
        assertFalse(held.get(0).answers.get(0).selected);
    }

    private static EditProfileFragment open(MainActivity main) throws Exception {
        NewProfileFragment own = Users.top(main, NewProfileFragment.class);
        Users.withText(own.getView(), Users.me().name);
        ((Toolbar) own.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.edit, 0);
        EditProfileFragment edit = Users.top(main, EditProfileFragment.class);
        Users.withText(edit.getView(), "Город");
        return edit;
    }

    /** The questionnaire field with this title. */
    private static View field(EditProfileFragment edit, String title) throws Exception {
        View view = Users.withText(edit.getView(), title);
        while (!(view instanceof pro.zenroto.lifestory.android.view.QuestionnaireView))
            view = (View) view.getParent();
        return view;
    }

    private static View find(View root, Class<?> type) {
        if (type.isInstance(root))
            return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
