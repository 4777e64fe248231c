/*
 * A sticker record that can be passed between Android components as a Parcelable, with both
 * writing and the CREATOR handed to ParcelPacker. Through the Viewable contract it can be drawn:
 * view loads its image URL with the given Picasso, and getIdentificator exposes its id.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.Viewable;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class StickerImage implements Parcelable, Viewable {

    public static final Creator<StickerImage> CREATOR = ParcelPacker.getCreator(StickerImage.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }

    @Required public String id;
    @Required public String image;
    @Required public String name;

    @Override
    public RequestCreator view(Picasso picasso) {
        return picasso.load(image);
    }

    @Override
    public String getIdentificator() {
        return id;
    }
}
