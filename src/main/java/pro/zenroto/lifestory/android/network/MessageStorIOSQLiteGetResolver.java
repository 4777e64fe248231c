/*
 * Rebuilds a Message from one row of the messages table, finding each column by its name.
 */
package pro.zenroto.lifestory.android.network;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class MessageStorIOSQLiteGetResolver extends DefaultGetResolver<Message> {
	@NonNull
	@Override
	public Message mapFromCursor(@NonNull Cursor cursor) {
		// Fields with no column, such as sticker, eventId and isLink, keep their defaults; images
		// stays an empty list.
		Message object = new Message();
		object.at = cursor.getString(cursor.getColumnIndex("c_at"));
		// Booleans come back as integers, and only 1 counts as true, so any other value reads as
		// false.
		object.pending = cursor.getInt(cursor.getColumnIndex("c_pending_id")) == 1;
		object.unread = cursor.getInt(cursor.getColumnIndex("c_unread")) == 1;
		object.id = cursor.getString(cursor.getColumnIndex("c_id"));
		object.text = cursor.getString(cursor.getColumnIndex("c_text"));
		object.from = cursor.getString(cursor.getColumnIndex("c_from"));
		object.chat = cursor.getString(cursor.getColumnIndex("c_chat"));
		return object;
	}
}
