/*
 * Describes an order as shown in lists: who placed it, which event, its dates, payment, status,
 * source and total price, parcelled through ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class OrderedEvent implements Parcelable {
    @Required
    public String id;
    @Required
    public ShortUserObject user;
    @Required
    public MicroEvent event;
    public Date endDate;
    public Date startDate;
    public Payment payment;
    public boolean isOnlyDate;
    public boolean ended;
    public RamblerOrder.Source source;
    public FullOrder.Status status;
    public Boolean going;
    public float totalPrice;

    public static Creator<OrderedEvent> CREATOR = ParcelPacker.getCreator(OrderedEvent.class);

    /**
     * Formats startDate as day, full month name and year, then the prefix as quoted literal text,
     * then hours and minutes. Month names follow the default locale. With no start date it returns
     * defaultString.
     */
    public String getReadableDate(String prefix, String defaultString) {
        return startDate != null ?
                new SimpleDateFormat("d MMMM yyyy '"+prefix+"' HH:mm")
                        .format(startDate)
                : defaultString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelPacker.writeToParcel(parcel, this);
    }
}
