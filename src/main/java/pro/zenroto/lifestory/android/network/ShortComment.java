/*
 * Holds a short form of a comment: id, text and date, plus an optional post id, packed into
 * parcels by ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class ShortComment implements Parcelable {

    public static Creator<ShortComment> CREATOR = ParcelPacker.getCreator(ShortComment.class);

    @Required
    public String id;
    @Required
    public String comment;
    @Required
    public Date date;
    /**
     * May be null, unlike the three required fields above.
     */
    @Nullable
    public String postId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
