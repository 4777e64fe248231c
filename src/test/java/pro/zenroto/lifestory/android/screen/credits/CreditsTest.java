/*
 * Walks one user through every way to earn credits, checking the balance after each. Sharing the
 * invitation only starts a send intent. Following a user found on the map moves the balance from 0
 * to 5. Filling the questionnaire takes it to 55, and answering three questions to 85. The test
 * then reopens the screen to find each credited action in its history. The open helper waits for
 * the balance label to show the expected number, which also proves the screen has reloaded.
 */
package pro.zenroto.lifestory.android.screen.credits;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.screen.Steps;
import pro.zenroto.lifestory.android.screen.news.NewsFragment;
import pro.zenroto.lifestory.android.screen.profile.EditProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.QuestionsFragment;
import pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment;
import pro.zenroto.lifestory.android.view.QuestionnaireView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The credits screen from the sidebar: the balance, each way to earn (the invitation shared, a
 * user added, the questionnaire filled, the questions answered) and the history of what the
 * stand-in credited.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void eachWayToEarnIsCreditedAndListedInTheHistory() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        Peer bob = Peer.signUp(server, "Bob");
        Users.openSidebar(main, "Баллы", CreditsFragment.class);
        // The balance starts at 0 for a new user.
        View credits = open(main, "0");
        credits.findViewById(R.id.ll_invite_from_social).performClick();
        // Sharing the invitation starts a send intent whose text carries the user's id as the
        // invitation code. The balance is not checked again before the next step.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Присоединяйся ко мне в LifeStory! Мой код приглашения: " + Users.me().id, share.getStringExtra(Intent.EXTRA_TEXT));

        credits.findViewById(R.id.ll_add_users).performClick();
        Users.row(Users.top(main, UsersOnMapFragment.class).getView(), "Bob").performClick();
        View follow = Users.withText(Steps.shown(main, NewProfileFragment.class).getView(), "Добавить в друзья");
        // The follow button's listener is bound only after the profile loads, so a click before
        // that would do nothing.
        Launcher.await("the follow button", follow::hasOnClickListeners);
        follow.performClick();
        // The server's follower list for the followed user is read until it contains the app
        // user's id.
        Launcher.await("the follow", () -> bob.call("GET", "user/" + bob.id + "/followers").toString().contains(Users.me().id));
        Users.back(main);
        Steps.shown(main, UsersOnMapFragment.class);
        // Going back twice, from the profile to the map and then to the credits, returns to the
        // credits screen, which must now show 5.
        Users.back(main);
        credits = open(main, "5");

        credits.findViewById(R.id.ll_fill_questionnaire).performClick();
        View questionnaire = Users.withText(Steps.shown(main, EditProfileFragment.class).getView(), "Пол");
        // The label found by its text sits inside the questionnaire, so the loop climbs to the
        // QuestionnaireView that opens the choice dialog.
        while (!(questionnaire instanceof QuestionnaireView))
            questionnaire = (View) questionnaire.getParent();
        questionnaire.performClick();
        Users.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Женский").performClick();
        // Saving the edited questionnaire credits it. The balance rises from 5 to 55.
        Users.withText(main.getWindow().getDecorView(), "Сохранить").performClick();
        credits = open(main, "55");

        credits.findViewById(R.id.ll_answer_questions).performClick();
        ViewPager pages = (ViewPager) Users.top(main, QuestionsFragment.class).getView().findViewById(R.id.vp_questions);
        String[] answers = {"В путешествии", "Море", "Кошки"};
        for (int i = 0; i < answers.length; i++) {
            final int page = i;
            // The pager moves to the next question after each answer, so each page is awaited
            // before its answer is tapped.
            Launcher.await("the question " + i, () -> pages.getCurrentItem() == page);
            Users.withText(pages, answers[i]).performClick();
        }
        // Three answers raise the balance from 55 to 85, 30 in all.
        open(main, "85");

        Users.openSidebar(main, "Лента", NewsFragment.class);
        // Leaving for the news and coming back makes the credits screen load afresh, including its
        // history.
        Users.openSidebar(main, "Баллы", CreditsFragment.class);
        credits = Steps.shown(main, CreditsFragment.class).getView();
        Users.withText(credits, "История").performClick();
        for (String earned : new String[]{"Добавлен друг", "Заполнена анкета", "Ответ на вопрос"})
            Users.withText(credits, earned);
    }

    /** The credits screen on top, once it shows this balance. */
    private static View open(MainActivity main, String balance) throws Exception {
        View credits = Steps.shown(main, CreditsFragment.class).getView();
        Launcher.await("the balance " + balance, () -> Launcher.shownTexts(credits.findViewById(R.id.tv_credits)).contains(balance));
        return credits;
    }
}
