/*
 * Part of the backend stand-in (see Backend): reminders for the sidebar (the app's RemindersResult),
 * holidays from the catalogue (data.json "holidays": name, date MM-dd, description, image) and the
 * birthdays of the users that the user follows (their profile's birthDate, yyyy-MM-dd), each as
 * today's and coming ones: the two nearest holidays, the birthdays of the next week.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Reminders {

    private static final int COMING_HOLIDAYS = 2, BIRTHDAY_DAYS = 7;

    Reminders(final Backend backend) {
        backend.route("GET", "/reminders", r -> {
            JsonObject me = r.me();
            LocalDate today = LocalDate.now();
            List<JsonObject> holidays = new ArrayList<>();
            for (JsonElement holiday : backend.data("holidays"))
                holidays.add(Backend.object("name", Backend.str(holiday.getAsJsonObject(), "name"),
                        "description", Backend.str(holiday.getAsJsonObject(), "description"),
                        "image", holiday.getAsJsonObject().get("image"),
                        "_in", daysTo(today, MonthDay.parse("--" + Backend.str(holiday.getAsJsonObject(), "date")))));
            List<JsonObject> birthdays = new ArrayList<>();
            for (String id : backend.social.following(Backend.str(me, "id"))) {
                JsonObject friend = backend.users.get(id);
                String birthDate = friend == null ? null : Backend.str(friend.getAsJsonObject("profile"), "birthDate");
                if (birthDate == null || !friend.get("active").getAsBoolean())
                    continue;
                MonthDay day = MonthDay.from(LocalDate.parse(birthDate));
                long in = daysTo(today, day);
                if (in <= BIRTHDAY_DAYS)
                    birthdays.add(Backend.object("name", Backend.str(friend, "name"), "description", in == 0 ? "День рождения сегодня"
                            : "День рождения " + day.format(DateTimeFormatter.ofPattern("dd.MM")), "image", friend.get("avatar"), "_in", in));
            }
            return Backend.object("holidays", split(holidays, COMING_HOLIDAYS), "birthdays", split(birthdays, Integer.MAX_VALUE));
        });
    }

    /** Days from today to the day's next date (0: today). */
    private static long daysTo(LocalDate today, MonthDay day) {
        LocalDate next = day.atYear(today.getYear());
        if (next.isBefore(today))
            next = day.atYear(today.getYear() + 1);
        return ChronoUnit.DAYS.between(today, next);
    }

    /** Today's reminders, and the nearest of the coming ones, nearest first. */
    private static JsonObject split(List<JsonObject> reminders, int coming) {
        reminders.sort(Comparator.comparingLong(reminder -> reminder.get("_in").getAsLong()));
        JsonArray today = new JsonArray(), next = new JsonArray();
        for (JsonObject reminder : reminders) {
            boolean isToday = reminder.remove("_in").getAsLong() == 0;
            if (isToday)
                today.add(reminder);
            else if (next.size() < coming)
                next.add(reminder);
        }
        return Backend.object("today", today, "coming", next);
    }
}
