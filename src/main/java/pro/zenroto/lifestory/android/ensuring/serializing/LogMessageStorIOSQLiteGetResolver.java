/*
 * StorIO get resolver: maps a cursor row of the log table into a new LogMessage.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class LogMessageStorIOSQLiteGetResolver extends DefaultGetResolver<LogMessage> {
	@NonNull
	@Override
	public LogMessage mapFromCursor(@NonNull Cursor cursor) {
		LogMessage object = new LogMessage();
		object.id = cursor.getLong(cursor.getColumnIndex("c_id"));
		// The column names match those written by LogMessageStorIOSQLitePutResolver, including the
		// capital C of C_timestamp.
		object.timestamp = cursor.getLong(cursor.getColumnIndex("C_timestamp"));
		object.tag = cursor.getString(cursor.getColumnIndex("c_tag"));
		object.message = cursor.getString(cursor.getColumnIndex("c_message"));
		return object;
	}
}
