/*
 * An invitation entry pairing a user with a response status, parceled through ParcelPacker. Its
 * Status enum maps waiting, accepted and rejected to a description string and a color resource for
 * display.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class Invition implements Parcelable {
    public enum Status {
        /**
         * The constructor takes the description string first, then the color, and each constant
         * uses a different color resource.
         */
        waiting(R.string.status_invations_waiting, R.color.t_middle), accepted(R.string.status_invations_accepted, R.color.bg_green), rejected(R.string.status_invations_rejected, R.color.t_red);

        public final int descriptionResource;
        public final int color;

        Status(int descriptionResource, int color) {
            this.descriptionResource = descriptionResource;
            this.color = color;
        }
    }
    @Required
    public Status status;
    @Required
    public ShortUserObject user;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads the object back through this static CREATOR field.
     */
    public static Creator<Invition> CREATOR = ParcelPacker.getCreator(Invition.class);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
