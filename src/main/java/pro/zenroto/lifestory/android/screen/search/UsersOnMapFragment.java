/*
 * Shows users matching a search, either as a grid list or, unless advanced search is on, also as
 * map markers on a second tab of a pager. loadUsers is the single fetch path: it sends the shared
 * search filter, the current user's position, the search text and optional paging to the server.
 * It then refreshes the list adapter, the markers and the empty view from one shared users list.
 * That list survives recreation through Icicle and is dropped to null whenever the filter changes,
 * so the next onViewCreated fetches again. Reloads are triggered by profile changes,
 * swipe-to-refresh, search-text input, clearing the filter and scrolling to the end.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.data.SearchFilter;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ItemSearchGridBinding;
import pro.zenroto.lifestory.android.databinding.ScreenSearchBinding;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.view.EmptyView;
import pro.zenroto.lifestory.android.view.SlidingTabLayout;
import pro.zenroto.lifestory.android.view.adapters.DataBindingRecyclerAdapter;
import pro.zenroto.lifestory.android.view.adapters.EndlessScrollRecyclerListener;

import rx.functions.Action1;

public class UsersOnMapFragment extends UserMapBaseFragment implements BackPressedListener {

    @Inject
    Picasso picasso;
    @Inject
    ServerApi api;
    @Inject
    SearchFilter searchFilter;
    @Inject
    User user;

    private ScreenSearchBinding binding;
    /**
     * Accumulated results, shared by the list adapter, the markers and the click handler. Null
     * means nothing is loaded or the cache was invalidated, and in that case onViewCreated fetches
     * afresh instead of reusing it.
     */
    @Icicle
    ArrayList<ShortUserObject> users;
    private DataBindingRecyclerAdapter<ShortUserObject, ItemSearchGridBinding> usersRvAdapter;
    private RecyclerView rvSearch;
    private EndlessScrollRecyclerListener scrollRecyclerListener;
    private EmptyView emptyView;
    /**
     * Set by setAdvancedSearch before the fragment is shown. When true, the map is disabled, the
     * pager has only the list page and the filter controls are bound.
     */
    @Icicle
    boolean isAdvanсedSearch;

    /**
     * Any filter change discards cached results so that stale ones are not reused after
     * recreation. It is registered in onCreate and removed in onDestroy, so it never outlives the
     * fragment.
     */
    Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable
            .OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            users = null;
        }
    };

    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getFragmentStack().push(new SearchFilterFragment());
        }
    };

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks can arrive before the first load completes; in that case there is nothing to
            // open.
            if (users == null) {
                return;
            }
            // The position is taken as an index into users, the same list handed to the adapter.
            getFragmentStack().push(new NewProfileFragment().setId(users.get(position).id));
        }
    };


    public UsersOnMapFragment setLocation(LatLng location) {
        // Zoom 17 with no tilt or bearing; the base class uses this position when placing markers.
        cameraPosition = new CameraPosition(location, 17, 0, 0);
        return this;
    }

    public UsersOnMapFragment setAdvancedSearch() {
        isAdvanсedSearch = true;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filter state comes from the arguments, which onSaveInstanceState refreshes under
        // searchFilterState so that the filter survives recreation.
        searchFilter.setState(getArguments());

        searchFilter.addOnPropertyChangedCallback(onPropertyChangedCallback);
        if (isAdvanсedSearch) {
            setDisableMap(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        searchFilter.removeOnPropertyChangedCallback(onPropertyChangedCallback);

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Fragment arguments are kept by the framework across recreation, so the filter is stored
        // there rather than in the instance-state bundle.
        getArguments().putBundle("searchFilterState", searchFilter.getState());
        super.onSaveInstanceState(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_search, container, false);
        // The recycler must exist before EmptyView wraps it as its content on the next lines.
        setupUsersRecycler();
        emptyView = new EmptyView(getActivity());
        emptyView.setContent(rvSearch);
        emptyView.setEmptyText(getString(R.string.empty_users_list));
        // Only results restored from saved state can be shown at once; otherwise the load started
        // in onViewCreated finishes the empty view later.
        if (users != null) {
            emptyView.setLoadingFinished(users);
        }

        initializeBinding(container);

        return binding.getRoot();
    }

    private void setupUsersRecycler() {
        rvSearch = new RecyclerView(getActivity());
        // Starts with no items; setItems is called once results arrive or are restored.
        usersRvAdapter = new DataBindingRecyclerAdapter<>(null, R.layout.item_search_grid, BR.object);
        usersRvAdapter.setOnItemClickListener(listener);
        rvSearch.setAdapter(usersRvAdapter);
        scrollRecyclerListener = new EndlessScrollRecyclerListener() {
            @Override
            public void onLoadMore(int offset, int limit) {
                // The listener supplies a non-null offset and limit, so loadUsers appends this
                // page rather than replacing the list.
                loadUsers(offset, limit);
            }
        };
        rvSearch.addOnScrollListener(scrollRecyclerListener);
    }


    @Override
    public void onMapReadyAndInitialize() {
        super.onMapReadyAndInitialize();
        // If no results exist yet, the markers are placed when loadUsers completes instead.
        if (users != null) {
            mapUsersHelper.setMarkers(user, users, false, cameraPosition);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.gallery_photos_count));
        rvSearch.setLayoutManager(layoutManager);

        // skip(1) drops the first profile emission, and debounce merges changes that arrive within
        // one second into a single reload.
        getViewSubscriptions().
                add(user.observeProfile()
                        .skip(1)
                        .onBackpressureBuffer()
                        .debounce(1, TimeUnit.SECONDS, uiScheduler)
                        .subscribe(new Action1<UserObject>() {
                            @Override
                            public void call(UserObject user) {
                                loadUsers(null, null);
                            }
                        }));

        // Restored results are reused without a network call; markers and list are filled from the
        // same list.
        if (users != null) {
            mapUsersHelper.setMarkers(user, users, false, cameraPosition);
            usersRvAdapter.setItems(users);
        } else {
            loadUsers(null, null);
        }

        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUsers(null, null);
            }
        });

        binding.vpUsers.setAdapter(new UserPagerAdapter());
        // With at most two pages, a limit of 2 keeps both the list and the map views attached
        // while swiping.
        binding.vpUsers.setOffscreenPageLimit(2);
        binding.setIsAdvanEdSearch(isAdvanсedSearch);
        if (isAdvanсedSearch) {
            binding.setFilter(searchFilter);
            binding.vpUsers.setCurrentItem(0);
            binding.setFilterClick(filterClickListener);
            // Clearing the filter rebinds it so the filter views update, then replaces the results
            // with an unfiltered load.
            binding.ivCleanFilter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    searchFilter.clearAll();
                    binding.setFilter(searchFilter);
                    loadUsers(null, null);
                }
            });
        }

        binding.vpUsers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                setFloatingButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        binding.stlUsers.setTabInflater(new SlidingTabLayout.TabInflater() {
            @Override
            public View inflate(int position, ViewGroup container) {
                TextView tabView = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.tab_users, container, false);
                // Tab 0 is the list page and any other tab is the map, matching the order in
                // UserPagerAdapter.
                tabView.setText(position == 0 ? R.string.by_interests : R.string.on_map);
                return tabView;
            }
        });
        binding.stlUsers.setSelectedIndicatorColors(getResources().getColor(R.color.t_accent));
        binding.stlUsers.setDistributeEvenly(true);
        binding.stlUsers.setBackgroundColor(getResources().getColor(R.color.bg_main));
        binding.stlUsers.setViewPager(binding.vpUsers);
        setViewController();
    }

    private void setViewController() {
        getViewController().setHeader(isAdvanсedSearch ? R.string.advanced_search : R.string.t_search);
        setRightButton();
        // The search-text subscription is made here for normal search and in setRightButton for
        // advanced search, so exactly one exists in either mode.
        if (!isAdvanсedSearch) {
            getSearchObservableForNet(createSearch()).
                    observeOn(uiScheduler)
                    .subscribe(new ViewSubscription<CharSequence>() {
                        @Override
                        public void onNext(CharSequence charSequence) {
                            loadUsers(null, null);
                        }
                    });
            setFloatingButton(binding.vpUsers.getCurrentItem());
        }
    }

    /**
     * Offset and limit both null means a fresh query that replaces the results; non-null values
     * fetch one page to append. For example, a first load of 20 followed by a scroll page of 20
     * yields 40 users.
     */
    private void loadUsers(final Integer offset, final Integer limit) {
        // Marks a load as in progress until onNext or onError clears it again.
        scrollRecyclerListener.setLoadingProgress(true);

        api.findUsers(searchFilter.getParametersForQuery(user.get().position, getQuery(), offset, limit))
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passes the current results, which may be null, so the empty view can
                        // decide what to show on failure.
                        emptyView.setLoadingError(users);
                        scrollRecyclerListener.setLoadingProgress(false);
                    }

                    @Override
                    public void onNext(ArrayList<ShortUserObject> shortUserObjects) {

                        // A fresh load empties the list in place, keeping the same reference that
                        // the adapter and markers already use.
                        if (users != null && offset == null && limit == null) {
                            users.clear();
                        }

                        if (users == null) {
                            users = new ArrayList<>();
                        }

                        // An empty or null page stops endless scrolling; any non-empty page allows
                        // another request.
                        if (shortUserObjects != null && !shortUserObjects.isEmpty()) {
                            users.addAll(shortUserObjects);
                            onUsersLoaded(true);
                        } else {
                            onUsersLoaded(false);
                        }

                        // Markers and list are always rebuilt from the full accumulated list, not
                        // only from the new page.
                        mapUsersHelper.setMarkers(user, users, false, cameraPosition);
                        usersRvAdapter.setItems(users);
                        emptyView.setLoadingFinished(users);
                        scrollRecyclerListener.setLoadingProgress(false);
                    }
                });
    }

    private void onUsersLoaded(boolean canLoadMore) {
        scrollRecyclerListener.setCanLoadMore(canLoadMore);
    }

    private void setRightButton() {
        if (isAdvanсedSearch) {
            getSearchObservableForNet(createSearch()).
                    observeOn(uiScheduler)
                    .subscribe(new ViewSubscription<CharSequence>() {
                        @Override
                        public void onNext(CharSequence charSequence) {
                            loadUsers(null, null);
                        }
                    });
        }
    }

    @Override
    public boolean allowBackPress() {
        // Back navigation clears the injected filter so that the next search starts unfiltered,
        // and it never blocks the back press.
        searchFilter.clearAll();
        return true;
    }

    class UserPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Advanced search has only the list page; normal search adds the map page.
            return isAdvanсedSearch ? 1 : 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_recycler_and_wait, container, false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The page views are the fragment's existing emptyView and map root. Each is added to
            // the container on instantiation and removed in destroyItem.
            if (isAdvanсedSearch) {
                view = emptyView;
            } else {
                switch (position) {
                    case 0:
                        view = emptyView;
                        break;
                    case 1:
                        view = mapBinding.getRoot();
                        break;
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
