/*
 * A post with text, author details, images, a comment count and an optional map position. It
 * extends BaseObservable for data binding and is Parcelable, with both CREATOR and writeToParcel
 * handing the work to ParcelPacker. Equality looks only at the id.
 */
package pro.zenroto.lifestory.android.network;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class BlogMessage extends BaseObservable implements Parcelable {
    @Required
    public String id;
    public String text;
    @Required
    public Date createdAt;
    @Required
    public String userId;
    @Required
    public ArrayList<ImageObject> images;
    public int commentsCount;

    @Required
    public String userName = "default";
    public String userAvatar;
    public LatLng position;
    public String positionName;

    /**
     * Two posts are equal when their ids match, whatever the other fields hold, so id must be
     * non-null before this is called.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BlogMessage && id.equals(((BlogMessage) o).id);
    }


    /**
     * Zero: the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads a Parcelable back through a static field named CREATOR, so renaming this
     * breaks unparceling.
     */
    public static final Creator<BlogMessage> CREATOR = ParcelPacker.getCreator(BlogMessage.class);

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelPacker.writeToParcel(parcel, this);
    }
}
