/*
 * Stand-in for WebRTC's IceCandidate (libjingle peerconnection; the served builds don't fit the code and
 * need native libraries): a plain peer connection with no media, see PeerConnection.
 */
package org.webrtc;


public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}
