/*
 * Stand-in for WebRTC's MediaConstraints (libjingle peerconnection; the served builds don't fit the code and
 * need native libraries): a plain peer connection with no media, see PeerConnection.
 */
package org.webrtc;


import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();

    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
