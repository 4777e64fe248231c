/*
 * A chat summary whose preview text, last-message date and image flag all come from the nested
 * lastMessage. Each of these returns a neutral value, null or false, when that message or the
 * field it needs is missing. Parceling goes through ParcelPacker in both directions.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class Chat implements Parcelable {
    @Required
    public String id;

    public ShortUserObject user;
    public String name;
    @Required
    public Boolean isPrivate;
    public Boolean isSystem;
    public ArrayList<TinyUserObject> members;
    public Message lastMessage;

    @Required
    public Boolean active;

    public boolean isAuthor;

    public String photo;

    /**
     * Returns the last message text, treating an empty string like a missing one, so callers only
     * ever see null or non-empty text.
     */
    public String getPreview() {
        String msg;
        if ((lastMessage != null) && (lastMessage.text != null) && !lastMessage.text.isEmpty()) {
            msg = lastMessage.text;
        } else {
            msg = null;
        }
        return msg;
    }

    /**
     * Parses lastMessage.at with a fresh IsoDateFormat. A missing message, a null timestamp or
     * text that does not parse each yield null, with no error reported.
     */
    public Date getLastMessageDate() {
        String str;
        if (lastMessage != null) {
            str = lastMessage.at;
        } else {
            str = null;
        }
        SimpleDateFormat sdf = new IsoDateFormat();
        Date date = null;
        if (str != null) try {
            date = sdf.parse(str);
        } catch (ParseException ignored) {

        }
        return date;
    }

    /**
     * True only when the last message exists and its images list holds at least one entry.
     */
    public boolean hasImage() {
        return lastMessage != null && lastMessage.images != null && !lastMessage.images.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Creator<Chat> CREATOR = ParcelPacker.getCreator(Chat.class);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
