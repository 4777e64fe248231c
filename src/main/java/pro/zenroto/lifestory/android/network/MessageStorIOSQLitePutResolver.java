/*
 * Maps a Message onto the messages table for StorIO writes. mapToContentValues supplies the seven
 * persisted columns, the insert query names only the table, and the update query picks the row
 * whose c_id equals the message id.
 */
package pro.zenroto.lifestory.android.network;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class MessageStorIOSQLitePutResolver extends DefaultPutResolver<Message> {

	@NonNull
	@Override
	protected InsertQuery mapToInsertQuery(@NonNull Message object) {
		return InsertQuery.builder()
				.table("messages")
				.build();
	}

	@NonNull
	@Override
	protected UpdateQuery mapToUpdateQuery(@NonNull Message object) {
		return UpdateQuery.builder()
				.table("messages")
				.where("c_id = ?")
				.whereArgs(object.id)
				.build();
	}

	@NonNull
	@Override
	public ContentValues mapToContentValues(@NonNull Message object) {
		// The capacity of seven matches the seven columns put below; a new column belongs here and
		// in the get resolver together.
		ContentValues contentValues = new ContentValues(7);
		contentValues.put("c_at", object.at);
		// Booleans go in as Boolean values, which SQLite stores as 1 or 0, the form the get
		// resolver compares with 1.
		contentValues.put("c_pending_id", object.pending);
		contentValues.put("c_unread", object.unread);
		contentValues.put("c_id", object.id);
		contentValues.put("c_text", object.text);
		contentValues.put("c_from", object.from);
		contentValues.put("c_chat", object.chat);
		return contentValues;
	}
}
