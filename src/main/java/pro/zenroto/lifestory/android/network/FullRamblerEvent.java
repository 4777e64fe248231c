/*
 * Extends Film with participation data: a participation flag and lists of friends and other
 * participants, all marked required and package-private. It declares its own Parcelable members so
 * that its CREATOR is built for this class.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class FullRamblerEvent extends Film implements Parcelable {
    @Required
    Boolean iParticipate;
    @Required
    ArrayList<TinyUserObject> friends;
    @Required
    ArrayList<TinyUserObject> otherParticipants;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hides Film.CREATOR. Android looks up CREATOR on the concrete class, so this field is the one
     * used when reading a FullRamblerEvent back.
     */
    public static final Creator<FullRamblerEvent> CREATOR = ParcelPacker.getCreator(FullRamblerEvent.class);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
