package pro.zenroto.lifestory.android.view.adapters.blog_message;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrezo.swipe.adapters.RecyclerSwipeAdapter;

import java.util.List;

import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.Comment;

/**
 * Adapter for a blog message shown as an optional header at position 0 followed by its comments;
 * every position is shifted by one while a header is set.
 */
public abstract class BaseBlogMessageRvAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    private static final String TAG           = BaseBlogMessageRvAdapter.class.getSimpleName
      ();
    private static final int    TYPE_HEADER   = 0;
    private static final int    TYPE_ITEM     = 1;
    protected            List<Comment> items;
    private              BlogMessage   header;

    /**
     * Inserts row 0 the first time a header is set and refreshes it on later calls; passing null
     * removes an existing header row.
     */
    public void setHeader (final BlogMessage header) {
        boolean headerExists = this.header != null;
        this.header = header;

        if (header == null) {
            if (headerExists) {
                notifyItemRemoved (0);
            }
        }
        else if (!headerExists) {
            notifyItemInserted (0);
        }
        else {
            notifyItemChanged (0);
        }
    }

    /**
     * The first call adopts the given list and reports its rows as inserted after any header;
     * later calls copy into the adopted list, so the caller's first list is the one that gets
     * cleared and filled. The adopted list passed again keeps its rows; null changes nothing.
     */
    public void setItems (final List<Comment> items) {
        if (this.items == null) {
            // Так как вставляемые данные могут быть и null, то те условия уже здесь проверяюстя
            int toInsert = getItemCount ();
            int listSize = items != null ? items.size () : 0;

            this.items = items;
            notifyItemRangeInserted (toInsert, listSize);
        }
        else if (items != null) {
            if (this.items != items) {
                this.items.clear ();
                this.items.addAll (items);
            }
            notifyDataSetChanged ();
        }
    }

    /**
     * Number of comments alone, without the header row.
     */
    public int getTrueItemCount () {
        return items != null ? items.size () : 0;
    }

    @Override
    public int getItemCount () {
        // Example: 3 comments plus a header give 4 rows.
        int count = items != null ? items.size () : 0;
        if (header != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType (int position) {
        return isHeaderPosition (position) ? TYPE_HEADER : TYPE_ITEM;
    }

    public BlogMessage getHeader () {
        return header;
    }

    public Comment getItem (int position) {
        // Если существует хедер, то сбрасываем позицию, исходя из того,
        // что при позиции 0 будет хедер. Отрицательные значения недопустимы
        if (header != null) {
            position = position - 1;
        }

        // Returns null for positions outside the comments, including the header position itself.
        return items != null && position >= 0 && position < items.size () ? items
                                                                              .get (position) : null;
    }

    private boolean isHeaderPosition (int position) {
        return position == 0 && header != null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderVH (parent, viewType) : onCreateItemVH
          (parent, viewType);
    }


    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition (position)) {
            onBindHeaderVH (holder, getHeader ());
        }
        else {
            // Lets the swipe item manager track open or closed state for this row; header rows are
            // not registered.
            mItemManger.bindView (holder.itemView, position);
            onBindItemVH (holder, getItem (position));
        }
    }

    public abstract RecyclerView.ViewHolder onCreateHeaderVH (ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateItemVH (ViewGroup parent, int viewType);

    public abstract void onBindHeaderVH (RecyclerView.ViewHolder holder, BlogMessage header);

    public abstract void onBindItemVH (RecyclerView.ViewHolder holder, Comment item);

}
