/*
 * A bindable and parcelable order addition. Only count notifies bindings on change; the other
 * fields are plain. Identity for equals and hashCode is the id alone, and parcelling is handed to
 * ParcelPacker through CREATOR and writeToParcel.
 */
package pro.zenroto.lifestory.android.network;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

/**
 * A gift that can be added to an order; selected and count are the user's choice in the basket.
 */
public class Addition extends BaseObservable implements Parcelable {
    /**
     * equals and hashCode read id without a null check, so this must be set before either is
     * called.
     */
    @Required
    public String id;
    @Required
    public String name;
    public String description;
    public String price;
    public String unit;
    public ArrayList<String> images;

    public boolean selected;
    /**
     * Package-private so that changes from outside the package go through setCount, which notifies
     * the bindings.
     */
    int count;

    @Bindable
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        // Only bindings of count are refreshed; changing selected notifies no one.
        notifyPropertyChanged(BR.count);
    }

    /**
     * A new instance with the same values: super.clone() would share the observers of this one.
     */
    @Override
    public Addition clone() throws CloneNotSupportedException {
        Addition copy = new Addition();
        copy.id = id;
        copy.name = name;
        copy.description = description;
        copy.price = price;
        copy.unit = unit;
        // The images list is shared, not duplicated, so a change to it shows in both the copy and
        // the original.
        copy.images = images;
        copy.selected = selected;
        copy.count = count;
        return copy;
    }

    /**
     * Equality rests on id alone, so a copy that came back through a bundle still matches.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Addition && id.equals(((Addition) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * A reflection-based creator from ParcelPacker, matching writeToParcel below.
     */
    public static Creator<Addition> CREATOR = ParcelPacker.getCreator(Addition.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
