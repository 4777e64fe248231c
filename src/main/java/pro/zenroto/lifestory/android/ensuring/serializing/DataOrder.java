/*
 * Lets an event, its additions and an events filter travel together in a Parcel. Both writing and
 * the CREATOR are delegated to ParcelPacker by class, so the two sides stay symmetric.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.data.EventsFilter;
import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.network.Event;

public class DataOrder implements Parcelable {

	public Event                event;
	public ArrayList<Addition>  additions;
	public EventsFilter         eventsFilter;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		ParcelPacker.writeToParcel(parcel, this);
	}

	/**
	 * Android looks up the public static CREATOR field when it reads this type back from a Parcel.
	 */
	public static Creator<DataOrder> CREATOR = ParcelPacker.getCreator(DataOrder.class);

}
