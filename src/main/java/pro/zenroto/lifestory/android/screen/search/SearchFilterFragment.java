/*
 * Shows the search filter screen, binding one injected SearchFilter to the layout so that every
 * control reads and edits that shared object. onCreate loads the filter state from the fragment
 * arguments, onSaveInstanceState writes it back into those arguments, and the reset button clears
 * it. initBinding, run from onViewCreated, builds one picker dialog per filter field. Each nested
 * dialog subclass maps a picker result onto SearchFilter setters in editObject and restores that
 * field's default in clearParamObject.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.SearchFilter;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ScreenSearchFilterBinding;
import pro.zenroto.lifestory.android.dialogs.DialogMultiSelect;
import pro.zenroto.lifestory.android.dialogs.DialogNumMultiPick;
import pro.zenroto.lifestory.android.dialogs.DialogSelectCity;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.ServerApi;

public class SearchFilterFragment extends BaseFragment {
	/**
	 * These fields are package-private because SearchFilterFragment_MembersInjector assigns them
	 * directly.
	 */
	@Inject ServerApi api;
	@Inject SearchFilter searchFilter;
	@Inject User user;
	private ScreenSearchFilterBinding binding;
	DialogSelectorCityFilter dialogSelectorCityFilter;
	DialogAgePickFilter dialogAgePickFilter;
	DialogDistancePick dialogDistancePick;
	DialogSelectInterest dialogSelectInterest;
	DialogCompatibilityPickFilter dialogCompatibilityPickFilter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs searchFilter already injected, and passes whatever getArguments() returns, which
		// is null for a fragment created without arguments.
		searchFilter.setState(getArguments());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleId = R.string.t_filter;
		// Passes false for attachToParent because the fragment machinery adds the returned root to
		// the container itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.screen_search_filter, container, false);
		return binding.getRoot();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		LogS.v("onSaveInstanceState");
		// The state goes into a nested bundle inside the arguments, not into outState, so
		// getArguments() must be non-null here or this line throws.
		getArguments().putBundle("searchFilterState", searchFilter.getState());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initBinding needs the binding inflated in onCreateView and the injected fields, which is
		// why it runs here and not in onCreate.
		initBinding();
		getViewController().setRightButton(R.string.reset, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchFilter.clearAll();
			}
		});
	}

	private void initBinding() {
		binding.setFilter(searchFilter);
		// Every dialog gets the same searchFilter instance, so a confirmed pick writes straight
		// into the object the layout is bound to; the age and distance limits come from integer
		// resources.
		dialogSelectorCityFilter = new DialogSelectorCityFilter(api, searchFilter, this, getString(R.string.city));
		dialogAgePickFilter = new DialogAgePickFilter(getActivity(), getString(R.string.age),
				getResources().getInteger(R.integer.min_age),
				getResources().getInteger(R.integer.max_age),
				searchFilter);
		dialogDistancePick = new DialogDistancePick(getActivity(), getString(R.string.distance),
				getResources().getInteger(R.integer.min_distance),
				getResources().getInteger(R.integer.max_distance),
				searchFilter);
		dialogSelectInterest = new DialogSelectInterest(getActivity(), getString(R.string.interest_intercect),
				user.get().interests,
				searchFilter);
		// Compatibility uses a fixed 0 to 100 range, which matches the 0 and 100 its
		// clearParamObject restores.
		dialogCompatibilityPickFilter = new DialogCompatibilityPickFilter(getActivity(), getString(R.string.compatibility),
				0,
				100,
				searchFilter);
		binding.setClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.gender_m:
						// Each gender button flips only its own flag, so both, one or neither may
						// be active at a time.
						searchFilter.setGenderMaleButtonActive(!searchFilter.isGenderMaleButtonActive());
						LogS.v();
						break;

					case R.id.gender_w:
						searchFilter.setGenderFemaleButtonActive(!searchFilter.isGenderFemaleButtonActive());
						LogS.v();
						break;

					case R.id.panelCity:
						dialogSelectorCityFilter.showCitySelector(true);
						LogS.v();
						break;

					case R.id.panelAge:
						// The current values seed the picker: two values for the age range here,
						// one for distance below, matching each dialog's count.
						dialogAgePickFilter.openNumberDialog(new int[]{searchFilter.getAgeFrom(), searchFilter.getAgeTo()});
						break;

					case R.id.panelDistance:
						dialogDistancePick.openNumberDialog(new int[]{searchFilter.getDistance()});
						break;

					case R.id.panelInterest:
						showToast("Not implemented");
						break;

					case R.id.panelCompatibility:
						dialogCompatibilityPickFilter.openNumberDialog(new int[]{searchFilter.getCompatibilityFrom(), searchFilter.getCompatibilityTo()});
						break;
				}
			}
		});
		binding.swIsOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The online switch writes its checked state directly, with no dialog.
				searchFilter.setOnline(isChecked);
			}
		});
	}

	private static class DialogAgePickFilter extends DialogNumMultiPick<SearchFilter> {
		public DialogAgePickFilter(Activity activity, String title, int min, int max, SearchFilter editableObject) {
			// The count 2 matches the two values passed to openNumberDialog and the two indexes
			// read in editObject.
			super(activity, title, 2, min, max, editableObject);
		}
		@Override
		protected void clearParamObject(SearchFilter editableObject) {
			// Zero for both bounds is the cleared age state, whereas compatibility resets to its
			// full range instead.
			editableObject.setAgeFrom(0);
			editableObject.setAgeTo(0);
		}
		@Override
		protected void editObject(int[] arrayRes, SearchFilter editableObject) {
			// For picks [40, 25] correctionValue returns [40, 40]; it changes the passed array in
			// place and returns the same reference.
			int[] intRes = correctionValue(arrayRes);
			editableObject.setAgeFrom(intRes[0]);
			editableObject.setAgeTo(intRes[1]);
		}
		// Raises the upper bound to the lower one when the range is reversed
		private static int[] correctionValue(int[] arrayRes) {
			int from = arrayRes[0];
			int to = arrayRes[1];
			if (from > to) {
				arrayRes[1] = from;
			}
			return arrayRes;
		}
	}
	private static class DialogCompatibilityPickFilter extends DialogNumMultiPick<SearchFilter> {
		public DialogCompatibilityPickFilter(Activity activity, String title, int min, int max, SearchFilter editableObject) {
			super(activity, title, 2, min, max, editableObject);
		}
		@Override
		protected void clearParamObject(SearchFilter editableObject) {
			editableObject.setCompatibilityFrom(0);
			editableObject.setCompatibilityTo(100);
		}
		@Override
		protected void editObject(int[] arrayRes, SearchFilter editableObject) {
			// Reuses the age correction, so a reversed pick of 80 and 30 is stored as 80 to 80.
			int[] intRes = DialogAgePickFilter.correctionValue(arrayRes);
			editableObject.setCompatibilityFrom(intRes[0]);
			editableObject.setCompatibilityTo(intRes[1]);
		}
	}
	private static class DialogSelectInterest extends DialogMultiSelect<SearchFilter> {
		public DialogSelectInterest(Activity activity, String title, String[] items, SearchFilter editableObject) {
			super(activity, title, items, editableObject);
		}
		@Override
		protected void clearParamObject(SearchFilter editableObject) {
			// Clearing stores null rather than an empty set.
			editableObject.setInterestSet(null);
		}
		@Override
		protected void editObject(Set<String> selectedSet, SearchFilter editableObject) {
			editableObject.setInterestSet(selectedSet);
		}
	}
	private static class DialogDistancePick extends DialogNumMultiPick<SearchFilter> {
		public DialogDistancePick(Activity activity, String title, int min, int max, SearchFilter editableObject) {
			// A single-value picker: count 1, and editObject reads only arrayRes[0].
			super(activity, title, 1, min, max, editableObject);
		}
		@Override
		protected void clearParamObject(SearchFilter editableObject) {
			// Zero is the cleared distance.
			editableObject.setDistance(0);
		}
		@Override
		protected void editObject(int[] arrayRes, SearchFilter editableObject) {
			editableObject.setDistance(arrayRes[0]);
		}
	}
	private static class DialogSelectorCityFilter extends DialogSelectCity<SearchFilter> {
		public DialogSelectorCityFilter(ServerApi api, SearchFilter editableObject, BaseFragment fragment, String city) {
			super(api, editableObject, fragment, city);
		}
		@Override
		protected void editObject(String name, ArrayList<String> keys, int selectedItemIndex, SearchFilter editableObject) {
			// selectedItemIndex picks the city id out of keys, while name is kept separately for
			// display; the id and the name are always set together.
			editableObject.setCityId(keys.get(selectedItemIndex));
			editableObject.setCityNameForText(name);
		}
		@Override
		protected void clearParamObject(SearchFilter editableObject) {
			// The id and the display name are both nulled so the two never disagree after a reset.
			editableObject.setCityId(null);
			editableObject.setCityNameForText(null);
		}
	}
}
