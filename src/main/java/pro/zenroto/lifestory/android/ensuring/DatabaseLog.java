/*
 * Writes and deletes are fire-and-forget: execute runs them on the io scheduler and only logs
 * failures. Reads return StorIO's observable directly. All three work on the "log" table,
 * selecting by its c_tag column.
 */
package pro.zenroto.lifestory.android.ensuring;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.Query;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pro.zenroto.lifestory.android.ensuring.serializing.LogMessage;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Diagnostic log kept in the database, one stream of messages per tag (web socket, calls,
 * location), shown on the settings' log screen.
 */
@Singleton
public class DatabaseLog {

	private static final String TABLE = "log";

	private final StorIOSQLite db;

	@Inject
	public DatabaseLog(StorIOSQLite db) {
		this.db = db;
	}

	/**
	 * Stores the message in the background.
	 */
	public void message(String tag, String message) {
		// The caller gets no result and is not told when the row is stored.
		execute(db.put().object(new LogMessage(tag, message)).prepare().createObservable());
	}

	/**
	 * All messages of the tag, oldest first; emitted again whenever the log changes. StorIO runs
	 * the query on its io scheduler already; a second subscribeOn would hand the subscriber's
	 * first request over to another thread, after StorIO has emitted the first result.
	 */
	public Observable<List<LogMessage>> getLog(String tag) {
		return db.get()
				.listOfObjects(LogMessage.class)
				.withQuery(Query.builder()
						.table(TABLE)
						.where("c_tag = ?")
						.whereArgs(tag)
						.orderBy("c_id")
						.build())
				.prepare()
				.createObservable();
	}

	/**
	 * Deletes the messages of the tag in the background.
	 */
	public void clear(String tag) {
		// Observers of getLog for this tag receive an empty list afterwards.
		execute(db.delete()
				.byQuery(DeleteQuery.builder()
						.table(TABLE)
						.where("c_tag = ?")
						.whereArgs(tag)
						.build())
				.prepare()
				.createObservable());
	}

	/**
	 * Subscribes at once and ignores results; a failure only reaches the log, never the caller.
	 */
	private void execute(Observable<?> operation) {
		operation.subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				// Uses the shared logger rather than this class, so a failure here does not write
				// into the database log.
				Easy.logE("Database log error", e);
			}

			@Override
			public void onNext(Object result) {
			}
		});
	}
}
