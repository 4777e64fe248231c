/*
 * Holds the relation to another user. Each RelationType carries the drawable for its friend
 * button, and follower and no share the disabled icon.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class Relation {
	@Required
    public RelationType relations;

	public enum RelationType {
		friend(R.drawable.btn_friend_selected),
		following(R.drawable.btn_friend_normal),
		follower(R.drawable.btn_friend_disabled),
		no(R.drawable.btn_friend_disabled);

		RelationType(int iconId) {
			this.iconId = iconId;
		}

		public final int iconId;
	}
}
