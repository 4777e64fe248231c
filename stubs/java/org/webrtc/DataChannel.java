/*
 * Stand-in for WebRTC's DataChannel (libjingle peerconnection; the served builds don't fit the code and
 * need native libraries): a plain peer connection with no media, see PeerConnection.
 */
package org.webrtc;


public class DataChannel {
}
