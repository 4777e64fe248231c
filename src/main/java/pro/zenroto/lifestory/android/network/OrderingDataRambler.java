/*
 * Holds ordering input for an event: the event id, start date, city id and invitations, parcelled
 * through ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;

public class OrderingDataRambler implements Parcelable {

	public String eventId;
	public Date startDate;
	public String cityId;
	public ArrayList<String> invitations;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelPacker.writeToParcel(parcel, this);
	}

	public static Creator<OrderingDataRambler> CREATOR = ParcelPacker.getCreator(OrderingDataRambler.class);

	/**
	 * The edit object gets only startDate and invitations, and eventId and cityId are not carried
	 * over. The invitations list is the same object, so a change made through one shows in the
	 * other.
	 */
	public EditOrderingDataRambler getEditOrdering() {
		EditOrderingDataRambler result = new EditOrderingDataRambler();
		result.startDate = startDate;
		result.invitations = invitations;
		return result;
	}
}
