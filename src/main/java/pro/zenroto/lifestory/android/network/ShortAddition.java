/*
 * Represents one selected addition of an order as its id plus an amount, parcelable through the
 * shared ParcelPacker helper and observable for data binding.
 */
package pro.zenroto.lifestory.android.network;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class ShortAddition extends BaseObservable implements Parcelable {

    /**
     * The creator is built by ParcelPacker from this class, matching the packing done in
     * writeToParcel.
     */
    public static Creator<ShortAddition> CREATOR = ParcelPacker.getCreator(ShortAddition.class);

    @Required
    public String additionId;

    @Required
    public Float value;

    /**
     * The integer count is widened to a Float value, e.g. 3 becomes 3.0.
     */
    public ShortAddition(String additionId, int count) {
        this.additionId = additionId;
        value = new Float(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
