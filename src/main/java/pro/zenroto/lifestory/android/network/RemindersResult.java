/*
 * Groups holiday and birthday reminders, each split into coming and today lists and reachable only
 * through getters.
 */
package pro.zenroto.lifestory.android.network;

import java.util.List;

public class RemindersResult {

    private ReminderInnerObject holidays;
    private ReminderInnerObject birthdays;

    public ReminderInnerObject getHolidays() {
        return holidays;
    }

    public ReminderInnerObject getBirthdays() {
        return birthdays;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing
     * RemindersResult.
     */
    public class ReminderInnerObject {
        private List<ShortHolidayObject> coming;
        private List<ShortHolidayObject> today;

        public List<ShortHolidayObject> getComing() {
            return coming;
        }

        public List<ShortHolidayObject> getToday() {
            return today;
        }
    }
}
