/*
 * A named parameter whose kind is a TypeParameter; only the name is required.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class Parameter {

	@Required
    public String name;
	public TypeParameter type;
}
