/*
 * HashMap from strings to strings under its own type; the copy constructor takes over all entries.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import java.util.HashMap;

public class StringMap extends HashMap<String, String> {
	public StringMap() {
		super();
	}

	public StringMap(StringMap stringMap) {
		super(stringMap);
	}
}
