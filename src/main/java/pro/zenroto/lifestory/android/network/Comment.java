/*
 * A comment that adds a required author summary to the fields inherited from ShortComment.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class Comment extends ShortComment {

    @Required
    public ShortUserObject user;

    /**
     * Declared here with Comment.class, so unparceling through this field targets the subclass
     * rather than ShortComment.
     */
    public static Parcelable.Creator<Comment> CREATOR = ParcelPacker.getCreator(Comment.class);


}
