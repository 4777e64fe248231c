package pro.zenroto.lifestory.android.screen.events;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import pro.zenroto.lifestory.android.Launcher;
import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.network.ServerApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A film or city event (E3): its pictures, likes, date and who goes, and "I'll go". */
@RunWith(RobolectricTestRunner.class)
public class FilmTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void theFilmShowsItsPicturesLikesDateAndWhoGoesAndTheUserGoesToo() throws Exception {
        Peer bob = Peer.signUp(server, "Bob"), cid = Peer.signUp(server, "Cid");
        bob.call("POST", "rambler/event/f1/participant");
        cid.call("POST", "rambler/event/f1/participant");
        MainActivity main = Afisha.signInNearKazan(server, "Ann");
        Users.graph(ServerApi.class).follow(bob.id).toBlocking().first();
        FilmFragment film = Afisha.openFilm(main, "Кино", "Дюна: Часть вторая");
        View screen = film.getView();
        for (String text : new String[]{"Дюна: Часть вторая", "Фантастика", "166 мин", "Пол Атрейдес объединяется с фрименами.",
                new SimpleDateFormat("d MMMM yyyy").format(new Date())})
            Users.withText(screen, text);
        Users.withText(screen, "Хотят пойти: друзья — 1, другие — 1");
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vp_present_pict)).getAdapter().getCount());

        Users.withText(screen, "0").performClick();
        Users.withText(screen, "1");
        Users.withText(screen, "Хочу пойти").performClick();
        Users.withText(screen, "Хотят пойти: друзья — 1, другие — 2");
        JsonObject going = bob.call("GET", "rambler/event/f1/participant").getAsJsonObject();
        assertEquals(3, going.get("participantsCount").getAsInt());
        assertTrue(going.toString().contains(Users.me().id));
    }
}
