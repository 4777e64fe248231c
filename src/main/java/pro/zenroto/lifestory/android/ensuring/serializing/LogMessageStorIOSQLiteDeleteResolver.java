/*
 * Deletes a LogMessage row from the "log" table by matching its id against c_id, the column
 * LogMessage marks as the key.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class LogMessageStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<LogMessage>{

	@NonNull
	@Override
	protected DeleteQuery mapToDeleteQuery(@NonNull LogMessage object) {
		return DeleteQuery.builder()
				.table("log")
				.where("c_id = ?")
				.whereArgs(object.id)
				.build();
	}
}
