/*
 * An image record with several size URLs, dimensions, a like count, a like flag and an owner. It
 * acts as a Viewable that loads its small size through Picasso. The size getters fall back through
 * the other URL fields, so one present URL is often enough for any of them. Equality uses only the
 * id.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.Viewable;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class ImageObject implements Parcelable, Viewable {
    @Required
    public String id;
    private String thumbnail;
    private String medium;
    private String original;
    private String small;
    private String big;
    /**
     * Both default to 1, so getProportion returns 1.0 when neither is assigned.
     */
    public int width = 1;
    public int height = 1;
    @Required
    public Date createdAt;
    @Required
    public String userId;

    private int likes;
    private boolean iLike;


    /**
     * Prefers big, then medium, original, small and thumbnail. With only thumbnail set, thumbnail
     * is returned; with none set, the result is null.
     */
    public String getBigSize() {
        return big != null ? big : (medium != null ? medium : (original != null ? original : (small != null ? small : thumbnail)));
    }

    /**
     * Uses original, or falls back to getBigSize when original is null.
     */
    public String getOriginal() {
        return original != null ? original : getBigSize();
    }

    /**
     * Prefers small, then thumbnail, medium and original. big is never checked, so an image with
     * only big set yields null.
     */
    public String getSmallSize() {
        return small != null ? small : (thumbnail != null ? thumbnail : (medium != null ? medium : original));
    }

    /**
     * Width over height as a float: 1920 by 1080 gives about 1.78.
     */
    public float getProportion() {
        return (float) width / height;
    }

    /**
     * Compares ids only, so id must be non-null before this is called.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageObject && id.equals(((ImageObject) o).id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageObject> CREATOR = ParcelPacker.getCreator(ImageObject.class);

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelPacker.writeToParcel(parcel, this);
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean getiLike() {
        return iLike;
    }

    public void setiLike(boolean iLike) {
        this.iLike = iLike;
    }

    /**
     * Loads the URL that getSmallSize picks.
     */
    @Override
    public RequestCreator view(Picasso picasso) {
        return picasso.load(getSmallSize());
    }

    /**
     * The id serves as the Viewable identifier.
     */
    @Override
    public String getIdentificator() {
        return id;
    }
}
