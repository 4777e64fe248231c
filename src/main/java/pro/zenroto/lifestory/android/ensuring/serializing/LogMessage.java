/*
 * StorIO maps one row of the "log" table with this class: a tag, a message, a millisecond
 * timestamp and a locally generated key.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteType;

import java.util.Date;

@StorIOSQLiteType(table = "log")
public class LogMessage {

	private static long counter = 0;

	@StorIOSQLiteColumn(key = true, name = "c_id")
	public long         id;
	@StorIOSQLiteColumn(name = "C_timestamp")
	public long         timestamp;
	@StorIOSQLiteColumn(name = "c_tag")
	public String       tag;
	@StorIOSQLiteColumn(name = "c_message")
	public String       message;

	public Date getDate() {
		return new Date(timestamp);
	}

	/**
	 * Two messages are equal exactly when their ids match; tag, text and time are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof LogMessage) return ((LogMessage) o).id == id;
		return false;
	}

	public LogMessage() {
		// The id is the current time plus a counter that grows on each construction. At 1000 ms
		// the first id is 1000 and a second one in the same millisecond is 1001; at 1001 ms the
		// next is 1003, so ids keep rising while the clock does not go back.
		id = System.currentTimeMillis() + counter++;
	}

	public LogMessage(String tag, String message) {
		this();
		this.tag = tag;
		this.message = message;
		timestamp = System.currentTimeMillis();
	}
}
