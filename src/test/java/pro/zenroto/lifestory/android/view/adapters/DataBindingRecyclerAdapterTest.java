/*
 * Checks DataBindingRecyclerAdapter's list operations and the observer calls that each one sends,
 * recording them as strings in order.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DataBindingRecyclerAdapterTest {

    /** The paging in the news tabs: clear, add pages, read the last item; positions past the end read null. */
    @Test
    public void pagesAreAddedAndClearedWithNotifications() {
        // Null and zeros are enough because no view is ever created or bound here.
        DataBindingRecyclerAdapter<String, ViewDataBinding> adapter = new DataBindingRecyclerAdapter<>(null, 0, 0);
        final List<String> events = new ArrayList<>();
        // Only these two callbacks are recorded; any other notification would go unseen.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.add("changed");
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + "+" + itemCount);
            }
        });

        adapter.addItems(Arrays.asList("a", "b"));
        adapter.addItems(Arrays.asList("c"));
        // A null page adds nothing and sends no event.
        adapter.addItems(null);
        assertEquals(3, adapter.getItemCount());
        assertEquals("c", adapter.getItem(adapter.getItemCount() - 1));
        // Position 3 equals the count, one past the end, and reads null instead of throwing.
        assertNull(adapter.getItem(3));

        adapter.clearItems();
        assertEquals(0, adapter.getItemCount());
        adapter.setItems(new ArrayList<>(Arrays.asList("x")));
        assertEquals("x", adapter.getItem(0));
        // addItems reports a ranged insert after the current end (0+2, then 2+1); clearItems and
        // setItems each send a plain onChanged.
        assertEquals(Arrays.asList("inserted 0+2", "inserted 2+1", "changed", "changed"), events);
    }
}
