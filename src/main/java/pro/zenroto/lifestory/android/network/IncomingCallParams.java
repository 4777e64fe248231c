/*
 * Describes an incoming call: the calling user, a call id and a connection id, all three marked
 * required.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class IncomingCallParams {
    @Required
    public TinyUserObject user;
    @Required
    public String callId;
    @Required
    public String connectionId;
}
