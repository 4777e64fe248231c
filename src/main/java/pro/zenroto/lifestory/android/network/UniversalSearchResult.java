/*
 * One row of a combined search list: an id, display name, category and image, tagged with the kind
 * of hit (friend, invitation or order) and a SearchResults.Type. Instances are built through the
 * all-fields constructor, and parceling is handed to ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;

public class UniversalSearchResult implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }

    public String id;
    public String name;
    public String category;
    public String image;
    public TypeResult typeResult;
    public SearchResults.Type type;

    public enum TypeResult {
        friend,
        invitation,
        order
    }

    public UniversalSearchResult(String id, String name, String category, String image, TypeResult typeResult, SearchResults.Type type) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.image = image;
        this.typeResult = typeResult;
        this.type = type;
    }

    public static Parcelable.Creator<UniversalSearchResult> CREATOR = ParcelPacker.getCreator(UniversalSearchResult.class);
}
