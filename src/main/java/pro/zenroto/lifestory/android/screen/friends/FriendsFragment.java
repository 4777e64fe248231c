/*
 * Shows a user's friends, a map of friends and the user's followers in a three-page pager with
 * tabs, built on the map base fragment. The user id and the starting tab come from the fragment's
 * arguments. An absent id means the signed-in user, and only then are the search box and the
 * friend-request icon added. Lists are fetched from ServerApi on the UI scheduler, cached in
 * state-saved fields, and pushed into each page's holder once that page exists. Relation changes
 * reported by an adapter move users between the two cached lists.
 */
package pro.zenroto.lifestory.android.screen.friends;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.Relation;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment;
import pro.zenroto.lifestory.android.view.EmptyView;
import pro.zenroto.lifestory.android.view.SlidingTabLayout;

import rx.Observable;

public class FriendsFragment extends UserMapBaseFragment {

    @Inject
    ServerApi api;
    @InjectView(R.id.vp_frinds)
    ViewPager pager_VP;
    @Inject
    User user;
    @InjectView(R.id.stl_friends)
    SlidingTabLayout layout_STL;
    /**
     * Null means not yet loaded, so instantiateItem fetches the list instead of showing cached
     * data. Both lists are saved and restored with the instance state, so a recreated fragment
     * reuses them without a network call.
     */
    @Icicle
    ArrayList<ShortUserObject> friends, followers;

