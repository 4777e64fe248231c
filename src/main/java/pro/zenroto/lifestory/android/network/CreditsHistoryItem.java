/*
 * One entry of a credits history: an amount, a title and a timestamp, all three marked required.
 * It is Parcelable, with both CREATOR and writeToParcel handing the work to ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class CreditsHistoryItem implements Parcelable {
    @Required
    public Integer amount;
    @Required
    public String title;
    @Required
    public Date at;


    /**
     * Zero: the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static Creator<CreditsHistoryItem> CREATOR = ParcelPacker.getCreator(CreditsHistoryItem.class);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
