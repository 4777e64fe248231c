/*
 * An order invitation with its event, its user, a status string and the invited users, each with a
 * waiting, accepted or rejected state. Its address helpers repeat FullOrder's logic on the city
 * and position names of the nested event. Parceling goes through ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class FullOrderInvitation implements Parcelable {
    @Required
    public String id;
    public boolean isOnlyDate;
    public Date startDate;
    @Required
    public ShortUserObject user;
    /**
     * A plain string here, unlike the InvitationStatus enum used for each invited user.
     */
    @Required
    public String status;
    @Required
    public ShortEventOrdered event;
    @Required
    public UserInvited[] invitations;

    @Override
    public int describeContents() {
        return 0;
    }

    public static Creator<FullOrderInvitation> CREATOR = ParcelPacker.getCreator(FullOrderInvitation.class);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }

    /**
     * Pairs one invited user with that user's response state, both marked required.
     */
    public static class UserInvited {
        @Required
        public InvitationStatus status;
        @Required
        public ShortUserObject user;
    }

    public enum InvitationStatus {
        waiting, accepted, rejected
    }

    /**
     * City "A" and position "B" give "A, B"; city only gives "A"; neither gives an empty string.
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
     * Reads event directly, so event must be non-null before this is called.
     */
    public boolean isHaveCityAddress() {
        return (this.event.city != null && this.event.city.name != null && !this.event.city.name.isEmpty());
    }

    public boolean isHaveAddress() {
        return (this.event.position != null && this.event.position.name != null && !this.event.position.name.isEmpty());
    }

    /**
     * True only when both the city name and the position name are non-empty.
     */
    public boolean isHaveShowedAddress() {
        return isHaveAddress() && isHaveCityAddress();
    }
}
