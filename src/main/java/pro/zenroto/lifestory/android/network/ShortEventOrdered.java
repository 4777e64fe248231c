/*
 * Holds the event data shown for an order: id, type, name, city and optional dates, images, chosen
 * parameters, position, descriptions, duration and price. Parceling is delegated to ParcelPacker,
 * with a creator built from this class.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class ShortEventOrdered implements Parcelable {

    public static Creator<ShortEventOrdered> CREATOR = ParcelPacker.getCreator(ShortEventOrdered.class);

    @Required
    public String id;
    @Required
    public String type;
    @Required
    public String name;

    public Date startDate;
    public Date endDate;

    public ArrayList<String> images;
    public ArrayList<ParameterOrdered> parameters;

    /**
     * City is required while position is optional, so code that reads this object cannot assume a
     * position exists.
     */
    @Required
    public City city;
    public Event.Position position;

    public String shortDescription;
    public String fullDescription;
    public String duration;
    public String price;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
