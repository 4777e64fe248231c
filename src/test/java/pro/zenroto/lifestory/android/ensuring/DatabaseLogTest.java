package pro.zenroto.lifestory.android.ensuring;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pro.zenroto.lifestory.android.database.DBOpenHelper;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessage;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessageStorIOSQLiteDeleteResolver;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessageStorIOSQLiteGetResolver;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessageStorIOSQLitePutResolver;

import rx.functions.Func1;

import static org.junit.Assert.assertEquals;

/** What LogFragment shows: a tag's messages in order, updated as they come, emptied by clear. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseLogTest {

    @Test
    public void messagesOfATagStreamInOrderAndClearEmptiesOnlyThatTag() throws Exception {
        StorIOSQLite db = DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(new DBOpenHelper(RuntimeEnvironment.getApplication()))
                .addTypeMapping(LogMessage.class, SQLiteTypeMapping.<LogMessage>builder()
                        .putResolver(new LogMessageStorIOSQLitePutResolver())
                        .getResolver(new LogMessageStorIOSQLiteGetResolver())
                        .deleteResolver(new LogMessageStorIOSQLiteDeleteResolver())
                        .build())
                .build();
        DatabaseLog log = new DatabaseLog(db);

        log.message("wsh", "connecting");
        log.message("rtc", "offer");
        log.message("wsh", "connected");
        List<LogMessage> messages = awaitLog(log, "wsh", 2);
        assertEquals("connecting", messages.get(0).message);
        assertEquals("connected", messages.get(1).message);
        assertEquals("wsh", messages.get(1).tag);

        log.clear("wsh");
        awaitLog(log, "wsh", 0);
        assertEquals("offer", awaitLog(log, "rtc", 1).get(0).message);
        db.close();
    }

    private static List<LogMessage> awaitLog(DatabaseLog log, String tag, final int size) {
        return log.getLog(tag).filter(new Func1<List<LogMessage>, Boolean>() {
            @Override
            public Boolean call(List<LogMessage> messages) {
                return messages.size() == size;
            }
        }).timeout(5, TimeUnit.SECONDS).toBlocking().first();
    }
}
