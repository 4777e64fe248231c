/*
 * Holds the ICE server list and the listeners shared by every call, and builds outgoing or
 * incoming sessions from them. STUN URLs become servers without credentials, and each TURN URL is
 * paired by index with a user name and password.
 */
package pro.zenroto.lifestory.android.ensuring.rtc;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.PeerConnection;

public class RTCSessionsFactory {
	private final List<PeerConnection.IceServer> iceServers;
	private final RTCSession.IceCandidateListener iceCandidateListener;
	private final RTCSession.Log logListener;

	public RTCSessionsFactory(String[] stunServersURLS, String[] turnServerUrls, String[] turnServerUserNames, String[] turnServerPasswords, RTCSession.IceCandidateListener iceCandidateListener, RTCSession.Log logListener) {
		this.iceCandidateListener = iceCandidateListener;
		this.logListener = logListener;

		iceServers = new ArrayList<>(stunServersURLS.length + turnServerUrls.length);

		for (String url : stunServersURLS)
			iceServers.add(new PeerConnection.IceServer(url));

		// The three TURN arrays are read in step. User names and passwords need at least as many
		// entries as URLs, or an ArrayIndexOutOfBoundsException is thrown.
		for (int i = 0; i < turnServerUrls.length; i++)
			iceServers.add(new PeerConnection.IceServer(turnServerUrls[i], turnServerUserNames[i], turnServerPasswords[i]));
	}

	public OutgoingSession createOutGoing(String userId) {
		// Every session receives the same list instance.
		return new OutgoingSession(userId, iceServers, iceCandidateListener, logListener);
	}

	public IncomingSession createIncoming(String userId) {
		return new IncomingSession(userId, iceServers, iceCandidateListener, logListener);
	}
}
