/*
 * Stand-in for WebRTC's AudioSource (libjingle peerconnection; the served builds don't fit the code and
 * need native libraries): a plain peer connection with no media, see PeerConnection.
 */
package org.webrtc;


public class AudioSource {
    final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    /** There is nothing native to free. */
    public void dispose() {
    }
}
