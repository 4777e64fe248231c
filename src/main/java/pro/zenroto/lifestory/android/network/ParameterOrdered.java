/*
 * A named parameter as ordered, with its type kept as a plain string.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class ParameterOrdered {

	@Required
    public String name;
	public String type;
}
