/*
 * Global search screen. Typed text is pushed into a PublishSubject, debounced, stripped of empty
 * strings and repeats of lastQuery, and then sent to ServerApi. The response's friends, orders and
 * invitations are flattened, in that order, into the single results list the inner Adapter reads.
 * Tapping a row opens a profile, film or order screen chosen by the row's kind and source type.
 * results and lastQuery survive recreation, so the list and the close button come back without a
 * new request.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemGlobalSearchBinding;
import pro.zenroto.lifestory.android.databinding.ScreenGlobalSearchBinding;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.SearchResultItem;
import pro.zenroto.lifestory.android.network.SearchResults;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.UniversalSearchResult;
import pro.zenroto.lifestory.android.screen.events.FilmFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;

import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class GlobalSearchFragment extends BaseFragment {

	/**
	 * Reads the fragment's results field directly, so any change to it needs notifyDataSetChanged;
	 * a null list shows as empty.
	 */
	private class Adapter extends BaseAdapter {

		@Override
		public int getCount() {
			return results == null ? 0 : results.size();
		}

		@Override
		public Object getItem(int position) {
			return results.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemGlobalSearchBinding binding;
			if (convertView == null) {
				// A new row inflates its binding and stores it as the view's tag; recycled rows
				// get the same binding back from that tag.
				binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_global_search, parent, false);
				convertView = binding.getRoot();
				convertView.setTag(binding);
			} else {
				binding = (ItemGlobalSearchBinding) convertView.getTag();
			}
			binding.setResult(results.get(position));
			return convertView;
		}
	}

	Adapter adapter;
	ScreenGlobalSearchBinding binding;
	@Inject ServerApi api;
	@Icicle ArrayList<UniversalSearchResult> results;
	@Icicle String lastQuery = "";
	/**
	 * Created once per fragment instance but subscribed again in each onViewCreated through a
	 * ViewSubscription.
	 */
	PublishSubject<String> searchPublishSubject = PublishSubject.create();

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Trimmed, so "  abc " and "abc" count as the same query.
			searchPublishSubject.onNext(s.toString().trim());
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.screen_global_search, container, false);
		adapter = new Adapter();
		binding.lvSearchGlobal.setAdapter(adapter);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.etGlobalSearch.addTextChangedListener(textWatcher);
		binding.ivCloseSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.ivCloseSearch.setVisibility(View.GONE);
				// Resetting lastQuery lets the previous query search again if retyped; the empty
				// text emitted by this setText is dropped by the filter below.
				binding.etGlobalSearch.setText(lastQuery = "");
			}
		});
		// Restores the close button's visibility from a saved non-empty lastQuery.
		binding.ivCloseSearch.setVisibility(lastQuery.isEmpty() ? View.GONE : View.VISIBLE);
		searchPublishSubject
				.debounce(800, TimeUnit.MILLISECONDS)
				.filter(new Func1<String, Boolean>() {
					@Override
					public Boolean call(String s) {
						return s != null && s.length() > 0;
					}
				})
				.observeOn(uiScheduler)
				.subscribe(new ViewSubscription<String>() {
					@Override
					public void onNext(String s) {
						// Text equal to lastQuery, such as the restored query or retyping the same
						// words, sends no request.
						if (!lastQuery.equals(s)) {
							lastQuery = s;
							// The filter guarantees s is non-empty, so this always shows the close
							// button.
							binding.ivCloseSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
							search(s);
						}
					}
				});
		binding.lvSearchGlobal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UniversalSearchResult item = results.get(position);
				// Friend rows open a profile. Order and invitation rows with either film source
				// type open FilmFragment with that source's name. Event rows open
				// OrderFullInfoFragment for orders and OrderFullFragment for invitations. Any
				// other type pushes nothing.
				switch (item.typeResult) {
					case friend:
						getFragmentStack().push(new NewProfileFragment().setId(item.id));
				break;
					case order:
						if(item.type == SearchResults.Type.afisha || item.type == SearchResults.Type.rambler) {
							getFragmentStack().push(new FilmFragment().setIdOrder(item.id).setSource(item.type.name()));
						} else if (item.type == SearchResults.Type.event) {
							getFragmentStack().push(new OrderFullInfoFragment().setId(item.id));
						}
					break;
					case invitation:
						if(item.type == SearchResults.Type.afisha || item.type == SearchResults.Type.rambler) {
							getFragmentStack().push(new FilmFragment().setIdOrder(item.id).setSource(item.type.name()));
						} else if (item.type == SearchResults.Type.event) {
							getFragmentStack().push(new OrderFullFragment().setId(item.id));
						}
					break;
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		getViewController().hideHead(true);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void search(String query) {
		// Each query starts its own request, and each response replaces results on the UI
		// scheduler as it arrives.
		api.getGlobalSearchResults(query)
				.observeOn(uiScheduler)
				.subscribe(new FragmentSubscription<SearchResults>() {
					@Override
					public void onNext(SearchResults searchResults) {
						LogS.v();
						setResults(searchResults);
					}
				});
	}

	private void setResults(SearchResults searchResults) {
		// Clears in place rather than allocating a new list, keeping the instance the Adapter
		// indexes into.
		if (results == null) {
			results = new ArrayList<>();
		} else {
			results.clear();
		}
		// Null or empty groups are skipped. For example, 2 friends, 1 order and no invitations
		// give rows 0–1 as friends and row 2 as the order. Friends get an empty subtitle and a
		// null source type.
		if (searchResults.friends != null && !searchResults.friends.isEmpty()) {
			for (ShortUserObject friend : searchResults.friends) {
				results.add(new UniversalSearchResult(
						friend.id,
						friend.name,
						"",
						friend.avatar,
						UniversalSearchResult.TypeResult.friend,
						null));
			}
		}
		if (searchResults.orders != null && !searchResults.orders.isEmpty()) {
			for (SearchResultItem item : searchResults.orders) {
				results.add(new UniversalSearchResult(
						item.id,
						item.name,
						getString(R.string.orders),
						item.image,
						UniversalSearchResult.TypeResult.order,
						item.type));
			}
		}
		if (searchResults.invitations != null && !searchResults.invitations.isEmpty()) {
			for (SearchResultItem item : searchResults.invitations) {
				results.add(new UniversalSearchResult(
						item.id,
						item.name,
						getString(R.string.invitations),
						item.image,
						UniversalSearchResult.TypeResult.invitation,
						item.type));
			}
		}

		// Must follow the rebuild, or the list view keeps counts from the previous results.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The watcher is a field that outlives the view, so it is detached here before the next
		// onCreateView attaches it to a fresh binding.
		binding.etGlobalSearch.removeTextChangedListener(textWatcher);
	}
}
