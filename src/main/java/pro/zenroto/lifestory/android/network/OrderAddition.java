/*
 * Pairs an ordered Addition with its amount and an observable count for data binding. Equality and
 * hashing delegate to the wrapped addition, so two wrappers around equal additions count as the
 * same item in collections.
 */
package pro.zenroto.lifestory.android.network;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class OrderAddition extends BaseObservable implements Parcelable {
	@Required
    public Addition addition;
	@Required
    public Float value;
	int count;

	@Override
	public boolean equals(Object obj) {
		// Compares the wrapped addition with the other object's addition, or with the other
		// object cast to Addition.
		if (obj instanceof OrderAddition) obj = ((OrderAddition) obj).addition;
		return addition.equals((Addition)obj);
	}

	@Override
	public int hashCode() {
		return addition.hashCode();
	}

	@Bindable
	public int getCount() {
		return count;
	}

	/**
	 * Notifying BR.count lets views bound to getCount refresh after the count changes.
	 */
	public void setCount(int count) {
		this.count = count;
		notifyPropertyChanged(BR.count);
	}

	public static Creator<Parcelable> CREATOR = ParcelPacker.getCreator(Parcelable.class);

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelPacker.writeToParcel(parcel, this);
	}
}
