/*
 * Shows a list of cities loaded from ServerApi and returns the tapped one to the target fragment.
 * In normal mode the list is fetched with the current query and fetched again on each search
 * emission. After setIsForRambler it comes from getCitiesForRambler instead, and no search is
 * wired. The cities field is shared by the loader, the click handler and the Adapter, and is kept
 * across state saves. EmptyView wraps the list and is told about loading results and errors. Data
 * reloads on every resume and on pull-to-refresh.
 */
package pro.zenroto.lifestory.android.screen.dialogFragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemCitySearchBinding;
import pro.zenroto.lifestory.android.databinding.ScreenSearchCityBinding;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.events.BaseEventsFragment;
import pro.zenroto.lifestory.android.view.EmptyView;

/**
 * search and choice city
 */

public class SearchCityFragment extends BaseFragment {
    @Inject
    ServerApi api;
    /**
     * Backing list for the adapter and for item clicks. Each successful load swaps in a new list,
     * and the field is non-null once the view exists.
     */
    @Icicle
    ArrayList<City> cities;
    private EmptyView emptyView;
    @Icicle
    boolean rambler;
    private Adapter adapter;
    private ScreenSearchCityBinding binding;

    /**
     * Switches to the rambler source. Call it before the view is set up, because the flag is read
     * in onViewCreated and on each load.
     */
    public SearchCityFragment setIsForRambler() {
        rambler = true;
        return this;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A restored list is kept so the earlier results show at once. Otherwise the list starts
        // empty so getCount works before the first load.
        if (cities == null) {
            cities = new ArrayList<>();
        }
        emptyView = new EmptyView(getActivity());
        titleId = R.string.city;
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_search_city, container, false);
        adapter = new Adapter();
        binding.lvSearchCity.setDivider(null);
        binding.lvSearchCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the cities field directly. This matches the rows because
                // the adapter reads the same list.
                sendResult(cities.get(position));
            }
        });
        binding.lvSearchCity.setAdapter(adapter);
        // The list is placed inside EmptyView, and EmptyView is what this method returns as the
        // fragment's root view.
        emptyView.setContent(binding.getRoot());
        return emptyView;
    }


    /**
     * Returns the city with request code REQ_CODE_CITY and then pops this screen. With no target fragment,
     * nothing is sent and the screen stays open.
     */
    private void sendResult(City city) {
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            getTargetFragment().onActivityResult(BaseEventsFragment.REQ_CODE_CITY, Activity.RESULT_OK, intent);
            getFragmentStack().pop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    /**
     * Picks the source by the rambler flag and delivers results on uiScheduler. On success it
     * replaces cities, notifies the adapter, scrolls to the first row if there is one, and tells
     * EmptyView whether any data arrived. On error, the list already shown is handed to EmptyView.
     */
    private void updateData() {
        (rambler ? api.getCitiesForRambler() : api.getCities(getQuery()))
                .observeOn(uiScheduler).subscribe(new FragmentSubscription<ArrayList<City>>() {
            @Override
            public void onNext(ArrayList<City> citiesGetted) {
                cities = citiesGetted;
                adapter.notifyDataSetChanged();
                if (!cities.isEmpty()) {
                    binding.lvSearchCity.setSelection(0);
                }
                emptyView.setLoadingFinished(!cities.isEmpty());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                emptyView.setLoadingError(cities);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateData();
            }
        });
        // Only normal mode listens to the search input. Each emitted value calls updateData, which
        // reads getQuery again.
        if (!rambler) {
            getSearchObservableForNet(createSearch()).subscribe(new ViewSubscription<CharSequence>() {
                @Override
                public void onNext(CharSequence charSequence) {
                    updateData();
                }
            });
        }
    }


    /**
     * Reads the fragment's cities field on every call, so after the list is replaced,
     * notifyDataSetChanged is enough to show the new rows.
     */
    class Adapter extends BaseAdapter {
        private final String selfAvatar;

        Adapter() {
            selfAvatar = user.get().avatar;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so clicks are resolved by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemCitySearchBinding binding;
            // New rows keep their binding in the view tag, so recycled rows rebind without
            // inflating again.
            if (convertView == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_city_search,
                        parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (ItemCitySearchBinding) convertView.getTag();
            }

            binding.setCity(cities.get(position));

            return convertView;
        }

    }
}
