/*
 * Search results grouped into invitations, orders and friends; the Type enum tags each hit's kind.
 */
package pro.zenroto.lifestory.android.network;

import java.util.ArrayList;

public class SearchResults {
	public enum Type {
		event,
		rambler,
		afisha
	}

	public ArrayList<SearchResultItem> invitations;
	public ArrayList<SearchResultItem> orders;
	public ArrayList<ShortUserObject> friends;
}
