/*
 * A parcelable album record whose parcel form is handled by ParcelPacker; thumbnail and length are
 * optional.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

/**
 * An album of a social network account; source names the network its photos are fetched from.
 */
public class SocialAlbum implements Parcelable {
    @Required
    public String id;
    @Required
    public String title;
    @Required
    public String source;
    public String thumbnail;
    /**
     * Boxed, so an unknown length stays null rather than 0.
     */
    public Integer length;

    /**
     * Creator and writer both come from ParcelPacker, so they always agree on layout.
     */
    public static final Creator<SocialAlbum> CREATOR = ParcelPacker.getCreator(SocialAlbum.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelPacker.writeToParcel(parcel, this);
    }
}
