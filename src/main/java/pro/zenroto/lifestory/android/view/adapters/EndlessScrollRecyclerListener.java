/*
 * Triggers paged loading from a RecyclerView's scroll events. onScrolled calls onLoadMore with the
 * current item count as the offset, gated by loading and canLoadMore, both of which only the
 * caller sets.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the last visible row comes within one page of the end of the list.
 * Callers mark a load with setLoadingProgress and stop paging with setCanLoadMore(false).
 */
public abstract class EndlessScrollRecyclerListener extends RecyclerView.OnScrollListener {

    private static final int DEFAULT_PAGE_SIZE = 20;

    private final int pageSize;
    private boolean canLoadMore = true;
    /**
     * Never set by this class: unless the caller sets it, every scroll event near the end calls
     * onLoadMore again.
     */
    private boolean loading;

    public EndlessScrollRecyclerListener() {
        this(DEFAULT_PAGE_SIZE);
    }

    public EndlessScrollRecyclerListener(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @param offset the number of items already in the list, so the next page starts there
     * @param limit  the number of items to ask for
     */
    public abstract void onLoadMore(int offset, int limit);

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setLoadingProgress(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only LinearLayoutManager and its subclasses can report the last visible position used
        // below.
        if (loading || !canLoadMore || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        // E.g. page size 20, 40 items, last visible 20: 20 + 20 >= 40, so onLoadMore(40, 20) runs.
        // An empty list never triggers, so the first page must be loaded elsewhere.
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() + pageSize >= itemCount) {
            onLoadMore(itemCount, pageSize);
        }
    }
}
