/*
 * Builds the body sent to create or edit an order. It keeps dates as ISO strings and converts them
 * to and from Date through IsoDateFormat. setOrder copies an existing Order into this request
 * shape and returns the same object, so it can be filled and posted in one expression. Parceling
 * goes through ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class ShortOrder implements Parcelable {

    public static Creator<ShortOrder> CREATOR = ParcelPacker.getCreator(ShortOrder.class);

    @Required
    public String eventId;
    public String startDate;
    public String endDate;

    public Boolean remind;

    public String comment;
    public Boolean shouldCall;

    public String phone;
    public String email;

    public String address;
    public String city;

    public String sender;
    public String receiver;
    public String receiverPhone;

    public ArrayList<String> invitations;
    public ArrayList<ShortAddition> additions;

    /**
     * Plain boolean, so it is false unless set, while the Boolean flags above can stay null.
     */
    public boolean isOnlyDate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }

    /**
     * Stores the date already formatted as an ISO string, so the body carries text and not a Date
     * object; a new formatter is created on each call.
     */
    public void setStartDate(Date date) {
        startDate = new IsoDateFormat().format(date);
    }

    public void setEndDate(Date date) {
        endDate = new IsoDateFormat().format(date);
    }

    /**
     * Parses the stored string back to a Date; it returns null both when no start date is set and
     * when the string cannot be parsed, after printing the parse error.
     */
    public Date getStartDate() {
        try {
            if (startDate != null)
                return new IsoDateFormat().parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Date getEndDate() {
        try {
            if (endDate != null)
                return new IsoDateFormat().parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the order's fields by reference, so the lists assigned here are shared with the
     * source order and not copied.
     */
    public ShortOrder setOrder(Order order) {
        eventId = order.eventId;
        startDate = order.startDate;
        endDate = order.endDate;

        invitations = order.invitations;

        comment = order.comment;
        shouldCall = order.shouldCall;
        remind = order.remind;
        phone = order.phone;
        email = order.email;

        address = order.address;
        city = order.city;

        sender = order.sender;
        receiver = order.receiver;
        receiverPhone = order.receiverPhone;

        isOnlyDate = order.isOnlyDate;

        // Additions are only rebuilt when the order has at least one; otherwise this object's
        // additions field is left as it was. Each addition becomes an id and count pair, e.g. an
        // addition with count 2 becomes a value of 2.0.
        if (order.additions != null && !order.additions.isEmpty()) {
            additions = new ArrayList<>(order.additions.size());
            for (Addition addition : order.additions)
                additions.add(new ShortAddition(addition.id, addition.getCount()));

            // Only inside the additions branch, when a full order with invitations is present, the
            // invitations copied above are replaced by the ids of the invited users.
            if (order.fullOrder != null && order.fullOrder.invitations != null) {
                invitations = new ArrayList<>(order.fullOrder.invitations.size());
                for (Invition invition : order.fullOrder.invitations)
                    invitations.add(invition.user.id);
            }
        }

        return this;
    }
}
