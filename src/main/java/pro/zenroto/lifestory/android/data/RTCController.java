/*
 * Holds at most one WebRTC call session and routes socket signalling to it. Sessions come from a
 * factory built from the STUN and TURN server resources. call starts an outgoing session and sends
 * its offer. acceptCall creates an incoming one that waits for an offer event. Incoming ICE
 * candidates, offers and answers go to the current session only if checkSession accepts the sender
 * and direction. Local candidates and SDP replies go back over the socket.
 */
package pro.zenroto.lifestory.android.data;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.DatabaseLog;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.ensuring.rtc.IncomingSession;
import pro.zenroto.lifestory.android.ensuring.rtc.OutgoingSession;
import pro.zenroto.lifestory.android.ensuring.rtc.RTCSession;
import pro.zenroto.lifestory.android.ensuring.rtc.RTCSessionsFactory;
import pro.zenroto.lifestory.android.network.IceCandidateEvent;
import pro.zenroto.lifestory.android.network.SDPSignalling;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Singleton
public class RTCController {
    public static final String LOG_TAG = "webRTC";

    private final WebSocketAPI api;
    private final DatabaseLog log;
    private ReadWriteLock lock;
    /**
     * Null when no call is open; written only under the write lock.
     */
    private RTCSession session;
    private final RTCSessionsFactory sessionsFactory;

    @Inject
    public RTCController(App app, final WebSocketAPI api, final WebSocketEvents events, final DatabaseLog log) {
        this.api = api;
        this.log = log;
        // Fair lock: signalling handlers read the session while call, acceptCall and finishSession
        // replace it.
        lock = new ReentrantReadWriteLock(true);
        sessionsFactory = new RTCSessionsFactory(
            app.getResources().getStringArray(R.array.stun_servers_urls),
            app.getResources().getStringArray(R.array.turn_server_urls),
            app.getResources().getStringArray(R.array.turn_server_user_names),
            app.getResources().getStringArray(R.array.turn_server_passwords),
            new RTCSession.IceCandidateListener() {
                @Override
                public void onIceCandidate(RTCSession session, IceCandidate iceCandidate) {
                    // Fire-and-forget: each local candidate is sent to the session's peer with no
                    // error handling.
                    api.iceCandidate(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.sdp, session.getUserId())
                        .subscribe();
                }
            },
            new RTCSession.Log() {
                @Override
                public void message(String message) {
                    log(message);
                }
            }
        );

        // Runs once, before any session exists; its result is only logged.
        log("Init PeerConnectionFactory: " + PeerConnectionFactory.initializeAndroidGlobals(app, true, false, false, null));

        events.iceCandidate()
            .subscribe(new Action1<IceCandidateEvent>() {
                @Override
                public void call(IceCandidateEvent iceCandidateEvent) {
                    log("Add incoming Ice candidate");
                    lock.readLock().lock();
                    try {
                        // A null direction accepts candidates for an incoming or an outgoing
                        // session, as long as the user matches.
                        if (checkSession(null, iceCandidateEvent.user)) {
                            session.addIceCandidate(iceCandidateEvent.sdpMid,
                                iceCandidateEvent.sdpIndex,
                                iceCandidateEvent.sdp);
                        }
                    } finally {
                        lock.readLock().unlock();
                    }
                }
            });

        events.sdpOffer()
            .subscribe(new Action1<SDPSignalling>() {
                @Override
                public void call(final SDPSignalling sdpSignalling) {
                    log("Offer event received");
                    lock.readLock().lock();
                    try {
                        // Offers are applied only to an incoming session. The answer it produces
                        // is sent back to the offer's sender.
                        if (checkSession(true, sdpSignalling.user)) {
                            ((IncomingSession) session).onOffer(sdpSignalling.sdp, new RTCSession.SessionDescriptionListener() {
                                @Override
                                public void onSessionDescription(String sdp) {
                                    api.sdpAnswer(sdp, sdpSignalling.user).subscribe();
                                }
                            });
                        }
                    } finally {
                        lock.readLock().unlock();
                    }
                }
            });

        events.sdpAnswer()
            .subscribe(new Action1<SDPSignalling>() {
                @Override
                public void call(SDPSignalling sdpSignalling) {
                    log("Answer event received");
                    lock.readLock().lock();
                    try {
                        // Answers are applied only to an outgoing session from the same user.
                        if (checkSession(false, sdpSignalling.user)) {
                            ((OutgoingSession) session).onAnswer(sdpSignalling.sdp);
                        }
                    } finally {
                        lock.readLock().unlock();
                    }
                }
            });
    }

    /**
     * Any open session is disconnected first, so only one exists. The offer is sent
     * asynchronously, whenever the session produces it.
     */
    public void call(final String userId) {
        lock.writeLock().lock();
        try {
            if (session != null) {
                session.disconnect();
            }
            session = sessionsFactory.createOutGoing(userId);
            ((OutgoingSession) session).call(new RTCSession.SessionDescriptionListener() {
                @Override
                public void onSessionDescription(String sdp) {
                    api.sdpOffer(sdp, userId)
                        .subscribe();
                }
            });
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void acceptCall(String userId) {
        lock.writeLock().lock();
        try {
            if (session != null) {
                session.disconnect();
            }
            // Nothing is sent here; the session waits for the peer's offer to arrive through the
            // sdpOffer handler.
            session = sessionsFactory.createIncoming(userId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Calling this with no session does nothing.
     */
    public void finishSession() {
        lock.writeLock().lock();
        try {
            if (session != null) {
                session.disconnect();
                session = null;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Emits true for CONNECTED or COMPLETED and false for other states, delivered on the io
     * scheduler. The lock covers only building the stream, which stays tied to the session present
     * at call time.
     */
    public Observable<Boolean> observeConnectionState() {
        lock.readLock().lock();
        try {
            return session.observeConnectionState()
                .observeOn(Schedulers.io())
                .map(new Func1<PeerConnection.IceConnectionState, Boolean>() {
                    @Override
                    public Boolean call(PeerConnection.IceConnectionState iceConnectionState) {
                        return iceConnectionState == PeerConnection.IceConnectionState.CONNECTED ||
                            iceConnectionState == PeerConnection.IceConnectionState.COMPLETED;
                    }
                });
        } catch (NullPointerException e) {
            // With no session, the NullPointerException from the null field becomes this
            // exception.
            throw new IllegalStateException("Session not opened");
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Callers hold the read lock. Example: incoming = true while an OutgoingSession is open for
     * the same user fails the third check and logs "isn't incoming".
     */
    private boolean checkSession(Boolean incoming, String userId) {
        boolean result;
        if (session == null) {
            result = false;
            log("Command has been ignored: session not exists");
        } else if (!session.getUserId().equals(userId)) {
            result = false;
            log("Command has been ignored: session had been opened with another user");
        } else if (incoming != null && !(incoming && session instanceof IncomingSession || !incoming && session instanceof OutgoingSession)) {
            result = false;
            log("Command has been ignored: opened session isn't " + (incoming ? "incoming" : "outgoing"));
        } else {
            result = true;
        }
        return result;
    }

    private void log(String message) {
        Easy.logD("WebRTC:", message);
        log.message(LOG_TAG, message);
    }
}
