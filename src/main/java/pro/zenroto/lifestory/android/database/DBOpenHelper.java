/*
 * Creates the app's SQLite file with its two tables on first open and rebuilds them whenever the
 * schema version rises.
 */
package pro.zenroto.lifestory.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local cache of chat messages (table "messages", the images kept as JSON in c_images) and the
 * diagnostic log (table "log").
 */
public class DBOpenHelper extends SQLiteOpenHelper {

	private static final String NAME = "lifestory.db";
	/**
	 * Raising this makes onUpgrade drop both tables, losing the stored messages and log rows.
	 */
	private static final int VERSION = 1;

	public DBOpenHelper(Context context) {
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// c_id is a text key, so a second message with the same id conflicts; c_pending_id and
		// c_unread are 0 unless set.
		db.execSQL("CREATE TABLE messages ("
				+ "c_id TEXT PRIMARY KEY NOT NULL, "
				+ "c_at TEXT, "
				+ "c_chat TEXT, "
				+ "c_from TEXT, "
				+ "c_pending_id INTEGER NOT NULL DEFAULT 0, "
				+ "c_text TEXT, "
				+ "c_unread INTEGER NOT NULL DEFAULT 0, "
				+ "c_images TEXT)");
		// An INTEGER PRIMARY KEY is SQLite's row id, filled in automatically when an insert omits
		// it.
		db.execSQL("CREATE TABLE log ("
				+ "c_id INTEGER PRIMARY KEY NOT NULL, "
				+ "C_timestamp INTEGER NOT NULL, "
				+ "c_tag TEXT, "
				+ "c_message TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both tables only cache what the server or the app can make again.
		db.execSQL("DROP TABLE IF EXISTS messages");
		db.execSQL("DROP TABLE IF EXISTS log");
		onCreate(db);
	}
}
