/*
 * Describes a photo album by id, item count and thumbnail, all required, and is parcelled through
 * ParcelPacker. Its Creator is final, so it cannot be reassigned.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class PhotoAlbum implements Parcelable {
	@Required
	public String id;
	@Required
	public Integer length;
	@Required
	public String thumbnail;

	public static final Creator<PhotoAlbum> CREATOR = ParcelPacker.getCreator(PhotoAlbum.class);

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelPacker.writeToParcel(parcel, this);
	}
}
