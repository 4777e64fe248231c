/*
 * Tells StorIO how to delete a Message row by matching the c_id key column against the object's
 * id, the same condition the put resolver uses for updates.
 */
package pro.zenroto.lifestory.android.network;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class MessageStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Message> {

	@NonNull
	@Override
	protected DeleteQuery mapToDeleteQuery(@NonNull Message object) {
		return DeleteQuery.builder()
				.table("messages")
				.where("c_id = ?")
				.whereArgs(object.id)
				.build();
	}
}