    /**
     * When the id argument equals the signed-in user's id, or is absent, this calls getMyFriends
     * with the current search query; otherwise it calls getFriends for that id. The result
     * replaces friends and fills the friends page if that page has been created. If it has not,
     * instantiateItem shows the cached list later.
     */
    public void reloadFriends() {
        (user.getId().equals(getArguments().getString("id", user.getId()))
                ?
        api.getMyFriends(null, getQuery())
                :
        api.getFriends(getArguments().getString("id", user.getId())))
                .observeOn(uiScheduler).subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>() {
            @Override
            public void onNext(ArrayList<ShortUserObject> shortUserObjects) {
                friends = shortUserObjects;
                if (friendsHolder != null) setList(friendsHolder, friends);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // friends may still be null here when the first load fails; the empty view gets
                // whatever list is cached.
                if (friendsHolder != null) friendsHolder.emptyView.setLoadingError(friends);
            }
        });
    }

    /**
     * Follows the same flow as reloadFriends, but for followers: there is no search query, and the
     * same call is made whether or not the id is the signed-in user's.
     */
    private void reloadFollowers() {
        api.getFollowers(getArguments().getString("id", user.getId()))
                .observeOn(uiScheduler).subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>() {
            @Override
            public void onNext(ArrayList<ShortUserObject> shortUserObjects) {
                FriendsFragment.this.followers = shortUserObjects;
                if (followersHolder != null) setList(followersHolder, followers);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (followersHolder != null) followersHolder.emptyView.setLoadingError(followers);
            }
        });
    }

    /**
     * Writes into the existing arguments bundle, so the fragment must already have arguments,
     * since getArguments() returns null otherwise. Returns this so it can be chained with
     * setShowFollowers.
     */
    public FriendsFragment setUserId(String userId) {
        getArguments().putString("id", userId);
        return this;
    }

    /**
     * Tab 2 is the followers page in FriendsPagerAdapter, and onCreate selects it.
     */
    public FriendsFragment setShowFollowers() {
        getArguments().putInt("tab", 2);
        return this;
    }

    @Override
    public void onMapReadyAndInitialize() {
        super.onMapReadyAndInitialize();
        // Markers are placed here only when friends are already cached; otherwise setList places
        // them when the friends page receives its data.
        if (friends != null) {
            mapUsersHelper.setMarkers(user, friends, true, cameraPosition);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friendsOnly = true;
        // The default tab 0 is the friends page. The selection goes through uiScheduler instead of
        // a direct call, because onCreate runs before onCreateView, when the pager does not exist
        // yet.
        Observable.just(getArguments().getInt("tab", 0)).observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<Integer>() {
                    @Override
                    public void onNext(Integer position) {
                        pager_VP.setCurrentItem(position);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initializeBinding(container);
        titleId = R.string.t_friends;
        return inflater.inflate(R.layout.screen_friends, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager_VP.setAdapter(new FriendsPagerAdapter());
        // With three pages, a limit of 2 keeps every page instantiated, so friendsHolder,
        // followersHolder and the map view are not torn down by paging.
        pager_VP.setOffscreenPageLimit(2);
        layout_STL.setTabInflater(new SlidingTabLayout.TabInflater() {
            @Override
            public View inflate(int i, ViewGroup viewGroup) {
                TextView tab = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_users, viewGroup, false);
                int tabNameId;
                // Positions match FriendsPagerAdapter: 0 is friends, 1 is the map and 2 is
                // followers; any other index gets the friends label.
                switch (i) {
                    case 0:
                    default:
                        tabNameId = R.string.t_friends;
                        break;
                    case 1:
                        tabNameId = R.string.on_map;
                        break;
                    case 2:
                        tabNameId = R.string.followers;
                        break;
                }
                tab.setText(tabNameId);
                return tab;
            }
        });
        layout_STL.setSelectedIndicatorColors(getResources().getColor(R.color.t_accent));
        layout_STL.setDistributeEvenly(true);
        layout_STL.setBackgroundColor(getResources().getColor(R.color.bg_main));
        layout_STL.setViewPager(pager_VP);
        pager_VP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Search is hidden on the followers page, whose reload takes no query. The
                // floating button shows TAB_MAP only on the map page and -1 everywhere else.
                showIconSearch(position != 2);
                setFloatingButton(position == 1 ? TAB_MAP : -1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setViewsController();
    }

    /**
     * Adds the toolbar actions: a button that opens friend search, in every case. Only when the
     * list is the signed-in user's own, it also adds a search box whose queries reload friends,
     * and a friend-request icon while requestsCount is non-zero.
     */
    private void setViewsController() {
        getViewController().setRightButton(R.drawable.ic_new,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFragmentStack().push(new SelectSearchFriendsFragment());
                    }
                });
        if (user.getId().equals(getArguments().getString("id", user.getId())))
            getSearchObservableForNet(createSearch())
                    .observeOn(uiScheduler)
                    .subscribe(new ViewSubscription<CharSequence>() {
                        @Override
                        public void onNext(CharSequence value) {
                            reloadFriends();
                        }
                    });
        if (user.getId().equals(getArguments().getString("id", user.getId())) && user.get().requestsCount != 0) {
            // The icon is a square sized to the header height.
            int size = getResources().getDimensionPixelSize(R.dimen.h_head);
            ImageView friendRequest_IV = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.view_head_request_friend, null);
            friendRequest_IV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentStack().push(new RelationRequestsFragment());
                }
            });
            getViewController().addCustomView(friendRequest_IV, new LinearLayout.LayoutParams(size, size));
        }
    }

    /**
     * Each page's object is the view returned by instantiateItem, so isViewFromObject is an
     * identity check.
     */
    private class FriendsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every position inflates a list page and a holder; position 1 then swaps in the map's
            // root view and leaves that holder unused.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_recycler_and_wait, container, false);
            ListHolder holder = new ListHolder();
            ButterKnife.inject(holder, view);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            holder.list_RV.setLayoutManager(llm);
            switch (position) {
                case 0:
                    friendsHolder = holder;
                    // The holder is assigned before the load starts so that the load callback can
                    // find it. Cached data is shown directly; otherwise the load starts and its
                    // callback fills this holder.
                    if (friends != null)
                        setList(holder, friends);
                    else
                        reloadFriends();
                    friendsHolder.emptyView.setEmptyText(getString(R.string.empty_friends_list));
                    friendsHolder.emptyView.setOnRefreshListener(friendsOnRefreshListener);
                    break;
                case 1:
                    view = mapBinding.getRoot();
                    break;
                case 2:
                    followersHolder = holder;
                    if (followers != null)
                        setList(holder, followers);
                    else
                        reloadFollowers();
                    followersHolder.emptyView.setEmptyText(getString(R.string.empty_followers_list));
                    followersHolder.emptyView.setOnRefreshListener(followersOnRefreshListener);
                    break;
                default:
                    break;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Each call replaces the whole adapter. The callback re-sorts both lists by relation after a
     * change: friends that became followers move to followers, and followers that became friends
     * move to friends. Both lists' adapters and empty views are updated.
     */
    private void setList(ListHolder vh, ArrayList<ShortUserObject> users) {
        vh.list_RV.setAdapter(adapterFactory.create(users,
                new Runnable() {
                    @Override
                    public void run() {
                        // After a relation change, move users between the friends and followers lists
                        List<ShortUserObject> toMove = new ArrayList<ShortUserObject>(1);
                        // Example: friends are [A follower, B friend] and followers are [C
                        // friend]. The first pass moves A, giving friends [B] and followers [C,
                        // A]. The second pass moves C, giving friends [B, C] and followers [A].
                        if (friends != null)
                            for (ShortUserObject shortUserObject : friends)
                                if (shortUserObject.relation == Relation.RelationType.follower)
                                    toMove.add(shortUserObject);
                        if (friends != null) friends.removeAll(toMove);
                        if (followers != null) followers.addAll(toMove);
                        // Clearing is needed here: otherwise the removeAll below would also strip
                        // A from followers and add it back to friends.
                        toMove.clear();
                        if (followers != null)
                            for (ShortUserObject shortUserObject : followers)
                                if (shortUserObject.relation == Relation.RelationType.friend)
                                    toMove.add(shortUserObject);
                        if (followers != null) followers.removeAll(toMove);
                        if (friends != null) friends.addAll(toMove);
                        // Each list is refreshed only if its page exists and has an adapter, since
                        // setList may run before the other page is created.
                        if (friends != null && friendsHolder != null && friendsHolder.list_RV.getAdapter() != null) {
                            friendsHolder.list_RV.getAdapter().notifyDataSetChanged();
                            friendsHolder.emptyView.setLoadingFinished(friends);
                        }
                        if (followers != null && followersHolder != null && followersHolder.list_RV.getAdapter() != null) {
                            followersHolder.list_RV.getAdapter().notifyDataSetChanged();
                            followersHolder.emptyView.setLoadingFinished(followers);
                        }
                    }
                }));
        // Map markers mirror only the friends list.
        if (vh == friendsHolder) mapUsersHelper.setMarkers(user, friends, true, cameraPosition);
        vh.emptyView.setLoadingFinished(users);
    }

    /**
     * Holds the views of one list page, bound by the generated ListHolder injector in
     * instantiateItem.
     */
    class ListHolder {
        @InjectView(R.id.rv_search)
        RecyclerView list_RV;
        @InjectView(R.id.ev_friends_followers)
        EmptyView emptyView;
    }

    /**
     * Pull-to-refresh on a page's empty view reloads that page's list.
     */
    private SwipeRefreshLayout.OnRefreshListener friendsOnRefreshListener
            = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reloadFriends();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener followersOnRefreshListener
            = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reloadFollowers();
        }
    };

    /**
     * Null until the matching page is instantiated; the load callbacks check this before touching
     * views.
     */
    private ListHolder friendsHolder, followersHolder;

}
