/*
 * A chat-creation result: the users listed as not allowed, and the chat itself, which is not
 * marked required.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class CreateChatResponse {
    @Required
    public TinyUserObject[] notAllowedUsers;

    public Chat chat;


}
