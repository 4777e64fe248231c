/*
 * Builds the friends' blog tab: a RecyclerView of feed items, each bound through its post, inside
 * an EmptyView with pull-to-refresh. The first page is requested with no id, scrolling near the
 * end pages from the last item's id, and a refresh clears the list and reloads it. Each row has a
 * menu that opens the author's profile or hides that author, after which the whole list reloads.
 * onFragmentsResult lets the parent push a changed comment count from the post screen back into
 * the matching row.
 */
package pro.zenroto.lifestory.android.screen.news;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.databinding.ItemBlogBinding;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.network.Feed;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.PostFragment;
import pro.zenroto.lifestory.android.view.EmptyView;
import pro.zenroto.lifestory.android.view.adapters.BlogAdapter;
import pro.zenroto.lifestory.android.view.adapters.DataBindingRecyclerAdapter;
import pro.zenroto.lifestory.android.view.adapters.EndlessScrollRecyclerListener;

public class FriendsBlogTabWrapper extends BaseNewsTabWrapper {
    private static final String TAG = FriendsBlogTabWrapper.class.getSimpleName();
    /**
     * Page size read in onCreate. It is public and static, so every instance shares it and each
     * new instance replaces it.
     */
    public static int COUNT_PADDING;
    private DataBindingRecyclerAdapter<Feed, ItemBlogBinding> adapter;
    private EmptyView emptyView;
    private EndlessScrollRecyclerListener scrollRecyclerListener;
    /**
     * Passed to BlogAdapter for placing photos in rows.
     */
    private PhotoPlacer photoPlacer;

    public FriendsBlogTabWrapper(IParentFragmentInterface fragmentInterface, ServerApi api, PhotoPlacer photoPlacer) {
        super(fragmentInterface, api);
        this.photoPlacer = photoPlacer;
    }

    @Override
    protected void onCreate() {
        COUNT_PADDING = getContext().getResources().getInteger(R.integer.paginations_count_feed);
        RecyclerView recyclerView = new RecyclerView(getContext());
        setupRv(recyclerView);
        setupEmptyView(recyclerView);
        clearReload();
    }

    @Override
    public View getView() {
        return emptyView;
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

    private void setupRv(RecyclerView recyclerView) {
        // BlogAdapter does the per-row binding. The menu icon is turned on and its clicks go to
        // onItemMenuClicked.
        BlogAdapter blogAdapter = new BlogAdapter(photoPlacer);
        blogAdapter.setShowMenuIcon(true);
        blogAdapter.setMenuClickListener(new BlogAdapter.IMenuClickListener() {
            @Override
            public void onMenuClicked(View btn, int index) {
                // Looks the item up by index in the outer adapter, which is assigned just below
                // before any row is shown.
                onItemMenuClicked(btn, adapter.getItem(index));
            }
        });
        // Bound to the item's post rather than to the whole feed item.
        adapter = new DataBindingRecyclerAdapter<Feed, ItemBlogBinding>(null, R.layout.item_blog, BR.blog, blogAdapter) {
            @Override
            public Object getBindingVariable(Feed item) {
                // Binds each item's post, not the Feed wrapper, to the BR.blog layout variable.
                return item.post;
            }

        };
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Feed feedItem = adapter.getItem(i);
                // Items without a post are not opened.
                if (feedItem != null && feedItem.post != null) {
                    // The position is sent along with the post; onFragmentsResult below expects a
                    // "position" argument to find the row to update.
                    getFragmentInterface().getFragmentStack().push(new PostFragment().set(feedItem.post).setPosition(i));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        scrollRecyclerListener = new EndlessScrollRecyclerListener(COUNT_PADDING) {
            @Override
            public void onLoadMore(int offset, int limit) {
                // Treats item offset - 1 as the oldest loaded entry and pages from its id; a
                // missing id stops paging.
                Feed last = adapter.getItem(offset - 1);
                String id = last != null ? last.id : null;
                if (id != null)
                    loadFeed(id);
            }
        };

        recyclerView.addOnScrollListener(scrollRecyclerListener);
    }

    private void clearReload() {
        // Clearing first makes the new first page replace the list. This is also how a hidden
        // user's posts drop out after hideUserFromFeed.
        adapter.clearItems();
        loadFeed(null);
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so -1 is the only position value that skips the
     * update. For example, with position 3 and comments_count 7, row 3's post gets 7 and only that
     * row is redrawn.
     */
    public void onFragmentsResult(Bundle args) {
        int position = args.getInt("position");
        if (args.containsKey("comments_count") && position != -1) {
            int commentsCount = args.getInt("comments_count");
            // Rows whose item or post is null are left unchanged.
            if (adapter.getItem(position) != null && adapter.getItem(position).post != null) {
                adapter.getItem(position).post.commentsCount = commentsCount;
                adapter.notifyItemChanged(position);
            }
        }
    }

    private void loadFeed(String beforeId) {
        // The loading flag stays set until the response or error callback clears it.
        scrollRecyclerListener.setLoadingProgress(true);
        api
                .getFeedNewsFriendsBlog(beforeId, null, COUNT_PADDING)
                .observeOn(getFragmentInterface().getUiScheduler())
                .subscribe(getFragmentInterface().createSubscription(new IParentFragmentInterface.ISubscriber<ArrayList<Feed>>() {
                    @Override
                    public void onNext(ArrayList<Feed> result) {
                        setBlogItems(result);
                    }

                    @Override
                    public void onError() {
                        // Passes whether the list is empty, so a failed first page is reported
                        // differently from a failed later page.
                        emptyView.setLoadingError(adapter.getItemCount() == 0);
                        scrollRecyclerListener.setLoadingProgress(false);
                    }
                }));
    }

    private void hideUserFromFeed(String userId) {
        // The toast appears as soon as the request is made, before the server answers.
        App.getAppComponent().toaster().toast(R.string.news_feed_user_hidden_message);
        api.feedNewsHideUser(userId)
                .observeOn(getFragmentInterface().getUiScheduler())
                .subscribe(
                        getFragmentInterface().createSubscription(new IParentFragmentInterface.ISubscriber<Object>() {
                            @Override
                            public void onNext(Object result) {
                                // On success the list is rebuilt from the first page.
                                clearReload();
                            }

                            @Override
                            public void onError() {

                            }


                        })
                );
    }

    private void setBlogItems(ArrayList<Feed> items) {
        // Paging stays on for any non-empty page and stops on a null or empty one.
        scrollRecyclerListener.setCanLoadMore(items != null && !items.isEmpty());
        adapter.addItems(items);
        emptyView.setLoadingFinished(adapter.getItemCount() > 0);
        scrollRecyclerListener.setLoadingProgress(false);
    }

    private void onItemMenuClicked(View view, final Feed feedItem) {
        PopupMenu popupMenu;
        // The constructor that takes a gravity exists only from API 19, so older devices use the
        // default placement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupMenu = new PopupMenu(getContext(), view, Gravity.RIGHT);
        } else {
            popupMenu = new PopupMenu(getContext(), view);
        }
        popupMenu.getMenu().add(R.string.news_feed_menu_show_profile)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Opens the profile of this item's user.
                        getFragmentInterface().getFragmentStack().push(new NewProfileFragment().setId(feedItem.user.id));
                        return true;
                    }
                });
        popupMenu.getMenu().add(R.string.news_feed_menu_hide_user)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Hides this item's user; hideUserFromFeed then reloads the feed.
                        hideUserFromFeed(feedItem.user.id);
                        return true;
                    }
                });
        popupMenu.show();
    }
}
