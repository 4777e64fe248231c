/*
 * Part of the backend stand-in (see Backend): the ways to earn credits that the credits screen
 * offers, credited into the ledger (Backend.credit) when the stand-in sees them done: the
 * questionnaire filled in (Profiles' POST /me with an answer besides the name), a quiz question
 * answered (Quiz), a user added (Social's follow). The catalogue's "earnings" give each way's
 * amount and the title that the history shows; each is credited once a question or a user.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class Earnings {

    private final Backend backend;
    /** By user: the ways and keys already credited ("users:" + the id of the user added, ...). */
    private final Map<String, Set<String>> earned = new HashMap<>();

    Earnings(Backend backend) {
        this.backend = backend;
    }

    /** Credits the way's amount to the user, unless this way and key earned it before. */
    void earn(String userId, String way, String key) {
        if (!earned.containsKey(userId))
            earned.put(userId, new HashSet<String>());
        if (!earned.get(userId).add(way + ":" + key))
            return;
        for (JsonElement known : backend.data("earnings")) {
            JsonObject earning = known.getAsJsonObject();
            if (way.equals(Backend.str(earning, "id")))
                backend.credit(userId, earning.get("amount").getAsInt(), Backend.str(earning, "title"));
        }
    }

    /** The questionnaire earns once it holds an answer besides the name. */
    void questionnaire(JsonObject user) {
        for (Map.Entry<String, JsonElement> answer : user.getAsJsonObject("profile").entrySet()) {
            if (!answer.getKey().equals("name"))
                earn(Backend.str(user, "id"), "questionnaire", "");
        }
    }
}
