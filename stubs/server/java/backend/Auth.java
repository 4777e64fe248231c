/*
 * Part of the backend stand-in (see Backend): sign-up with a code sent by SMS or e-mail, sign-in
 * (by e-mail or phone and password, or by a Facebook token, taken as given), sign-out, password
 * reset and change, a new e-mail or phone confirmed by a code, and social network accounts
 * (sign-in and linking through the network's callback).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

final class Auth {

    /** The social networks that a user can sign in with or link (UserObject's fields). */
    static final String[] PROVIDERS = {"twitter", "facebook", "vkontakte", "odnoklassniki", "instagram"};
    private static final String[] PRIVACY = {"profilePosition", "messages", "calls", "posts", "friends",
            "presents", "profile", "events", "invites", "position", "searchable"};

    private final Backend backend;

    Auth(final Backend backend) {
        this.backend = backend;
        backend.route("POST", "/auth/signup", this::signUp);
        backend.route("GET", "/auth/signup/confirm", r -> {
            JsonObject user = backend.users.get(r.required("userId"));
            if (user == null)
                throw new Backend.Failure(404, "No such user");
            String code = Backend.str(user, "_code");
            if (code == null || !code.equals(r.str("code")))
                throw Backend.Failure.invalid("code", "Wrong code");
            user.remove("_code");
            user.addProperty("active", true);
            r.signIn(user);
            return backend.view(user, user);
        });
        backend.route("POST", "/auth/signin", this::signIn);
        backend.route("GET", "/auth/logout", r -> {
            backend.sessions.remove(r.sid);
            return new JsonObject();
        });
        backend.route("GET", "/auth/facebook/token", r -> {
            r.required("token");
            String profileId = r.required("profileId");
            JsonObject user = backend.userBy("_facebookId", profileId);
            if (user == null) {
                user = newUser(null, false);
                user.addProperty("_facebookId", profileId);
                user.addProperty("active", true);
                user.add("facebook", Backend.object("configured", true));
            }
            r.signIn(user);
            return backend.view(user, user);
        });
        // A social network's sign-in page ends at this address; the stand-in plays the network,
        // whose code names the account there. Signed in, the account is linked to the user;
        // else it signs in the user linked to it, made anew for an account not seen before.
        backend.route("GET", "/auth/{provider}/callback", r -> {
            String provider = r.str("provider");
            if (!Arrays.asList(PROVIDERS).contains(provider))
                throw new Backend.Failure(404, "No such network");
            String account = r.required("code");
            JsonObject me = r.sid != null && backend.sessions.containsKey(r.sid) ? r.me() : null;
            JsonObject linked = backend.userBy("_" + provider + "Id", account);
            if (me != null && linked != null && linked != me)
                throw Backend.Failure.invalid("code", "The account is linked to another user");
            JsonObject user = me != null ? me : linked;
            if (user == null) {
                user = newUser(null, false);
                user.addProperty("active", true);
            }
            user.addProperty("_" + provider + "Id", account);
            user.add(provider, Backend.object("configured", true));
            if (me == null)
                r.signIn(user);
            return backend.view(user, user);
        });
        backend.route("POST", "/auth/password-reset", r -> {
            String field = r.str("email") != null ? "email" : "phone";
            JsonObject user = backend.userBy(field, r.required(field));
            if (user == null)
                throw Backend.Failure.invalid(field, "No such user");
            String password = backend.secret().substring(0, 8);
            user.addProperty("_password", password);
            user.addProperty("hasPassword", true);
            user.addProperty("isPasswordTemporary", true);
            backend.send(r.str(field), "Your new password:", password);
            return new JsonObject();
        });
        backend.route("POST", "/auth/password", r -> {
            JsonObject me = r.me();
            String current = Backend.str(me, "_password");
            if (current != null && !current.equals(r.str("currentPassword")))
                throw Backend.Failure.invalid("currentPassword", "Wrong password");
            me.addProperty("_password", r.required("password"));
            me.addProperty("hasPassword", true);
            me.addProperty("isPasswordTemporary", false);
            return new JsonObject();
        });
        backend.route("POST", "/auth/email", r -> change(r, "email"));
        backend.route("POST", "/auth/phone", r -> change(r, "phone"));
        backend.route("GET", "/auth/{path}/confirm", r -> {
            String field = r.str("path");
            JsonObject user = backend.users.get(r.required("userId"));
            JsonObject pending = user == null || !user.has("_new_" + field) ? null : user.getAsJsonObject("_new_" + field);
            if (pending == null || !Backend.str(pending, "code").equals(r.str("code")))
                throw Backend.Failure.invalid("code", "Wrong code");
            user.remove("_new_" + field);
            user.add(field, pending.get("value"));
            return new JsonObject();
        });
    }

    private Object signUp(Request r) throws Backend.Failure {
        String name = r.required("name");
        String field = r.str("email") != null ? "email" : "phone";
        String login = r.required(field);
        check(field, login);
        String password = r.required("password");
        JsonObject user = newUser(name, true);
        user.addProperty(field, login);
        user.addProperty("_password", password);
        user.addProperty("_code", backend.code());
        backend.send(login, "Your confirmation code:", Backend.str(user, "_code"));
        return backend.view(user, user);
    }

    /** An unconfirmed user gets their code again and themselves with active false, unsigned. */
    private Object signIn(Request r) throws Backend.Failure {
        String field = r.str("email") != null ? "email" : "phone";
        JsonObject user = backend.userBy(field, r.required(field));
        if (user == null)
            throw Backend.Failure.invalid(field, "No such user");
        if (!r.required("password").equals(Backend.str(user, "_password")))
            throw Backend.Failure.invalid("password", "Wrong password");
        if (user.get("active").getAsBoolean())
            r.signIn(user);
        else
            backend.send(r.str(field), "Your confirmation code:", Backend.str(user, "_code"));
        return backend.view(user, user);
    }

    /** A new e-mail or phone waits for the code sent to it (GET /auth/{email|phone}/confirm). */
    private Object change(Request r, String field) throws Backend.Failure {
        JsonObject me = r.me();
        String value = r.required(field);
        check(field, value);
        String code = backend.code();
        me.add("_new_" + field, Backend.object("value", value, "code", code));
        backend.send(value, "Your confirmation code:", code);
        return new JsonObject();
    }

    private void check(String field, String value) throws Backend.Failure {
        if (field.equals("email") ? !value.contains("@") : !value.matches("\\+[0-9() -]{5,}"))
            throw Backend.Failure.invalid(field, field.equals("email") ? "Not an e-mail address" : "Not a phone number");
        if (backend.userBy(field, value) != null)
            throw Backend.Failure.invalid(field, "Already taken");
    }

    private JsonObject newUser(String name, boolean hasPassword) {
        JsonObject privacy = new JsonObject();
        for (String setting : PRIVACY) {
            privacy.addProperty(setting, "all");
            privacy.add(setting + "Allow", new JsonArray());
        }
        JsonObject profile = new JsonObject();
        if (name != null)
            profile.addProperty("name", name);
        JsonObject user = Backend.object("id", backend.newId(), "name", name, "avatar", null, "active", false,
                "hasPassword", hasPassword, "isPasswordTemporary", false, "profile", profile,
                "interests", new JsonArray(), "privacy", privacy, "last", Backend.now());
        backend.users.put(Backend.str(user, "id"), user);
        return user;
    }
}
