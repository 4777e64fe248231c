/*
 * Describes a relation request with its id, type, an optional relation type and the other user,
 * parcelled through ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class RelationRequest implements Parcelable {

	/**
	 * Type value that marks a friend request.
	 */
	public final static String TYPE_FRIEND = "friend";

	@Required
	public String id;
	@Required
	public String type;
	public String typeRelation;
	@Required
	public ShortUserObject user;

	public static final Creator<RelationRequest> CREATOR = ParcelPacker.getCreator(RelationRequest.class);

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelPacker.writeToParcel(parcel, this);
	}
}
