/*
 * Answers an incoming audio call. The remote offer SDP is applied as the remote description, then
 * an answer is created, set as the local description, and its SDP text is handed to the listener.
 * Each step starts only from the success callback of the step before it.
 */
package pro.zenroto.lifestory.android.ensuring.rtc;

import java.util.List;

import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class IncomingSession extends RTCSession {
	IncomingSession(String userId, List<PeerConnection.IceServer> iceServers, RTCSession.IceCandidateListener iceCandidateListener, RTCSession.Log log) {
		super(userId, iceServers, iceCandidateListener, log);
	}

	public void onOffer(String sdp, final SessionDescriptionListener listener) {
		connection.setRemoteDescription(new Obs("By offer") {
			@Override
			public void onSetSuccess() {
				super.onSetSuccess();
				connection.createAnswer(new Obs("Creating Answer") {
					@Override
					public void onCreateSuccess(SessionDescription sessionDescription) {
						log.message("Create Local description by offer: onCreateSuccess");
						connection.setLocalDescription(new Obs("Local by offer"), sessionDescription);
						// The answer text is passed on as soon as setLocalDescription is
						// requested, without waiting for it to succeed.
						listener.onSessionDescription(sessionDescription.description);
					}
				}, audioConstraints);
			}
		}, new SessionDescription(SessionDescription.Type.OFFER, sdp));
	}
}
