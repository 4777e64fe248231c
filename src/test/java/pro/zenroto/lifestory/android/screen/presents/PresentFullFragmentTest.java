package pro.zenroto.lifestory.android.screen.presents;

import android.support.v4.view.ViewPager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashMap;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.Users;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.ServerApi;

import static org.junit.Assert.assertEquals;

/** An event's page (F3): pictures, like, date and times, and going on to the extra gifts. */
@RunWith(RobolectricTestRunner.class)
public class PresentFullFragmentTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();

    @Test
    public void picturesLikeDateAndTimesThenProceed() throws Exception {
        MainActivity main = Users.signIn(server, "Ann");
        PresentFullFragment event = Steps.openEvent(main, "Свидания", "Ужин на крыше");
        Users.withText(event.getView(), "Стол на крыше, свечи и вид на весь город.");
        assertEquals(3, ((ViewPager) event.getView().findViewById(R.id.vp_present_pict)).getAdapter().getCount());

        Users.withText(event.getView(), "12").performClick();
        Users.withText(event.getView(), "13");
        assertEquals("Ужин на крыше", Users.graph(ServerApi.class).getEvents(ServerApi.EventType.like, new HashMap<String, String>())
                .toBlocking().first().get(0).name);

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        Users.click(event.getView(), R.id.rl_date);
        Steps.inDialog(DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Steps.confirm();
        Users.withText(event.getView(), BindingHelper.formatDateDMY(day.getTime()));
        setTime(event, R.id.rl_time_from, 18);
        setTime(event, R.id.rl_time_to, 21);
        Users.withText(event.getView(), "18:30");
        Users.withText(event.getView(), "21:30");

        Users.click(event.getView(), R.id.b_proceed);
        AdditionsFragment additions = Users.top(main, AdditionsFragment.class);
        assertEquals(BindingHelper.formatDateDMY(day.getTime()) + " 18:30",
                BindingHelper.formatDateDMY(additions.order.getStartDate()) + " " + BindingHelper.formatDateHM(additions.order.getStartDate()));
    }

    private static void setTime(PresentFullFragment event, int row, int hour) {
        Users.click(event.getView(), row);
        TimePicker picker = Steps.inDialog(TimePicker.class);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(30);
        Steps.confirm();
    }
}
