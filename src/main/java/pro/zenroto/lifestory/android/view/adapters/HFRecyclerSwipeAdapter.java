/*
 * Maps adapter positions onto a subclass's item list, with an optional header at position 0 and an
 * optional footer at the end. Counts and types are worked out on every call from useHeader and
 * useFooter, so the subclass must notify after changing them. Basic rows are also registered with
 * the swipe item manager.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrezo.swipe.adapters.RecyclerSwipeAdapter;

/**
 * Swipeable rows between an optional header row and an optional footer row. Subclasses see
 * "basic" positions, which leave the header out: adapter position 1 is basic position 0 when a
 * header is used.
 */
public abstract class HFRecyclerSwipeAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Extreme int values, so they stay clear of the types getBasicItemType returns; a subclass
     * must not use these two.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public abstract boolean useHeader();

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderView(RecyclerView.ViewHolder holder, int position);

    public abstract boolean useFooter();

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindFooterView(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicItemView(RecyclerView.ViewHolder holder, int position);

    public abstract int getBasicItemCount();

    public abstract int getBasicItemType(int position);

    private int headerCount() {
        return useHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getBasicItemCount() + (useFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (useHeader() && position == 0) {
            return TYPE_HEADER;
        }
        // Checked after the header, e.g. a header, 3 basic rows and a footer give 5 rows: 0 is the
        // header, 4 the footer, and 2 is basic row 1.
        if (useFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return getBasicItemType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateBasicItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            // Header and footer binders get the adapter position, not a basic one.
            onBindHeaderView(holder, position);
        } else if (type == TYPE_FOOTER) {
            onBindFooterView(holder, position);
        } else {
            // The swipe manager is given the adapter position, so open states are kept per adapter
            // position, while the subclass gets the basic position.
            mItemManger.bindView(holder.itemView, position);
            onBindBasicItemView(holder, position - headerCount());
        }
    }
}
