/*
 * Pairs a returned message with a token, both marked required.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class MessageResponse {
	@Required
	public Message message;
	@Required
	public String token;
}
