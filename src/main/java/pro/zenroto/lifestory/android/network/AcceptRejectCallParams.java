/*
 * Carries a required user id and a connection id that is not marked required.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class AcceptRejectCallParams {
    @Required
    public String userId;
    public String connectionId;
}
