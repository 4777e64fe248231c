/*
 * Carries one ICE candidate for a user, with its SDP mid and an int index that reads 0 when unset.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class IceCandidateEvent {
    @Required
    public String sdp; //candidate

    public int sdpIndex;

    @Required
    public String sdpMid;

    @Required
    public String user;
}
