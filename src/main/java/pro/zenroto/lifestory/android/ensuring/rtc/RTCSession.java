/*
 * Builds one WebRTC peer connection with a local audio stream, which subclasses use for the
 * offer/answer exchange. The constructor creates its own factory, audio source, track and stream,
 * and attaches the stream. It also registers an observer that logs every event, pushes ICE
 * connection states into a subject and forwards gathered ICE candidates to the listener. Callers
 * relay remote candidates through addIceCandidate, watch the state through observeConnectionState
 * and finish with disconnect.
 */
package pro.zenroto.lifestory.android.ensuring.rtc;

import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public abstract class RTCSession {
	protected final String userId;
	protected final PeerConnection connection;
	protected final MediaConstraints audioConstraints;
	protected final Log log;

	/**
	 * Replays the latest ICE connection state to each new subscriber, starting from NEW before any
	 * change is reported; toSerialized lets onNext come from any thread without overlapping
	 * notifications.
	 */
	private final Subject<PeerConnection.IceConnectionState, PeerConnection.IceConnectionState> connectionStateSubject;
	private final IceCandidateListener iceCandidateListener;
	private final PeerConnectionFactory peerConnectionFactory;
	private final AudioSource audioSource;
	/**
	 * Makes disconnect dispose the native objects at most once, though close runs on every call.
	 */
	private boolean disposed;

	RTCSession(String userId, List<PeerConnection.IceServer> iceServers, IceCandidateListener iceCandidateListener, Log log) {
		this.userId = userId;
		this.iceCandidateListener = iceCandidateListener;
		this.log = log;

		connectionStateSubject = BehaviorSubject.create(PeerConnection.IceConnectionState.NEW).toSerialized();

		// Each session owns its factory, and disconnect disposes it last, after everything the
		// factory created.
		peerConnectionFactory = new PeerConnectionFactory();

		//Audio constraints
		audioConstraints = new MediaConstraints();
		// The same constraints object is used for the audio source, the peer connection and
		// createOffer/createAnswer, so offers and answers ask to receive audio.
		audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
		audioConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

		//Create audio source
		audioSource = peerConnectionFactory.createAudioSource(audioConstraints);

		//Create audio track
		AudioTrack audioTrack = peerConnectionFactory.createAudioTrack("test_audio_track", audioSource);

		//Add audio track to stream
		MediaStream stream = peerConnectionFactory.createLocalMediaStream("test_stream");
		stream.addTrack(audioTrack);

		//Create peer connection
		connection = peerConnectionFactory.createPeerConnection(iceServers, audioConstraints, new PeerConnection.Observer() {
			@Override
			public void onSignalingChange(PeerConnection.SignalingState signalingState) {
				RTCSession.this.log.message("onSignalingChange: " + signalingState.toString());
			}

			@Override
			public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
				connectionStateSubject.onNext(iceConnectionState);
				RTCSession.this.log.message("onIceConnectionChange: " + iceConnectionState.toString());
			}

			@Override
			public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
				RTCSession.this.log.message("onIceGatheringChange: " + iceGatheringState.toString());
			}

			@Override
			public void onIceCandidate(IceCandidate iceCandidate) {
				RTCSession.this.log.message("onIceCandidate");
				// Locks the anonymous observer, not the session, so it serializes candidate
				// callbacks only among themselves.
				synchronized (this) {
					if (RTCSession.this.iceCandidateListener != null)
						RTCSession.this.iceCandidateListener.onIceCandidate(RTCSession.this, iceCandidate);
				}
			}

			@Override
			public void onAddStream(MediaStream mediaStream) {
				RTCSession.this.log.message("onAddStream");
			}

			@Override
			public void onRemoveStream(MediaStream mediaStream) {
				RTCSession.this.log.message("onRemoveStream");
			}

			@Override
			public void onDataChannel(DataChannel dataChannel) {
				RTCSession.this.log.message("onDataChannel");
			}

			@Override
			public void onRenegotiationNeeded() {
				RTCSession.this.log.message("onRenegotiationNeeded");
			}
		});
		// The stream is attached before any offer or answer is created, so the local audio track
		// is included in the negotiated SDP.
		connection.addStream(stream);
	}

	public final String getUserId() {
		return userId;
	}

	/**
	 * Closes the connection and releases its native resources; the state subject is not completed here.
	 */
	public final void disconnect() {
		connection.close();
		// Disposal order is connection, then audio source, then factory, because both the
		// connection and the source come from the factory.
		if (!disposed) {
			disposed = true;
			// Disposing the connection also disposes the local stream and its track.
			connection.dispose();
			audioSource.dispose();
			peerConnectionFactory.dispose();
		}
	}

	/**
	 * Applies a candidate received from the remote peer; sdpMid and sdpMLineIndex pick the media
	 * section it belongs to.
	 */
	public void addIceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
		connection.addIceCandidate(new IceCandidate(sdpMid, sdpMLineIndex, sdp));
	}

	public Observable<PeerConnection.IceConnectionState> observeConnectionState() {
		// Callers get a read-only view, so they can subscribe but cannot emit states.
		return connectionStateSubject.asObservable();
	}

	/**
	 * SdpObserver that only logs each callback under its name. Subclasses override one callback
	 * and call super to keep the log line. A failed step logs only the step name, and nothing
	 * further runs after it.
	 */
	protected class Obs implements SdpObserver {
		private final String name;

		protected Obs(String name) {
			this.name = name;
		}

		@Override
		public void onCreateSuccess(SessionDescription sessionDescription) {
			RTCSession.this.log.message(name + " onCreateSuccess");
		}

		@Override
		public void onSetSuccess() {
			RTCSession.this.log.message(name + " onSetSuccess");
		}

		@Override
		public void onCreateFailure(String s) {
			RTCSession.this.log.message(name + " onCreateFailure");
		}

		@Override
		public void onSetFailure(String s) {
			RTCSession.this.log.message(name + " onSetFailure");
		}
	}

	public interface Log {
		void message(String message);
	}

	public interface SessionDescriptionListener {
		void onSessionDescription(String sessionDescription);
	}

	/**
	 * Called for each locally gathered candidate, together with its session, so that one listener
	 * can serve several sessions.
	 */
	public interface IceCandidateListener {
		void onIceCandidate(RTCSession session, IceCandidate iceCandidate);
	}
}
