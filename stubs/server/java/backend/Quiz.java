/*
 * Part of the backend stand-in (see Backend): the compatibility quiz. Its questions and answers
 * are the catalogue's "quiz" (data.json); each user's answers (question id to answer id) are kept
 * under their "_quiz", and the app's Question marks the one chosen as selected.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Quiz {

    Quiz(final Backend backend) {
        backend.route("GET", "/me/quiz", r -> {
            JsonObject answered = answers(r.me());
            List<JsonObject> questions = new ArrayList<>();
            for (JsonElement known : backend.data("quiz")) {
                JsonObject question = Backend.copy(known.getAsJsonObject());
                String chosen = Backend.str(answered, Backend.str(question, "id"));
                for (JsonElement answer : question.getAsJsonArray("answers"))
                    answer.getAsJsonObject().addProperty("selected", Backend.str(answer.getAsJsonObject(), "id").equals(chosen));
                questions.add(question);
            }
            return questions;
        });
        backend.route("POST", "/me/quiz", r -> {
            JsonObject me = r.me();
            String answerId = r.required("answerId");
            for (JsonElement question : backend.data("quiz")) {
                for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("answers")) {
                    if (answerId.equals(Backend.str(answer.getAsJsonObject(), "id"))) {
                        answers(me).addProperty(Backend.str(question.getAsJsonObject(), "id"), answerId);
                        backend.earnings.earn(Backend.str(me, "id"), "quiz", Backend.str(question.getAsJsonObject(), "id"));
                        return new JsonObject();
                    }
                }
            }
            throw Backend.Failure.invalid("answerId", "No such answer");
        });
    }

    private static JsonObject answers(JsonObject user) {
        if (!user.has("_quiz"))
            user.add("_quiz", new JsonObject());
        return user.getAsJsonObject("_quiz");
    }
}
