/*
 * Extends the minimal user with profile data, a compatibility score, a position and the current
 * user's relation type, and uses ParcelPacker for parceling.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.StringMap;

public class ShortUserObject extends TinyUserObject {

    public static final Parcelable.Creator<ShortUserObject> CREATOR = ParcelPacker.getCreator(ShortUserObject.class);

    public StringMap profile;
    public int compatibility;
    public UserObject.Position position;
    public Relation.RelationType relation;
}
