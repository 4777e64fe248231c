/*
 * Holds one chat message as it moves between the server, the local SQLite table "messages" and
 * Android parcels. Only the seven column-annotated fields are read and written by the get and put
 * resolvers. Sticker, images, eventId, eventType and isLink live only in memory and parcels. The
 * send time is kept as an ISO string and converted on demand by getAt and setAt, and equality
 * rests on id alone.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

@StorIOSQLiteType(table = "messages")
public class Message implements Parcelable {
	@StorIOSQLiteColumn(name = "c_at")
    @Required
    String at;
	@StorIOSQLiteColumn(name = "c_chat")
    @Required
	public String chat;
	@StorIOSQLiteColumn(name = "c_from")
	public String from;
	@StorIOSQLiteColumn(name = "c_id", key = true)
	@Required
	public String id;
	@StorIOSQLiteColumn(name = "c_pending_id")
	public boolean pending;
	@StorIOSQLiteColumn(name = "c_text")
	public String text;
	@StorIOSQLiteColumn(name = "c_unread")
	public boolean unread;
	public StickerImage sticker;
	public ArrayList<ImageObject> images = new ArrayList<>();
	public String eventId;
	private String eventType;
	public boolean isLink;

	public static Creator<Message> CREATOR = ParcelPacker.getCreator(Message.class);

	/**
	 * A message with no sender counts as one the current user wrote.
	 */
	public boolean isMy() {
		return from == null;
	}

	/**
	 * Parses the stored string on every call; a string the format rejects gives null instead of an
	 * exception.
	 */
	public Date getAt() {
        SimpleDateFormat dateFormat = new IsoDateFormat();
        Date date = null;
		try {
			date = dateFormat.parse(at);
		} catch (ParseException pe) {

		}
        return date;
	}

	public void setAt(Date date) {
		SimpleDateFormat dateFormat = new IsoDateFormat();
		at = dateFormat.format(date);
	}

	/**
	 * Pending messages show no icon (0); otherwise ic_message_send is shown while unread and
	 * ic_message_seen once read.
	 */
	public int getStatusResource() {
		return pending ? 0 : unread ? R.drawable.ic_message_send : R.drawable.ic_message_seen;
	}

	/**
	 * Maps the raw type string to the enum; null, empty or any string other than the three listed
	 * gives null.
	 */
	public ServerApi.EventType getLinkEventType() {
		ServerApi.EventType eventType = null;
		if (!TextUtils.isEmpty(this.eventType)) {
			switch (this.eventType) {
				case "corporate":
					eventType = ServerApi.EventType.corporate;
					break;
				case "surprise":
					eventType = ServerApi.EventType.surprise;
					break;
				case "date":
					eventType = ServerApi.EventType.date;
					break;
			}
		}
		return eventType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelPacker.writeToParcel(parcel, this);
	}

	/**
	 * Two messages are equal when their ids match, so a server copy and a cached copy of one
	 * message count as the same item in sets and lists.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof Message && id.equals(((Message) other).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
