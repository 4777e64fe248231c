/*
 * Holds a like count as a single int marked required.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class CountLikes {
    @Required
    public int count;
}
