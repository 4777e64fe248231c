/*
 * A Parcelable pair of an id string and a name string, both marked required, passed through
 * ParcelPacker in both directions.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class IdAndName implements Parcelable {
    @Required
    public String id;
    @Required
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads the object back through this static CREATOR field.
     */
    public static Creator<IdAndName> CREATOR = ParcelPacker.getCreator(IdAndName.class);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
