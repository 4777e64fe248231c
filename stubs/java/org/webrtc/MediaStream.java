/*
 * Stand-in for WebRTC's MediaStream (libjingle peerconnection; the served builds don't fit the code and
 * need native libraries): a plain peer connection with no media, see PeerConnection.
 */
package org.webrtc;


import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    final String label;
    final List<AudioTrack> audioTracks = new ArrayList<>();

    MediaStream(String label) {
        this.label = label;
    }

    public boolean addTrack(AudioTrack track) {
        return audioTracks.add(track);
    }
}
