/*
 * A city record that is parcelled through ParcelPacker; id and name are marked as required.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

/**
 * A city; region and coordinates may be missing.
 */
public class City implements Parcelable {
    @Required
    public String id;
    @Required
    public String name;
    public String region;
    /**
     * Boxed Doubles, so missing coordinates are null rather than 0.
     */
    public Double lat;
    public Double lon;

    /**
     * The creator is built by ParcelPacker, which also writes the parcel.
     */
    public static Creator<City> CREATOR = ParcelPacker.getCreator(City.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
