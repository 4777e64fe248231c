/*
 * Builds the events tab: a RecyclerView of comment-feed items inside an EmptyView that supplies
 * pull-to-refresh, empty text and error states. onCreate reads the page size, sets up the list and
 * its wrapper, then loads the first page. Scrolling near the end asks for older items by the last
 * loaded item's id, and a refresh clears the list and starts over. Each response appends to the
 * adapter, updates the empty state and sets the scroll listener's loading and can-load-more flags.
 * Tapping an item whose comment has a post id opens that post.
 */
package pro.zenroto.lifestory.android.screen.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.databinding.ItemPostCommentBinding;
import pro.zenroto.lifestory.android.network.Feed;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.profile.PostFragment;
import pro.zenroto.lifestory.android.view.EmptyView;
import pro.zenroto.lifestory.android.view.adapters.DataBindingAdapter;
import pro.zenroto.lifestory.android.view.adapters.DataBindingRecyclerAdapter;
import pro.zenroto.lifestory.android.view.adapters.EndlessScrollRecyclerListener;

public class EventsTabWrapper extends BaseNewsTabWrapper {
    private static final String TAG = EventsTabWrapper.class.getSimpleName();
    /**
     * Page size read from resources in onCreate. Because it is static, every instance shares it
     * and each new instance rewrites it.
     */
    private static int COUNT_PADDING;
    private EndlessScrollRecyclerListener scrollRecyclerListener;
    private DataBindingRecyclerAdapter<Feed, ItemPostCommentBinding> adapter;
    private EmptyView emptyView;

    public EventsTabWrapper(IParentFragmentInterface fragmentInterface, ServerApi api) {
        super(fragmentInterface, api);
    }

    @Override
    protected void onCreate() {
        // This is read first because the scroll listener and every request below use it as the
        // page size.
        COUNT_PADDING = getContext().getResources().getInteger(R.integer.paginations_count_feed);
        RecyclerView recyclerView = new RecyclerView(getContext());
        setupRv(recyclerView);
        setupEmptyView(recyclerView);
        // This runs last because it needs both the adapter and the scroll listener, which setupRv
        // creates.
        clearReload();
    }

    @Override
    public View getView() {
        // Returns the EmptyView, which holds the RecyclerView as its content, so the pager shows
        // the list and the empty state together.
        return emptyView;
    }

    private void setupRv(RecyclerView recyclerView) {
        // The items are added later, so the initial list is null.
        adapter = new DataBindingRecyclerAdapter<>(null, R.layout.item_post_comment, BR.feed, new DataBindingAdapter<ItemPostCommentBinding>() {
            @Override
            public void onBind(ItemPostCommentBinding binding, final int position) {
            }

            @Override
            public void onCreate(ItemPostCommentBinding binding) {
                // Sets the fixed HTML info text once, when a row's binding is created. onBind adds
                // nothing, so per-item data comes only from the BR.feed variable.
                binding.tvInfo.setText(Html.fromHtml(binding.getRoot().getContext().getString(R.string.news_feed_events_post_comment)));
            }
        });
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Feed feedItem = adapter.getItem(i);
                // Only comment items that carry a post id can be opened; a tap on any other item
                // does nothing.
                if (feedItem != null && feedItem.comment != null && feedItem.comment.postId != null) {
                    // The tapped position is passed to the post screen along with the post id.
                    getFragmentInterface().getFragmentStack().push(new PostFragment().set(feedItem.comment.postId).setPosition(i));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // COUNT_PADDING is given to the listener as the page size. For example, with an offset of
        // 20, item 19 is read as the last loaded one.
        scrollRecyclerListener = new EndlessScrollRecyclerListener(COUNT_PADDING) {
            @Override
            public void onLoadMore(int offset, int limit) {
                // Reads the item at offset - 1 as the last loaded one, so the request continues
                // from that item's id; a null item or id stops paging.
                Feed last = adapter.getItem(offset - 1);
                String id = last != null ? last.id : null;
                if (id != null)
                    loadEvents(id);
            }
        };

        recyclerView.addOnScrollListener(scrollRecyclerListener);
    }

    private void setupEmptyView(View recyclerView) {
        emptyView = new EmptyView(getContext());
        emptyView.setContent(recyclerView);
        emptyView.setEmptyText(getContext().getString(R.string.empty_feed_list));
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clearReload();
            }
        });
    }

    private void clearReload() {
        // Clearing before the request makes the first page replace what was shown instead of
        // appending to it.
        adapter.clearItems();
        // A null beforeId asks for the newest page.
        loadEvents(null);
    }

    private void loadEvents(String beforeId) {
        Log.i(TAG, "loadEvents -> beforeId: " + beforeId);
        // The loading flag stays set until onNext or onError clears it.
        scrollRecyclerListener.setLoadingProgress(true);
        api
                .getFeedNewsEvents(beforeId, null, COUNT_PADDING)
                .observeOn(getFragmentInterface().getUiScheduler())
                .subscribe(getFragmentInterface().createSubscription(new IParentFragmentInterface.ISubscriber<ArrayList<Feed>>() {

                    @Override
                    public void onNext(ArrayList<Feed> result) {
                        setEventsItems(result);
                    }

                    @Override
                    public void onError() {
                        // Passes whether the list is empty, so a failed first load is reported
                        // differently from a failed later page.
                        emptyView.setLoadingError(adapter.getItemCount() == 0);
                        scrollRecyclerListener.setLoadingProgress(false);
                    }
                }));
    }

    private void setEventsItems(ArrayList<Feed> items) {
        // Paging stays on for any non-empty page, even a short one, and stops on a null or empty
        // page.
        scrollRecyclerListener.setCanLoadMore(items != null && !items.isEmpty());
        adapter.addItems(items);
        // Tells the EmptyView whether any items exist once this page has been added.
        emptyView.setLoadingFinished(adapter.getItemCount() > 0);
        scrollRecyclerListener.setLoadingProgress(false);

    }
}
