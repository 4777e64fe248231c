/*
 * Creates an outgoing and an incoming session from one factory and drives a call between them,
 * with the test acting as the signalling. The caller's offer goes to the callee, the callee's
 * answer goes back, and ICE candidates travel through two queues. The relay listener picks the
 * queue by which session produced the candidate. Each step waits at most five seconds, and the
 * test passes when both sessions report CONNECTED.
 */
package pro.zenroto.lifestory.android.ensuring.rtc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A call between two of the app's sessions, signalled the way RTCController relays it. */
@RunWith(RobolectricTestRunner.class)
public class RTCSessionsFactoryTest {

    @Test
    public void anOfferIsAnsweredAndTheCandidatesConnectBothSides() throws Exception {
        // Each queue holds candidates produced by one side for the other, up to 20.
        final BlockingQueue<String> toCallee = new ArrayBlockingQueue<>(20);
        final BlockingQueue<String> toCaller = new ArrayBlockingQueue<>(20);
        // One-element arrays, so the listener built before the sessions can compare against them
        // once they exist.
        final IncomingSession[] callee = new IncomingSession[1];
        final OutgoingSession[] caller = new OutgoingSession[1];
        RTCSession.IceCandidateListener relay = new RTCSession.IceCandidateListener() {
            @Override public void onIceCandidate(RTCSession session, IceCandidate candidate) {
                (session == caller[0] ? toCallee : toCaller).add(candidate.sdp);
            }
        };
        // Server addresses and credentials are passed as parallel arrays, and the log listener
        // discards messages.
        RTCSessionsFactory factory = new RTCSessionsFactory(new String[]{"stun:stun.example:3478"},
                new String[]{"turn:turn.example:3478"}, new String[]{"user"}, new String[]{"secret"}, relay,
                new RTCSession.Log() {
                    @Override public void message(String message) {
                    }
                });
        caller[0] = factory.createOutGoing("callee");
        callee[0] = factory.createIncoming("caller");

        // Shared by the offer and the answer, which arrive one after the other.
        final BlockingQueue<String> descriptions = new ArrayBlockingQueue<>(2);
        caller[0].call(new RTCSession.SessionDescriptionListener() {
            @Override public void onSessionDescription(String offer) {
                descriptions.add(offer);
            }
        });
        // poll returns null on timeout, which the next assertion reports with its message.
        String offer = descriptions.poll(5, TimeUnit.SECONDS);
        assertNotNull("the caller makes an offer", offer);
        callee[0].onOffer(offer, new RTCSession.SessionDescriptionListener() {
            @Override public void onSessionDescription(String answer) {
                descriptions.add(answer);
            }
        });
        String answer = descriptions.poll(5, TimeUnit.SECONDS);
        assertNotNull("the callee answers the offer", answer);
        // An SDP body starts with its version line, v=0.
        assertTrue(answer.startsWith("v=0"));
        // The caller takes the answer before any candidate is passed across.
        caller[0].onAnswer(answer);

        // host, STUN and TURN candidates of each side, relayed to the other
        for (int i = 0; i < 3; i++) {
            // Candidates are passed over in turns, one each way per round, with audio and index 0
            // as their media line.
            callee[0].addIceCandidate("audio", 0, toCallee.poll(5, TimeUnit.SECONDS));
            caller[0].addIceCandidate("audio", 0, toCaller.poll(5, TimeUnit.SECONDS));
        }
        // Each state stream is filtered to CONNECTED so earlier states are skipped, and timeout
        // fails the test after five seconds.
        assertEquals(PeerConnection.IceConnectionState.CONNECTED,
                caller[0].observeConnectionState().filter(s -> s == PeerConnection.IceConnectionState.CONNECTED)
                        .timeout(5, TimeUnit.SECONDS).toBlocking().first());
        assertEquals(PeerConnection.IceConnectionState.CONNECTED,
                callee[0].observeConnectionState().filter(s -> s == PeerConnection.IceConnectionState.CONNECTED)
                        .timeout(5, TimeUnit.SECONDS).toBlocking().first());
    }
}
