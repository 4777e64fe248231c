/*
 * Pairs a user with a Session Description Protocol string for call signalling.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class SDPSignalling {
	@Required
	public String user;
	@Required
    public String sdp;
}
