/*
 * Stand-in for WebRTC's PeerConnection (libjingle peerconnection; the served builds don't fit the
 * code and need native libraries). No media flows. It keeps the offer/answer state machine: offers
 * and answers are session descriptions built from its own state (session id, local streams, ICE
 * credentials), remote descriptions and candidates are checked against that state, and the
 * observers are called on one signaling thread in the order the real library calls them:
 * signaling change, then the SdpObserver, then candidate gathering; the connection reports
 * CHECKING and CONNECTED once both descriptions are set and a remote candidate has arrived.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {
    private static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "webrtc-signaling");
        thread.setDaemon(true);
        return thread;
    });
    private static final Pattern STREAM = Pattern.compile("a=msid-semantic: WMS (\\S+)");

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    private final List<IceServer> iceServers;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final long sessionId;
    private final String iceUfrag;
    private final String icePwd;
    private int sessionVersion;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceGatheringState gatheringState = IceGatheringState.NEW;
    private IceConnectionState connectionState = IceConnectionState.NEW;

    /**
     * The constraints are ignored here, while the library applies them when it makes the
     * connection.
     */
    PeerConnection(List<IceServer> iceServers, MediaConstraints constraints, Observer observer) {
        this.iceServers = new ArrayList<>(iceServers);
        this.observer = observer;
        Random random = new Random();
        sessionId = random.nextLong() & Long.MAX_VALUE;
        iceUfrag = Long.toString(random.nextLong() & 0xffffffffL, 36);
        icePwd = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
    }

    public boolean addStream(MediaStream stream) {
        SIGNALING.execute(() -> {
            localStreams.add(stream);
            observer.onRenegotiationNeeded();
        });
        return true;
    }

    /**
     * The constraints are ignored, unlike the library, which reads keys such as
     * OfferToReceiveAudio from them; the same holds for createAnswer.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> {
            if (signalingState == SignalingState.CLOSED) {
                sdpObserver.onCreateFailure("The connection is closed");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describe("actpass")));
            }
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("There is no remote offer to answer");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describe("active")));
            }
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALING.execute(() -> {
            SignalingState next = next(sdp.type, true);
            if (next == null) {
                sdpObserver.onSetFailure("Cannot set a local " + sdp.type + " in state " + signalingState);
                return;
            }
            localDescription = sdp;
            changeSignaling(next);
            sdpObserver.onSetSuccess();
            if (gatheringState == IceGatheringState.NEW) {
                gather();
            }
            connectIfReady();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALING.execute(() -> {
            SignalingState next = next(sdp.type, false);
            if (next == null || sdp.description == null || !sdp.description.startsWith("v=0")) {
                sdpObserver.onSetFailure("Cannot set a remote " + sdp.type + " in state " + signalingState);
                return;
            }
            remoteDescription = sdp;
            changeSignaling(next);
            sdpObserver.onSetSuccess();
            // Only the first msid-semantic line is read, and the stream given to onAddStream has
            // no tracks, while the library builds remote streams with their tracks from the SDP.
            Matcher stream = STREAM.matcher(sdp.description);
            if (stream.find()) {
                observer.onAddStream(new MediaStream(stream.group(1)));
            }
            connectIfReady();
        });
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        SIGNALING.execute(() -> {
            if (remoteDescription != null && candidate.sdp != null && candidate.sdp.startsWith("candidate:")) {
                remoteCandidates.add(candidate);
                connectIfReady();
            }
        });
        // Always true, even when the candidate is dropped for lack of a remote description or a
        // line that is not a candidate; the library returns false then.
        return true;
    }

    public void close() {
        SIGNALING.execute(() -> {
            if (signalingState == SignalingState.CLOSED) {
                return;
            }
            connectionState = IceConnectionState.CLOSED;
            observer.onIceConnectionChange(connectionState);
            changeSignaling(SignalingState.CLOSED);
        });
    }

    /** Closes the connection; there is nothing native to free. */
    public void dispose() {
        close();
    }

    /** The state an offer or answer leads to from the current one, or null where it is not allowed. */
    private SignalingState next(SessionDescription.Type type, boolean local) {
        switch (type) {
            case OFFER:
                if (signalingState == SignalingState.STABLE) {
                    return local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
                }
                return null;
            case ANSWER:
                SignalingState awaited = local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
                return signalingState == awaited ? SignalingState.STABLE : null;
            // PRANSWER always lands here and fails, while the library accepts provisional answers
            // and moves to HAVE_LOCAL_PRANSWER or HAVE_REMOTE_PRANSWER.
            default:
                return null;
        }
    }

    private void changeSignaling(SignalingState next) {
        signalingState = next;
        observer.onSignalingChange(next);
    }

    private String describe(String setup) {
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(sessionId).append(' ').append(++sessionVersion).append(" IN IP4 127.0.0.1\r\n")
                .append("s=-\r\nt=0 0\r\na=group:BUNDLE audio\r\n");
        for (MediaStream stream : localStreams) {
            sdp.append("a=msid-semantic: WMS ").append(stream.label).append("\r\n");
        }
        sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:audio\r\n")
                .append("a=ice-ufrag:").append(iceUfrag).append("\r\n")
                .append("a=ice-pwd:").append(icePwd).append("\r\n")
                .append("a=setup:").append(setup).append("\r\n")
                .append(localStreams.isEmpty() ? "a=recvonly\r\n" : "a=sendrecv\r\n")
                .append("a=rtpmap:111 opus/48000/2\r\n");
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                sdp.append("a=ssrc:").append(Math.abs((stream.label + track.id).hashCode()))
                        .append(" msid:").append(stream.label).append(' ').append(track.id).append("\r\n");
            }
        }
        return sdp.toString();
    }

    /** A host candidate, then one per STUN server (server reflexive) and TURN server (relayed). */
    private void gather() {
        gatheringState = IceGatheringState.GATHERING;
        observer.onIceGatheringChange(gatheringState);
        int port = 50000 + (int) (sessionId % 10000);
        int foundation = 1;
        observer.onIceCandidate(candidate(foundation++, 2122260223L, port, "host"));
        for (IceServer server : iceServers) {
            boolean turn = server.uri.startsWith("turn");
            observer.onIceCandidate(candidate(foundation++, turn ? 41885439L : 1686052607L, port, turn ? "relay" : "srflx"));
        }
        gatheringState = IceGatheringState.COMPLETE;
        observer.onIceGatheringChange(gatheringState);
    }

    private IceCandidate candidate(int foundation, long priority, int port, String type) {
        return new IceCandidate("audio", 0, "candidate:" + foundation + " 1 udp " + priority + " 127.0.0.1 " + port
                + " typ " + type + " generation 0 ufrag " + iceUfrag);
    }

    private void connectIfReady() {
        if (connectionState == IceConnectionState.NEW && localDescription != null && remoteDescription != null
                && !remoteCandidates.isEmpty()) {
            // Goes straight to CONNECTED without probing any candidate pair and never reports
            // COMPLETED, FAILED or DISCONNECTED, unlike the library, which runs connectivity
            // checks first.
            connectionState = IceConnectionState.CHECKING;
            observer.onIceConnectionChange(connectionState);
            connectionState = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(connectionState);
        }
    }
}
