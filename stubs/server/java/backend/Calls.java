/*
 * Part of the backend stand-in (see Backend): audio call signalling. Each socket method is relayed
 * to the other user as the notification that the app listens for, saying who it is from; a call
 * reaches the callee as incomingCall. A call that the caller ends unanswered (hangup missed), or
 * to a callee who is offline, is a missed call: a missedCall news item for the callee; the
 * offline callee's caller is told at once that nobody answers (a hangup with their own id).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class Calls {

    /** The connection id of the call between two users, by "caller:callee". */
    private final Map<String, String> calls = new HashMap<>();
    private final Backend backend;

    Calls(final Backend backend) {
        this.backend = backend;
        backend.method("call", r -> {
            JsonObject me = r.me();
            String callee = Backend.str(backend.user(r.str("userId")), "id");
            String callId = backend.newId();
            if (!backend.socket.online(callee)) {
                missed(me, callee);
                backend.socket.notify(Backend.str(me, "id"), "hangup", Backend.object("userId", Backend.str(me, "id"), "connectionId", null));
                return Backend.object("callId", callId, "connectionId", null);
            }
            String connectionId = r.str("connectionId") != null ? r.str("connectionId") : backend.newId();
            calls.put(Backend.str(me, "id") + ":" + callee, connectionId);
            backend.socket.notify(callee, "incomingCall", Backend.object("user", backend.tiny(me), "callId", callId, "connectionId", connectionId));
            return Backend.object("callId", callId, "connectionId", connectionId);
        });
        backend.method("acceptCall", r -> relay(r, "userId", "acceptCall", connection(r)));
        backend.method("hangup", r -> {
            Object answer = relay(r, "userId", "hangup", connection(r));
            String me = Backend.str(r.me(), "id");
            if ("true".equals(r.str("missed")) && calls.containsKey(me + ":" + r.str("userId")))
                missed(r.me(), r.str("userId"));
            calls.remove(me + ":" + r.str("userId"));
            calls.remove(r.str("userId") + ":" + me);
            return answer;
        });
        backend.method("iceCandidate", r -> relay(r, "user", "iceCandidate",
                Backend.object("sdpMid", r.required("sdpMid"), "sdpIndex", Integer.parseInt(r.required("sdpIndex")), "sdp", r.required("sdp"))));
        backend.method("sdpOffer", r -> relay(r, "user", "sdpOffer", Backend.object("sdp", r.required("sdp"))));
        backend.method("sdpAnswer", r -> relay(r, "user", "sdpAnswer", Backend.object("sdp", r.required("sdp"))));
    }

    private void missed(JsonObject caller, String callee) {
        backend.news(callee, "missedCall", caller, Backend.str(caller, "name"), "Missed call", null);
    }

    /** userId (the sender) and the connection id of the call between the two. */
    private JsonObject connection(Request r) throws Backend.Failure {
        String me = Backend.str(r.me(), "id");
        String other = r.str("userId");
        String connectionId = calls.containsKey(other + ":" + me) ? calls.get(other + ":" + me) : calls.get(me + ":" + other);
        return Backend.object("userId", me, "connectionId", connectionId);
    }

    /** Sends the params to the user named by the field, with who they are from. */
    private Object relay(Request r, String field, String method, JsonObject params) throws Backend.Failure {
        JsonObject me = r.me();
        String to = Backend.str(backend.user(r.str(field)), "id");
        if (!params.has("userId"))
            params.addProperty("user", Backend.str(me, "id"));
        backend.socket.notify(to, method, params);
        return new JsonObject();
    }
}
