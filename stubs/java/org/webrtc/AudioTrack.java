/*
 * Stand-in for WebRTC's AudioTrack (libjingle peerconnection; the served builds don't fit the code and
 * need native libraries): a plain peer connection with no media, see PeerConnection.
 */
package org.webrtc;


public class AudioTrack {
    final String id;
    final AudioSource source;

    AudioTrack(String id, AudioSource source) {
        this.id = id;
        this.source = source;
    }
}
