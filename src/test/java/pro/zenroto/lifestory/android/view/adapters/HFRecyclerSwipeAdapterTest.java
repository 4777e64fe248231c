/*
 * Checks how HFRecyclerSwipeAdapter places a header and a footer around the basic items. An
 * anonymous subclass records each bind. Every position is created and bound by hand through the
 * adapter's own view-type dispatch, so no RecyclerView is needed.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrezo.swipe.SwipeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HFRecyclerSwipeAdapterTest {

    /**
     * The same id is set on each basic row's SwipeLayout and returned by getSwipeLayoutResourceId,
     * so the two always agree.
     */
    private static final int SWIPE_ID = 0x7f0a0001;

    /** The basket: header, three additions, footer; rows see additions indexes. */
    @Test
    public void basicRowsSitBetweenHeaderAndFooter() {
        final Context context = RuntimeEnvironment.getApplication();
        final List<String> bound = new ArrayList<>();
        HFRecyclerSwipeAdapter adapter = new HFRecyclerSwipeAdapter() {
            // An anonymous subclass, because ViewHolder itself is abstract.
            private RecyclerView.ViewHolder holder(View view) {
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override public boolean useHeader() { return true; }
            @Override public boolean useFooter() { return true; }
            @Override public int getBasicItemCount() { return 3; }
            // All basic rows share type 0; the header and footer types are left to the adapter.
            @Override public int getBasicItemType(int position) { return 0; }
            @Override public int getSwipeLayoutResourceId(int position) { return SWIPE_ID; }

            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
                return holder(new View(context));
            }

            @Override
            public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
                return holder(new View(context));
            }

            @Override
            public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
                // Basic rows are SwipeLayouts carrying SWIPE_ID.
                SwipeLayout row = new SwipeLayout(context, null);
                row.setId(SWIPE_ID);
                return holder(row);
            }

            @Override public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) { bound.add("header"); }
            @Override public void onBindFooterView(RecyclerView.ViewHolder holder, int position) { bound.add("footer"); }
            @Override public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) { bound.add("item " + position); }
        };
        FrameLayout parent = new FrameLayout(context);

        // Three basic items plus a header and a footer: 3 + 1 + 1 = 5.
        assertEquals(5, adapter.getItemCount());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each position goes through getItemViewType, onCreateViewHolder and onBindViewHolder
            // in turn, as a RecyclerView would for a new row.
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)), position);
        }

        // Adapter positions 1 to 3 reach onBindBasicItemView as 0 to 2, shifted down by one for
        // the header.
        assertEquals(Arrays.asList("header", "item 0", "item 1", "item 2", "footer"), bound);
    }
}
