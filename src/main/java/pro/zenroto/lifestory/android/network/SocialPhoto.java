/*
 * Holds a photo from a linked social account: id, full-size source and thumbnail URLs. As a
 * Viewable it gives Picasso a load request for the thumbnail and uses the id as its identifier;
 * parceling goes through ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.Viewable;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class SocialPhoto implements Parcelable, Viewable {

    public static final Creator<SocialPhoto> CREATOR = ParcelPacker.getCreator(SocialPhoto.class);

    @Required
    public String id;
    @Required
    public String source;
    @Required
    public String thumbnail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelPacker.writeToParcel(parcel, this);
    }

    @Override
    public RequestCreator view(Picasso picasso) {
        return picasso.load(thumbnail);
    }

    @Override
    public String getIdentificator() {
        return id;
    }
}
