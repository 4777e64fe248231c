/*
 * A country as an id and a name, both marked required.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class Country {
    @Required
    public String id;
    @Required
    public String name;
}
