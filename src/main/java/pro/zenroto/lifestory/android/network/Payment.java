/*
 * Holds a payment's status and number and is parcelled through ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.ParcelPacker;

public class Payment implements Parcelable {

	/**
	 * Each status carries a string resource for its label and a colour resource for how it is
	 * drawn, so views can read both straight from the enum value.
	 */
	public enum Status {
		unpaid(R.string.unpaid, R.color.t_middle),
		paid(R.string.paid, R.color.bg_green),
		error(R.string.error, R.color.t_bordo);

		Status(int descriptionResource, int color) {
			this.descriptionResource = descriptionResource;
			this.color = color;
		}

		public final int descriptionResource;
		public final int color;
	}

	public Status status;
	public String number;

	public static Creator<Payment> CREATOR = ParcelPacker.getCreator(Payment.class);

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelPacker.writeToParcel(parcel, this);
	}
}
