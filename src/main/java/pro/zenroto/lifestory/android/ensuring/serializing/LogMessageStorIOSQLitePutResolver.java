/*
 * StorIO put resolver for LogMessage rows in the log table: the insert and update queries name
 * only the table and the row, while mapToContentValues supplies the four column values used by
 * both.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class LogMessageStorIOSQLitePutResolver extends DefaultPutResolver<LogMessage> {

	@NonNull
	@Override
	protected InsertQuery mapToInsertQuery(@NonNull LogMessage object) {
		// Carries no values itself; StorIO takes them from mapToContentValues.
		return InsertQuery.builder()
				.table("log")
				.build();
	}

	@NonNull
	@Override
	protected UpdateQuery mapToUpdateQuery(@NonNull LogMessage object) {
		// An update touches only the row whose c_id equals the object's id.
		return UpdateQuery.builder()
				.table("log")
				.where("c_id = ?")
				.whereArgs(object.id)
				.build();
	}

	@NonNull
	@Override
	public ContentValues mapToContentValues(@NonNull LogMessage object) {
		// Capacity 4 matches the four columns written below.
		ContentValues contentValues = new ContentValues(4);
		// The id is written too, so an inserted row keeps the object's own id.
		contentValues.put("c_id", object.id);
		contentValues.put("C_timestamp", object.timestamp);
		contentValues.put("c_tag", object.tag);
		contentValues.put("c_message", object.message);
		return contentValues;
	}
}
