/*
 * Lets the user file a complaint against the item whose id is stored in the fragment's arguments
 * under "id". The layout's buttons share one click listener through the binding, and each button's
 * tag holds the ServerApi.Complaint kind sent with the request. On success a toast is shown and
 * the fragment is popped; on error the listener is restored so the user can try again.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ScreenComplaintBinding;
import pro.zenroto.lifestory.android.network.ServerApi;

public class ComplaintFragment extends BaseFragment {

	@Inject ServerApi api;
	private ScreenComplaintBinding binding;

	/**
	 * Writes into the existing arguments Bundle, so arguments have to be set on the fragment
	 * before this is called.
	 */
	public ComplaintFragment setId(String id) {
		getArguments().putString("id", id);
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleId = R.string.t_complaint;

		binding = DataBindingUtil.inflate(inflater, R.layout.screen_complaint, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		binding.setClick(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Removing the listener from the binding stops further taps from sending more
				// complaints while this one is pending.
				binding.setClick(null);
				// kept so a failed request can re-enable the buttons
				final View.OnClickListener listener = this;
				// The clicked view's tag is cast to ServerApi.Complaint, so every button bound to
				// this listener needs such a tag.
				api.complaint(getArguments().getString("id"), (ServerApi.Complaint)v.getTag()).observeOn(uiScheduler)
						.subscribe(new FragmentSubscription<Object>() {
					@Override public void onNext(Object responce) {
						showToast(R.string.complaint_accepted);
						getFragmentStack().pop();
					}

					@Override public void onError(Throwable e) {
						super.onError(e);
						binding.setClick(listener);
					}
				});
			}
		});
	}
}
