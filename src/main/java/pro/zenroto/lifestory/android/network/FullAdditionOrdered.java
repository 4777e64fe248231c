/*
 * An addition as placed in an order, pairing the Addition with a price string and a float value,
 * all three marked required. Parceling goes through ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class FullAdditionOrdered implements Parcelable {
    @Required
    public Addition addition;
    @Required
    public String price;
    /**
     * A primitive float, so it reads 0.0 when never assigned.
     */
    @Required
    public float value;

    @Override
    public int describeContents() {
        return 0;
    }
    public static Creator<FullAdditionOrdered> CREATOR = ParcelPacker.getCreator(FullAdditionOrdered.class);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
