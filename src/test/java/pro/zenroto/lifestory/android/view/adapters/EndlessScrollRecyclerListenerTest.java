/*
 * Checks when EndlessScrollRecyclerListener calls onLoadMore. listOf30 gives it a real
 * RecyclerView that is measured and laid out, so its LinearLayoutManager reports which rows are
 * visible. onScrolled is called directly instead of scrolling, with one listener expected to load
 * and one expected to stay silent.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollRecyclerListenerTest {

    /** 30 rows of 100 px in a 1000 px list: rows 0 to 9 show, 20 rows follow. */
    private static RecyclerView listOf30() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Each row is 100 px high, so ten rows fill the list.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // Measuring and laying out at 100 by 1000 px makes the layout manager place rows 0 to 9,
        // which is what the listener reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 1000);
        return list;
    }

    /** As UsersOnMapFragment reads it: onLoadMore(offset = items loaded, limit = page size). */
    @Test
    public void asksForThePageAfterTheLoadedItemsNearTheEnd() {
        final List<String> calls = new ArrayList<>();
        RecyclerView list = listOf30();
        // The result 30/25 shows offset as the adapter's 30 items and limit as this 25; with the
        // same 20 rows left below the visible ones, 25 asks for a load where 10 does not.
        EndlessScrollRecyclerListener listener = new EndlessScrollRecyclerListener(25) {
            @Override
            public void onLoadMore(int offset, int limit) {
                calls.add(offset + "/" + limit);
            }
        };
        EndlessScrollRecyclerListener farFromEnd = new EndlessScrollRecyclerListener(10) {
            @Override
            public void onLoadMore(int offset, int limit) {
                calls.add("early");
            }
        };

        // Expected to add nothing: with a page of 10, the 20 remaining rows are not near enough to
        // the end.
        farFromEnd.onScrolled(list, 0, 10);
        // While a load is in progress, no further load is asked for.
        listener.setLoadingProgress(true);
        listener.onScrolled(list, 0, 10);
        listener.setLoadingProgress(false);
        // canLoadMore false also blocks the call.
        listener.setCanLoadMore(false);
        listener.onScrolled(list, 0, 10);
        listener.setCanLoadMore(true);
        // Only this call, with neither block set, produces the single 30/25.
        listener.onScrolled(list, 0, 10);

        assertEquals(Collections.singletonList("30/25"), calls);
    }
}
