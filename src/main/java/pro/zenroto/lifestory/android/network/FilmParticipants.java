/*
 * Participation data: friends taking part, the iParticipate flag, other participants and a total
 * count, all four marked required. It is Parcelable through ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class FilmParticipants implements Parcelable {

    @Required
    public ArrayList<ShortUserObject> friends;
    @Required
    public Boolean iParticipate;
    @Required
    public ArrayList<ShortUserObject> otherParticipants;
    /**
     * A separate field from the server data; it is not computed from the two lists here.
     */
    @Required
    public Integer participantsCount;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilmParticipants> CREATOR = ParcelPacker.getCreator(FilmParticipants.class);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
