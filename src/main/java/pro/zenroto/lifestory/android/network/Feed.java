/*
 * One feed entry with a required type, title, body, time and user, plus optional attachments: an
 * image, an order, an event, a post and a comment. The nested Order and Payment classes are plain
 * holders, and parceling runs through ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class Feed implements Parcelable {
    /**
     * Renaming a constant changes the string that its name() returns.
     */
    public enum Type {
        follower, friend, imageLike, relation, orderInvoice, eventInvitation, eventInvitationAccepted, orderPayment, ramblerEventInvitation, ramblerEventInvitationAccepted, ramblerPayment, missedCall, userPost, postComment
    }

    /**
     * Static nested class, so it can be created without a Feed instance.
     */
    public static class Payment {
        public String number;
    }

    public static class Order {
        public String source;
        public String id;
        public Payment payment;
    }

    @Required
    public String id;
    @Required
    public Type type;
    @Required
    public String title;
    @Required
    public String body;
    @Required
    public Date at;

    @Required
    public ShortUserObject user;
    public ImageObject image;
    public Order order;
    public MicroEvent event;
    public BlogMessage post;
    public ShortComment comment;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads the object back through this static CREATOR field.
     */
    public static Creator<Feed> CREATOR = ParcelPacker.getCreator(Feed.class);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
