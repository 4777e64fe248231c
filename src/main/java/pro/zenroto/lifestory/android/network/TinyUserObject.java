/*
 * A minimal user record (id, avatar, name, online flag, last-seen date) that is Parcelable through
 * ParcelPacker and also Serializable.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class TinyUserObject implements Parcelable, Serializable {

    public static final Creator<TinyUserObject> CREATOR = ParcelPacker.getCreator(TinyUserObject.class);

    @Required public String id;
    public String avatar;
    public String name;
    public boolean online;
    public Date last;

    /**
     * Identity rests on id alone: two objects with the same id are equal however their name,
     * avatar or online state differ, and hashCode hashes only id to match, so they collapse into
     * one entry in hash sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof TinyUserObject && id.equals(((TinyUserObject) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
