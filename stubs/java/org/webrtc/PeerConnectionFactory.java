/*
 * Stand-in for WebRTC's PeerConnectionFactory (libjingle peerconnection; the served builds don't fit
 * the code and need native libraries): makes the plain, media-less objects of this package.
 */
package org.webrtc;

import java.util.List;

public class PeerConnectionFactory {

    /** Nothing native to load: true once it is handed an application context. */
    public static boolean initializeAndroidGlobals(Object context, boolean initializeAudio, boolean initializeVideo,
                                                   boolean videoCodecHwAcceleration, Object renderEGLContext) {
        return context != null;
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id, source);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        return new PeerConnection(iceServers, constraints, observer);
    }

    /** There is nothing native to free. */
    public void dispose() {
    }
}
