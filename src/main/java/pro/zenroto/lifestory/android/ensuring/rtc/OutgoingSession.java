/*
 * Starts an outgoing audio call. call creates an offer, sets it as the local description and
 * passes its SDP to the listener. onAnswer then applies the remote side's answer, so call must run
 * first.
 */
package pro.zenroto.lifestory.android.ensuring.rtc;

import java.util.List;

import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class OutgoingSession extends RTCSession {
	OutgoingSession(String userId, List<PeerConnection.IceServer> iceServers, RTCSession.IceCandidateListener iceCandidateListener, RTCSession.Log log) {
		super(userId, iceServers, iceCandidateListener, log);
	}

	public void call(final SessionDescriptionListener listener) {
		connection.createOffer(new Obs("Init") {
			@Override
			public void onCreateSuccess(SessionDescription sessionDescription) {
				super.onCreateSuccess(sessionDescription);
				// Reusing this observer means the set-local result is logged under "Init" as well.
				connection.setLocalDescription(this, sessionDescription);

				listener.onSessionDescription(sessionDescription.description);
			}
		}, audioConstraints);
	}

	public void onAnswer(String sdp) {
		connection.setRemoteDescription(new Obs("By answer"), new SessionDescription(SessionDescription.Type.ANSWER, sdp));
	}
}
