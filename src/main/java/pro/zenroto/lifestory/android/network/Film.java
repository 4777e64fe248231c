/*
 * A listed item with a type, optional dates and price range, a like count, a like flag and a
 * required About block of images, name and details. It is Parcelable through ParcelPacker. Its
 * Type enum pairs each kind with a title string resource and a source label.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class Film implements Parcelable {
    @Required
    public String id;
    @Required
    public Type type;
    public Date startDate;
    public Date endDate;
    @Required
    public Integer likes;
    /**
     * Both prices are nullable Integers, so a missing bound stays null rather than zero.
     */
    public Integer minPrice;
    public Integer maxPrice;
    @Required
    public About about;
    @Required
    public Boolean iLike;

    /**
     * Static nested holder, parceled as part of the enclosing Film.
     */
    public static class About {
        @Required
        public String[] images;
        @Required
        public String name;
        public String year;
        public String duration;
        public String genre;
        public String description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Film> CREATOR = ParcelPacker.getCreator(Film.class);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }

    public enum Type {
        /**
         * like is the only constant with a null source, so any code that reads source must handle
         * null for it.
         */
        movie(R.string.t_movie, "rambler"), concert(R.string.t_concerts, "rambler"), performance(R.string.t_theater, "rambler"), event(R.string.t_city_events, "afisha"), like(R.string.i_like_it, null);

        public int resTitle;
        public String source;

        Type(int resTitle, String source) {
            this.resTitle = resTitle;
            this.source = source;
        }
    }
}
