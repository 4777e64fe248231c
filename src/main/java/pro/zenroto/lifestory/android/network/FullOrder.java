/*
 * A full order with status, contact fields, dates, event, invitations, additions and payment.
 * Start and end dates are kept as ISO strings, and the setters and getters convert them to and
 * from Date, each with its own new IsoDateFormat. The address helpers read the city and position
 * names of the nested event. Status maps each order state to a text, a background drawable and a
 * color resource for display.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class FullOrder implements Parcelable {
    @Required
    public String id;
    @Required
    public Status status;

    public String phone;
    /**
     * Kept as ISO text; setEndDate and getEndDate convert to and from Date, and the same holds for
     * startDate.
     */
    public String endDate;
    public String startDate;
    public boolean isOnlyDate;
    public String receiver;
    public String receiverPhone;
    public String sender;
    public Boolean remind;
    public String invoice;
    public String comment;
    public String address;
    public Date updateDate;
    public Boolean shouldCall;

    public String totalPrice;

    @Required
    public ShortUserObject user;
    @Required
    public ShortEventOrdered event;
    public ArrayList<Invition> invitations;
    public ArrayList<FullAdditionOrdered> additions;
    @Required
    public Payment payment;
    public String city;

    /**
     * Each constant carries a description string, a background drawable and a text color, in that
     * constructor order. unpaid, processing and formed share the same gray drawable and middle
     * text color.
     */
    public enum Status {
        unpaid(R.string.unpaid, R.drawable.bg_rectangle_gray_rounded, R.color.t_middle),
        paid(R.string.paid, R.drawable.bg_rectangle_green_rounded, R.color.bg_green),
        processing(R.string.processing, R.drawable.bg_rectangle_gray_rounded, R.color.t_middle),
        created(R.string.created_status_order, R.drawable.bg_rectangle_bordo_rounded, R.color.t_bordo),
        formed(R.string.formed, R.drawable.bg_rectangle_gray_rounded, R.color.t_middle);


        public final int descriptionResource;
        public final int backgroundResource;
        public final int color;

        Status(int descriptionResource, int backgroundResource, int color) {
            this.descriptionResource = descriptionResource;
            this.backgroundResource = backgroundResource;
            this.color = color;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Creator<FullOrder> CREATOR = ParcelPacker.getCreator(FullOrder.class);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }

    /**
     * Formats with a new IsoDateFormat on each call, so no formatter instance is shared between
     * calls or threads.
     */
    public void setStartDate(Date startDate) {
        this.startDate = (new IsoDateFormat()).format(startDate);
    }

    public void setEndDate(Date endDate) {
        this.endDate = (new IsoDateFormat()).format(endDate);
    }

    /**
     * Returns null when startDate is null or does not parse. A parse failure has its stack trace
     * printed and is otherwise swallowed.
     */
    public Date getStartDate() {
        Date date = null;
        if (this.startDate != null) {

            try {
                date = (new IsoDateFormat()).parse(this.startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;

    }

    /**
     * Mirrors getStartDate for endDate: null when absent or unparsable.
     */
    public Date getEndDate() {
        Date date = null;
        if (this.endDate != null) {
            try {
                date = (new IsoDateFormat()).parse(this.endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }

    /**
     * Starts from the city name when it is present, then appends ", " and the position name when
     * that is present. City "A" and position "B" give "A, B"; city alone gives "A"; neither gives
     * an empty string.
     */
    public String getReadebleAddress() {
        String res = "";
        if (isHaveCityAddress()) res = this.event.city.name;
        if (isHaveAddress()) {
            res += ", " + this.event.position.name;
        }
        return res;
    }

    /**
     * Reads event.city directly, so event must be set before any of the address helpers run.
     */
    public boolean isHaveCityAddress() {
        return (this.event.city != null && this.event.city.name != null && !this.event.city.name.isEmpty());
    }

    public boolean isHaveAddress() {
        return (this.event.position != null && this.event.position.name != null && !this.event.position.name.isEmpty());
    }

    /**
     * True only when both names are present, which is the case where getReadebleAddress gives the
     * full "city, position" form.
     */
    public boolean isHaveShowedAddress() {
        return isHaveAddress() && isHaveCityAddress();
    }


}
