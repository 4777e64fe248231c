/*
 * A parcelable id, name and image triple whose Parcel writing and CREATOR both come from
 * ParcelPacker, so its declared fields alone decide what crosses a Parcel.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class TypeParameter implements Parcelable {

    public static Creator<TypeParameter> CREATOR = ParcelPacker.getCreator(TypeParameter.class);

    @Required public String id;
    @Required public String name;
    public String image;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
