/*
 * Describes an order with its dates, event, user, invitations, payment flags and the Source it
 * came from, parcelled through ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class RamblerOrder implements Parcelable {

	public static Creator<RamblerOrder> CREATOR = ParcelPacker.getCreator(RamblerOrder.class);

	/**
	 * These Source values are also used by OrderedEvent.source.
	 */
	public enum Source {
		afisha,
		rambler,
		event
	}

	@Required
	public String id;
	public Date startDate;
	public Date endDate;
	@Required
	public FullRamblerEvent event;
	@Required
	public ShortUserObject user;
	public ArrayList<Invition> invitations;
	@Required
	public Source source;
	@Required
	public Boolean paid;
	@Required
	public Boolean payable;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelPacker.writeToParcel(parcel, this);
	}
}
