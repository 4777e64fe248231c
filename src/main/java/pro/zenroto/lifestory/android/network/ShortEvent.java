/*
 * Extends the event summary with a like count, whether the user has liked it and an optional price
 * text; parcels are handled by ParcelPacker.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcelable;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class ShortEvent extends MicroEvent {

    public static Parcelable.Creator<ShortEvent> CREATOR = ParcelPacker.getCreator(ShortEvent.class);

    @Required
    public Integer likes;
    @Required
    public Boolean likeIsSet;

    public String price;
}
