/*
 * Wraps a fake API in CacheableWrapper and counts calls to the fake. A method marked @Cacheable
 * should emit the stored result of its previous call with the same argument before its fresh one.
 * An unmarked method should emit only its fresh result.
 */
package pro.zenroto.lifestory.android.ensuring;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;

/** A @Cacheable call first gives what the same call gave last time, then the fresh result. */
@RunWith(RobolectricTestRunner.class)
public class CacheableWrapperTest {

    interface Api {
        @Cacheable
        Observable<ArrayList<String>> chats(String query);

        Observable<ArrayList<String>> messages(String chat);
    }

    static class FakeApi implements Api {
        /**
         * One counter shared by both methods, so each result shows which call produced it.
         */
        int calls;

        @Override
        public Observable<ArrayList<String>> chats(String query) {
            return Observable.just(new ArrayList<>(Arrays.asList(query, "call " + ++calls)));
        }

        @Override
        public Observable<ArrayList<String>> messages(String chat) {
            return Observable.just(new ArrayList<>(Arrays.asList(chat, "call " + ++calls)));
        }
    }

    @Test
    public void cacheableCallsReplayTheLastResultForTheSameArgumentsBeforeTheFreshOne() {
        Api api = new CacheableWrapper(RuntimeEnvironment.getApplication()).wrap(Api.class, new FakeApi());

        // First chats call for a: nothing is stored yet, so only the fresh call 1 arrives.
        assertEquals(Arrays.asList(Arrays.asList("a", "call 1")), api.chats("a").toList().toBlocking().single());
        // Second chats call for a: the stored call 1 result comes first, then the fresh call 2.
        assertEquals(Arrays.asList(Arrays.asList("a", "call 1"), Arrays.asList("a", "call 2")),
                api.chats("a").toList().toBlocking().single());
        // Other arguments have their own entry, and unmarked methods are never cached.
        assertEquals(1, api.chats("b").toList().toBlocking().single().size());
        // Calls so far are a1, a2 and b3, so this is call 4. The next call is call 5, and its
        // single item shows call 4 was not replayed.
        api.messages("m").toBlocking().single();
        List<ArrayList<String>> messages = api.messages("m").toList().toBlocking().single();
        assertEquals(Arrays.asList(Arrays.asList("m", "call 5")), messages);
    }
}
