/*
 * Base for screens that list users and let them be ticked. onViewCreated builds a
 * UsersAdapterFactory around a SubscriptionList handed to addViewSubscription. SelectUsersAdapter
 * keeps each row's checkbox in step with the shared selected set, which the saved-state helper
 * persists.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.os.Bundle;
import android.view.View;

import icepick.Icicle;

import java.util.HashSet;
import java.util.List;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemInviteUserBinding;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.view.adapters.DataBindingListAdapter;

import rx.internal.util.SubscriptionList;

public class BaseUsersFragment extends BaseFragment {

	protected UsersAdapterFactory adapterFactory;
	@Icicle protected HashSet<TinyUserObject> selected = new HashSet<>();

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SubscriptionList subscriptions = new SubscriptionList();
		addViewSubscription(subscriptions);
		// adapterFactory stays null until onViewCreated, so subclasses can use it only after
		// calling super here.
		adapterFactory = new UsersAdapterFactory(uiScheduler, getFragmentStack(), getErrorHandler(), subscriptions);
	}


	protected class SelectUsersAdapter extends DataBindingListAdapter<TinyUserObject, ItemInviteUserBinding> {

		public SelectUsersAdapter(List<TinyUserObject> users) {
			super(users, R.layout.item_invite_user, BR.object);
		}

		@Override
		public void onCreate(final ItemInviteUserBinding binding) {
			// A tap anywhere on the row flips the checkbox, then adds or removes the bound user,
			// so the set and the box agree after each tap.
			binding.getRoot().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					binding.cbSelected.setChecked(!binding.cbSelected.isChecked());
					final ShortUserObject user = (ShortUserObject) binding.getObject();
					if (binding.cbSelected.isChecked()) {
						selected.add(user);
					} else {
						selected.remove(user);
					}
				}
			});
		}

		@Override
		public void onBind(ItemInviteUserBinding binding, int position) {
			// Rows are recycled, so each bind resets the box from selected instead of keeping a
			// previous user's state; membership follows the elements' equals and hashCode.
			binding.cbSelected.setChecked(selected.contains(binding.getObject()));
			binding.cbSelected.setTag(binding.getObject());
		}
	}
}
