/*
 * Shows the user's news feed as a paged list inside an empty-state wrapper, and opens a screen
 * that matches the type of each tapped entry. Every load request goes through
 * reloadPublishSubject, whether it is a full refresh (null cursor) or a next page (id of the last
 * loaded entry). The pipeline drops a request while isProcessing is set, and drops the same cursor
 * sent twice in a row; a request that passes calls getFeedNews and handles the result on the UI
 * scheduler. A null cursor replaces feedList and any other cursor appends to it, while the Adapter
 * reads feedList directly. onCreate wires the pipeline and asks for the first page; onCreated
 * builds the list, the footer spinner and the listeners.
 */
package pro.zenroto.lifestory.android.screen.news;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ItemFeedBinding;
import pro.zenroto.lifestory.android.databinding.ScreenOnlyListViewBinding;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.Feed;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.events.FilmFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.friends.RelationRequestsFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.PhotoGalleryFragment;
import pro.zenroto.lifestory.android.view.EmptyView;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class NewsLineTabWrapper extends BaseNewsTabWrapper {
    private static final String TAG = "NewsLineTabWrapper";
    /**
     * Page size passed to getFeedNews, read from resources; it is static, so every onCreate call
     * rewrites it.
     */
    public static int COUNT_PADDING;
    User user;
    ScreenOnlyListViewBinding binding;
    Adapter adapter;

    /**
     * Loaded entries in display order: null until the first page arrives, replaced on a refresh
     * and extended by each further page.
     */
    ArrayList<Feed> feedList;
    EmptyView emptyView;

    private View paginationProgressBar;

    /**
     * Set by the scroll listener right after it asks for the next page, and cleared when the list
     * end leaves view or on pull-to-refresh; while it is set, the pipeline filter drops requests,
     * so repeated onScroll calls at the bottom do not start extra loads.
     */
    boolean isProcessing = false;
    /**
     * True after the last request failed; it gives distinctUntilChanged a fresh key so the same
     * cursor can be retried.
     */
    boolean isLastError = false;

    /**
     * Carries load requests: null for a full reload, otherwise the id of the last loaded entry as
     * the cursor for the next page.
     */
    private PublishSubject<String> reloadPublishSubject = PublishSubject.create();

    public NewsLineTabWrapper(IParentFragmentInterface fragmentInterface, ServerApi api, User user) {
        super(fragmentInterface, api);
        this.user = user;
    }

    @Override protected void onCreate() {
        COUNT_PADDING = getContext().getResources().getInteger(R.integer.paginations_count_feed);
        reloadPublishSubject
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String beforeId) {
                        return !isProcessing;
                    }
                })
                .distinctUntilChanged(new Func1<String, String>() {
                    @Override
                    public String call(String beforeId) {
                        return beforeId == null || isLastError ? "" + System.currentTimeMillis() : beforeId;
                    }
                })
                .onBackpressureBuffer()
                .observeOn(getFragmentInterface().getUiScheduler())
                .subscribe(getFragmentInterface().createSubscription(new IParentFragmentInterface.ISubscriber<String>() {
                    @Override
                    public void onNext(final String beforeId) {
                        LogS.v("reload before=" + beforeId);
                        // Only page requests show the footer spinner; the emptyView check covers a
                        // request delivered before onCreated has built the views.
                        if (beforeId != null && emptyView != null) {
                            paginationProgressBar.setVisibility(View.VISIBLE);
                        }
                        api
                                .getFeedNews(beforeId, null, COUNT_PADDING)
                                .observeOn(getFragmentInterface().getUiScheduler())
                                .doOnTerminate(new Action0() {
                                    @Override
                                    public void call() {
                                        paginationProgressBar.setVisibility(View.GONE);
                                    }
                                })
                                .subscribe(getFragmentInterface().createSubscription(new IParentFragmentInterface.ISubscriber<ArrayList<Feed>>() {
                                    @Override public void onNext(ArrayList<Feed> feeds) {
                                        isLastError = false;
                                        // A null cursor is a full refresh, so the new page
                                        // replaces the old list; a cursor appends the page after
                                        // the existing entries.
                                        if (beforeId == null) {
                                            feedList = feeds;
                                        } else {
                                            feedList.addAll(feeds);
                                        }

                                        // Whether the list or the empty text is shown depends on
                                        // the whole list, not only on this page.
                                        emptyView.setLoadingFinished(!feedList.isEmpty());
                                        // Empty appended pages skip the adapter refresh, since
                                        // nothing changed.
                                        if (beforeId == null || !feeds.isEmpty()) adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError() {
                                        // Marks the failure so the next request with the same
                                        // cursor is not dropped as a duplicate.
                                        isLastError = true;
                                        emptyView.setLoadingError(feedList);
                                    }
                                }));
                    }

                    @Override public void onError() {

                    }
                }));
        // Requests the first page with a null cursor.
        reload();
    }

    @Override protected void onCreated(Context context) {
        emptyView = new EmptyView(getContext());
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.screen_only_list_view, null, false);
        binding.lv.setDivider(null);

        // The spinner is inflated against the list so it gets list layout params, then added as a
        // non-selectable footer so taps on it never reach the item click listener.
        paginationProgressBar = LayoutInflater.from(getContext()).inflate(R.layout.view_small_progress_bar, binding.lv, false);
        binding.lv.addFooterView(paginationProgressBar, null, false);

        adapter = new Adapter();
        binding.lv.setAdapter(adapter);
        emptyView.setContent(binding.getRoot());
        emptyView.setEmptyText(getContext().getString(R.string.empty_feed_list));

        binding.lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            // Fires when the last visible row reaches the end of feedList; the footer row is not
            // counted because the test uses feedList.size(). Example: 20 entries, first visible 15
            // and 6 visible gives 21 >= 20, so the id of entry 19 is sent as the cursor.
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (feedList != null
                        && !feedList.isEmpty()
                        && firstVisibleItem + visibleItemCount >= feedList.size()) {
                    // The request is sent before isProcessing is set, so this first call passes
                    // the filter and later calls made while still at the bottom are dropped.
                    reloadPublishSubject.onNext(feedList.get(feedList.size() - 1).id);
                    isProcessing = true;
                } else {
                    isProcessing = false;
                }
            }
        });

        // If a page arrived before the views were built, the empty view is brought in line with it
        // here.
        if (feedList != null) {
            emptyView.setLoadingFinished(!feedList.isEmpty());
        }
        binding.lv.setOnItemClickListener(onItemClickListener);
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared first so that the filter does not drop the refresh while the list bottom
                // is in view.
                isProcessing = false;
                reload();
            }
        });
    }

    @Override
    public View getView() {
        return emptyView;
    }

    private void reload() {
        reloadPublishSubject.onNext(null);
    }

    /**
     * Reads feedList live, so anything that replaces or extends the list must call
     * notifyDataSetChanged; the count is zero until the first page arrives.
     */
    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return feedList == null ? 0 : feedList.size();
        }

        @Override
        public Object getItem(int i) {
            return feedList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View rowView, ViewGroup viewGroup) {
            ItemFeedBinding itemFeedBinding;
            // Recycled rows keep their binding in the view tag, so only new rows are inflated.
            if (rowView == null) {
                itemFeedBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_feed, viewGroup, false);
                rowView = itemFeedBinding.getRoot();
                rowView.setTag(itemFeedBinding);
            } else {
                itemFeedBinding = (ItemFeedBinding) rowView.getTag();
            }
            itemFeedBinding.setFeed(feedList.get(i));
            // Stores the position on the avatar so that the one shared avatar listener can find
            // its entry.
            itemFeedBinding.ivAvatar.setTag(i);
            itemFeedBinding.ivAvatar.setOnClickListener(avatarOnClickListener);
            return rowView;
        }
    }

    /**
     * Invoice entries open the order details; every other type opens the profile of the entry's
     * user.
     */
    private View.OnClickListener avatarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Feed feed = feedList.get((int) view.getTag());

            if (feed.type != Feed.Type.orderInvoice) {
                getFragmentInterface().getFragmentStack().push(new NewProfileFragment()
                        .setId(feed.user.id));
            } else {
                getFragmentInterface().getFragmentStack().push(new OrderFullInfoFragment()
                        .setId(feed.order.id));
            }
        }
    };

    /**
     * Routes a tapped entry by its type, using the click position as the feedList index.
     * Event-invitation and rambler types with no order open nothing, and types not listed fall to
     * default and do nothing.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            final Feed feed = feedList.get(i);
            switch (feed.type) {
                case friend:
                    getFragmentInterface().getFragmentStack().push(new NewProfileFragment()
                            .setId(feed.user.id));
                    break;
                case eventInvitation:
                    if (feed.order != null) {
                        getFragmentInterface().getFragmentStack().push(new OrderFullFragment()
                                .setId(feed.order.id));
                    }
                    break;
                case eventInvitationAccepted:
                    if (feed.order != null) {
                        getFragmentInterface().getFragmentStack().push(new OrderFullInfoFragment()
                                .setId(feed.order.id));
                    }
                    break;
                case orderPayment:
                case orderInvoice:
                    getFragmentInterface().getFragmentStack().push(new OrderFullInfoFragment()
                            .setId(feed.order.id));
                    break;
                case ramblerPayment:
                case ramblerEventInvitation:
                case ramblerEventInvitationAccepted:
                    if (feed.order != null) {
                        getFragmentInterface().getFragmentStack().push(new FilmFragment()
                                .setIdOrder(feed.order.id)
                                .setSource(feed.order.source));
                    }
                    break;
                case relation:
                    getFragmentInterface().getFragmentStack().push(new RelationRequestsFragment());
                    break;
                case follower:
                    getFragmentInterface().getFragmentStack().push(new FriendsFragment().setShowFollowers());
                    break;
                case missedCall:
                    getFragmentInterface().getFragmentStack().push(new CallFragment().setUser(feed.user));
                    break;
                case imageLike:
                    // The liked image is wrapped in a one-item list, and the gallery opens at
                    // index 0.
                    ArrayList<ImageObject> images = new ArrayList<>(1);
                    images.add(feed.image);
                    getFragmentInterface().getFragmentStack().push(new PhotoGalleryFragment().set(images, 0));
                    break;
                default:
                    break;
            }
        }
    };
}
