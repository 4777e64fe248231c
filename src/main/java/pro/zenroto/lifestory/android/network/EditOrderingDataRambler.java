/*
 * Holds a start date and a list of invitation strings, neither marked required. It passes through
 * a Parcel by way of ParcelPacker in both directions.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;

public class EditOrderingDataRambler implements Parcelable {
    public Date startDate;
    public ArrayList<String> invitations;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }

    /**
     * Android reads the object back through this static field named CREATOR.
     */
    public static Creator<EditOrderingDataRambler> CREATOR = ParcelPacker.getCreator(EditOrderingDataRambler.class);
}
