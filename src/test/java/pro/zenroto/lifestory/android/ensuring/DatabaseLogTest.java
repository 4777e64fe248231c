/*
 * Builds a StorIOSQLite over the app's DBOpenHelper with the LogMessage resolvers and wraps it in
 * DatabaseLog. It then checks two things: messages written under a tag come back for that tag in
 * write order, and clearing one tag leaves another tag's messages. Every read goes through
 * awaitLog, which polls because the writes show up later.
 */
package pro.zenroto.lifestory.android.ensuring;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import pro.zenroto.lifestory.android.database.DBOpenHelper;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessage;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessageStorIOSQLiteDeleteResolver;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessageStorIOSQLiteGetResolver;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessageStorIOSQLitePutResolver;

import static org.junit.Assert.assertEquals;

/** What LogFragment shows: a tag's messages in order, emptied by clear. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseLogTest {

    @Test
    public void messagesOfATagStreamInOrderAndClearEmptiesOnlyThatTag() throws Exception {
        // Put, get and delete resolvers are all registered, since the test writes, reads and
        // clears LogMessage rows.
        StorIOSQLite db = DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(new DBOpenHelper(RuntimeEnvironment.getApplication()))
                .addTypeMapping(LogMessage.class, SQLiteTypeMapping.<LogMessage>builder()
                        .putResolver(new LogMessageStorIOSQLitePutResolver())
                        .getResolver(new LogMessageStorIOSQLiteGetResolver())
                        .deleteResolver(new LogMessageStorIOSQLiteDeleteResolver())
                        .build())
                .build();
        DatabaseLog log = new DatabaseLog(db);

        // Writes for two tags are interleaved so the read has to filter by tag: the wsh tag gets
        // two messages and rtc gets one.
        log.message("wsh", "connecting");
        log.message("rtc", "offer");
        log.message("wsh", "connected");
        // The wsh messages come back in write order, connecting before connected, with the rtc
        // message written between them left out.
        List<LogMessage> messages = awaitLog(log, "wsh", 2);
        assertEquals("connecting", messages.get(0).message);
        assertEquals("connected", messages.get(1).message);
        assertEquals("wsh", messages.get(1).tag);

        log.clear("wsh");
        // Waits until the cleared tag reads empty, then checks that the other tag still holds its
        // one message.
        awaitLog(log, "wsh", 0);
        assertEquals("offer", awaitLog(log, "rtc", 1).get(0).message);
        db.close();
    }

    /**
     * Reads the tag's log until it holds size messages, for at most 5 s: the writes run in the
     * background, and StorIO 1.x's query stream can miss a change that lands between its first
     * query and its subscription to changes, so the test asks again rather than wait on one stream.
     */
    private static List<LogMessage> awaitLog(DatabaseLog log, String tag, int size) throws InterruptedException {
        // Deadline of five seconds from the first read.
        long end = System.currentTimeMillis() + 5000;
        List<LogMessage> messages = log.getLog(tag).toBlocking().first();
        // Stops once the size matches or the deadline passes. Each retry takes the first emission
        // of a fresh query, 20 ms apart.
        while (messages.size() != size && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            messages = log.getLog(tag).toBlocking().first();
        }
        // On timeout this assertion fails, reporting the last size read.
        assertEquals(size, messages.size());
        return messages;
    }
}
