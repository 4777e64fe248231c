/*
 * Lists the users who want to go to a film, with the viewer's friends first under one header and
 * everyone else under a second; tapping a user opens their profile. participants must come from
 * setParticipants or restored state before the view is created, because onViewCreated reads
 * otherParticipants from it.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import icepick.Icicle;

import java.util.List;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.databinding.ItemUserWithHeaderBinding;
import pro.zenroto.lifestory.android.network.FilmParticipants;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;
import pro.zenroto.lifestory.android.view.adapters.DataBindingListAdapter;

public class WantToGoFragment extends BaseUsersFragment {

    @Icicle FilmParticipants participants;
    /**
     * A plain ListView built in code with no divider and no selection highlight; it is the whole
     * screen.
     */
    private ListView users_LV;

    public WantToGoFragment setParticipants(FilmParticipants participants) {
        this.participants = participants;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleId = R.string.t_want_to_go;
        users_LV = new ListView(getActivity());
        users_LV.setDivider(null);
        users_LV.setSelector(android.R.color.transparent);
        return users_LV;

    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows come only from otherParticipants; friends is used just to decide where the headers
        // go, so friends must sit at the front of otherParticipants for the headers to line up.
        users_LV.setAdapter(new Adapter(participants.otherParticipants));
    }

    class Adapter extends DataBindingListAdapter<ShortUserObject, ItemUserWithHeaderBinding> {

        public Adapter(List<ShortUserObject> items) {
            super(items, R.layout.item_user_with_header, BR.object);
        }

        @Override
        public void onCreate(final ItemUserWithHeaderBinding binding) {
            binding.iUser.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pushes the tapped user's profile onto the fragment stack, using that user's
                    // id.
                    getFragmentStack().push(new NewProfileFragment().setId(binding.getObject().id));
                }
            });

        }

        @Override
        public void onBind(ItemUserWithHeaderBinding binding, int position) {
            // Friends come first under their own header, the remaining participants follow under a second one
            if (position == 0 && !participants.friends.isEmpty()) {
                // The first row gets the friends header only when there is at least one friend.
                binding.tvHeader.setVisibility(View.VISIBLE);
                binding.tvHeader.setText(R.string.friends);
            } else if (position != 0 && (participants.friends.contains(binding.getObject())
                    || !participants.friends.contains(participants.otherParticipants.get(position - 1)))) {
                // A row hides its header when it is a friend itself, or when the row above is not
                // a friend, which means it carries on the others section.
                binding.tvHeader.setVisibility(View.GONE);
            } else {
                // Reached at position 0 when there are no friends, or at the first non-friend that
                // follows a friend. The count is all participants minus friends, so 10
                // participants with 3 friends shows the others header with 7.
                binding.tvHeader.setVisibility(View.VISIBLE);
                binding.tvHeader.setText(getString(R.string.want_go_to_film_others,
                        participants.otherParticipants.size() - participants.friends.size()));
            }
            // Runs the pending data binding at once, so the row's contents match this position
            // before it is drawn.
            binding.executePendingBindings();
            // The friend indicator in the user item is hidden on every row of this list.
            binding.iUser.ivFriendIndicator.setVisibility(View.GONE);
        }
    }
}
