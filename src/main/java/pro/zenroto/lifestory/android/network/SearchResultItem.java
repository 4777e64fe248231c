/*
 * One search hit: id, result type and display name, plus an optional image.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class SearchResultItem {
	@Required
    public String id;
	@Required
	public SearchResults.Type type;
	@Required
    public String name;
	public String image;
}
