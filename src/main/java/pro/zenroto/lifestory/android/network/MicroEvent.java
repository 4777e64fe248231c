/*
 * A small parcelable event summary with a required id and name and an optional image and duration.
 * writeToParcel hands the whole object to ParcelPacker, and the Creator comes from ParcelPacker
 * too.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class MicroEvent implements Parcelable {
	@Required
    public String id;
	public String image;
	@Required
	public String name;
	public String duration;

	public static Creator<MicroEvent> CREATOR = ParcelPacker.getCreator(MicroEvent.class);

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelPacker.writeToParcel(parcel, this);
	}
}
