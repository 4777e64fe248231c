/*
 * Plays the remote party of a call from a test's side. Requests go through the peer's socket, and
 * the app's own RTCSessionsFactory creates the sessions. A daemon thread polls the peer's
 * notifications until hangup: acceptCall makes it the caller and sends an offer, an offer gets an
 * answer, an answer completes its side, and ICE candidates are applied only once a description is
 * set. Test-thread calls (call, accept, hangup) and the polling thread share the session and
 * flags, hence volatile.
 */
package pro.zenroto.lifestory.android.screen.calling;

import com.google.gson.JsonObject;

import org.webrtc.PeerConnection;

import pro.zenroto.lifestory.android.Peer;
import pro.zenroto.lifestory.android.ensuring.rtc.IncomingSession;
import pro.zenroto.lifestory.android.ensuring.rtc.OutgoingSession;
import pro.zenroto.lifestory.android.ensuring.rtc.RTCSession;
import pro.zenroto.lifestory.android.ensuring.rtc.RTCSessionsFactory;

/**
 * The other side of a call: a peer's socket with the app's own WebRTC sessions (RTCSessionsFactory
 * on the org.webrtc stand-in), answering offers, answers and ICE candidates as RTCController does.
 */
final class PeerPhone {
    private final Peer peer;
    /**
     * The app user's id: whom this phone calls, answers and addresses in every request.
     */
    private final String other;
    private final RTCSessionsFactory sessions;
    /**
     * Set by accept on the test thread or by the polling thread on acceptCall, and read by the
     * polling thread.
     */
    private volatile RTCSession session;
    /** Whether the remote description is set, before which candidates wait (WebRTC drops them). */
    private volatile boolean connected, closed, described;

    PeerPhone(Peer peer, String other) {
        this.peer = peer;
        this.other = other;
        sessions = new RTCSessionsFactory(new String[]{"stun:stun.example:3478"}, new String[0], new String[0], new String[0],
                (from, candidate) -> later(() -> send("iceCandidate", "sdpMid", candidate.sdpMid, "sdpIndex", candidate.sdpMLineIndex, "sdp", candidate.sdp, "user", from.getUserId())),
                message -> { });
        Thread signalling = new Thread(this::signal, peer.name + "'s phone");
        // A daemon thread, so a phone whose loop never sees a hangup does not keep the test JVM
        // alive.
        signalling.setDaemon(true);
        signalling.start();
    }

    void call() {
        send("call", "userId", other);
    }

    /** Accepts the incoming call, with a session that waits for the caller's offer. */
    void accept() {
        // The incoming session must exist before acceptCall goes out, since the caller's offer can
        // arrive at once.
        use(sessions.createIncoming(other));
        send("acceptCall", "userId", other);
    }

    void hangup(boolean missed) {
        send("hangup", "userId", other, "missed", missed);
        // The flag is set after the hangup is sent and stops the polling loop at its next pass.
        closed = true;
    }

    boolean connected() {
        return connected;
    }

    private void use(RTCSession session) {
        this.session = session;
        // connected follows the ICE state: it becomes true on CONNECTED and false again on any
        // later state.
        session.observeConnectionState().subscribe(state -> connected = state == PeerConnection.IceConnectionState.CONNECTED);
    }

    private void signal() {
        while (!closed) {
            JsonObject params;
            // One notification is taken per pass, in this order. Candidates are polled only after
            // a description, so earlier ones stay queued with the peer.
            if ((params = peer.poll("acceptCall")) != null) {
                // acceptCall means the app user answered this phone's call, so this side opens an
                // outgoing session and sends the offer.
                use(sessions.createOutGoing(other));
                ((OutgoingSession) session).call(sdp -> send("sdpOffer", "sdp", sdp, "user", other));
            } else if ((params = peer.poll("sdpOffer")) != null) {
                ((IncomingSession) session).onOffer(params.get("sdp").getAsString(), sdp -> send("sdpAnswer", "sdp", sdp, "user", other));
                // The remote description is now set, so queued candidates may be applied.
                described = true;
            } else if ((params = peer.poll("sdpAnswer")) != null) {
                ((OutgoingSession) session).onAnswer(params.get("sdp").getAsString());
                described = true;
            } else if (described && (params = peer.poll("iceCandidate")) != null) {
                session.addIceCandidate(params.get("sdpMid").getAsString(), params.get("sdpIndex").getAsInt(), params.get("sdp").getAsString());
            } else {
                try {
                    // Nothing arrived, so the thread sleeps 10 ms before polling again.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop without closing the session.
                    return;
                }
            }
        }
    }

    /**
     * Sends a candidate a moment after the description, as over a real network: the app takes
     * descriptions and candidates on separate threads, and drops a candidate that overtakes one.
     */
    private static void later(Runnable send) {
        new Thread(() -> {
            try {
                // The 300 ms delay keeps a candidate behind its description on the other side.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            send.run();
        }).start();
    }

    /** A socket request of the peer (name, value, ...). */
    private void send(String method, Object... params) {
        JsonObject json = new JsonObject();
        // Arguments must come in name/value pairs. For example, hangup with userId and missed true
        // becomes {"userId": id, "missed": true}.
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] instanceof Number)
                json.addProperty((String) params[i], (Number) params[i + 1]);
            else if (params[i + 1] instanceof Boolean)
                json.addProperty((String) params[i], (Boolean) params[i + 1]);
            else
                json.addProperty((String) params[i], (String) params[i + 1]);
        }
        try {
            peer.rpc(method, json);
        } catch (Exception e) {
            // Checked failures are wrapped so that send can run inside lambdas and callbacks.
            throw new IllegalStateException(e);
        }
    }
}
