package pro.zenroto.lifestory.android.screen.profile;

import android.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile screen: the own and another user's, its header buttons, follow, block, complaint. */
@RunWith(RobolectricTestRunner.class)
public class NewProfileTest {
    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void ownAndOtherProfileShowStatsWallQuestionnaireAndLastVisit() throws Exception {
        Users.signUp(server, "Ann");
        Profiles.post("Первая запись");
        Map<String, Object> answers = new HashMap<>();
        answers.put("job", "Врач");
        Users.graph(ServerApi.class).editProfile(answers).toBlocking().first();
        Peer bob = Peer.signUp(server, "Bob");
        JsonObject post = new JsonObject();
        post.addProperty("text", "Запись Боба");
        bob.json("POST", "post", post);
        MainActivity main = (MainActivity) Launcher.launch();

        NewProfileFragment own = Users.top(main, NewProfileFragment.class);
        Users.withText(own.getView(), "Первая запись");
        Users.withText(own.getView(), "Врач");
        assertTrue(Launcher.shownTexts(own.getView()).containsAll(java.util.Arrays.asList("Ann", "Новая запись")));

        NewProfileFragment other = Profiles.openProfile(main, bob);
        Users.withText(other.getView(), "Запись Боба");
        List<String> texts = Launcher.shownTexts(other.getView());
        assertEquals("Bob", texts.get(0));
        assertTrue(texts.get(1), texts.get(1).startsWith("Был(а) в сети "));
        assertTrue(texts.contains("Пригласить"));
    }
}
