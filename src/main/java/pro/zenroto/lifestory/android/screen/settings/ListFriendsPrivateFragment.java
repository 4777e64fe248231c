/*
 * Lets the user tick friends from a list supplied in the fragment's arguments, filter them by
 * name, and return the chosen ids to the previous screen. setArgs stores the full friend list and
 * the initially selected ids in the arguments, and onCreate copies those ids into idList, which
 * row checkboxes toggle. filteredUsers backs the adapter and is rebuilt by applyFilter from
 * friends whenever the search text changes. The arguments bundle also serves as storage:
 * onSaveInstanceState writes the selection and friends back into it, and reload reads friends from
 * it. Save pops the fragment with the ids and the passed-through valuePrivateSettings value.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemPrivateAddListBinding;
import pro.zenroto.lifestory.android.databinding.ScreenListFriendsPrivateSettingsBinding;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;

public class ListFriendsPrivateFragment extends BaseFragment {
    /**
     * Full unfiltered friend list, read from the arguments under FRIENDS_LIST_PS.
     */
    ArrayList<ShortUserObject> friends;
    private ListView list_LV;
    @Inject
    ServerApi api;
    @Icicle
    ArrayList<ShortUserObject> filteredUsers;
    @Icicle
    String filterForName;
    /**
     * Argument keys shared with callers; CURRRENT_ID_LIST_FRIENDS is also the key of the result
     * bundle returned on save.
     */
    public static final String CURRRENT_ID_LIST_FRIENDS = "currentListFriends";
    public static final String FRIENDS_LIST_PS = "friendsListPS";
    /**
     * Ids of the ticked friends; contains and remove scan the whole list.
     */
    ArrayList<String> idList;
    Adapter adapter;
    ScreenListFriendsPrivateSettingsBinding binding;

    private View.OnClickListener goToProfile = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row view's tag is the binding set in getView, not the user itself.
            ItemPrivateAddListBinding binder = (ItemPrivateAddListBinding) v.getTag();
            ShortUserObject friend = binder.getObject();
            getFragmentStack().push(new NewProfileFragment().setId(friend.id));
        }
    };

    private View.OnClickListener checkBoxClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The checkbox's tag is the row's user, set on every bind. The id is added only when
            // absent, so toggling never creates a duplicate.
            ShortUserObject friend = (ShortUserObject) v.getTag();
            if (idList.contains(friend.id)) {
                idList.remove(friend.id);
            } else {
                idList.add(friend.id);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.select_friends;
        // getArguments must already be non-null, as setArgs also requires. The ids are copied, so
        // toggles do not alter the caller's list.
        ArrayList<String> currentIds = getArguments().getStringArrayList(CURRRENT_ID_LIST_FRIENDS);
        if (currentIds != null) {
            idList = new ArrayList<>(currentIds);
        } else {
            idList = new ArrayList<>();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the selection in the arguments rather than outState, so onCreate reads the
        // current selection from the same key after recreation.
        getArguments().putStringArrayList(CURRRENT_ID_LIST_FRIENDS, idList);
        getArguments().putParcelableArrayList(FRIENDS_LIST_PS, friends);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // friends is replaced only when saved state exists and the arguments hold a list.
            ArrayList<ShortUserObject> listFriends = getArguments().getParcelableArrayList(FRIENDS_LIST_PS);
            if (listFriends != null) {
                friends = listFriends;
            }
        }
    }

    private void reload() {
        // Resets filteredUsers to every friend and drops any filter result. If the arguments lack
        // the friend list, the copy throws NullPointerException.
        friends = getArguments().getParcelableArrayList(FRIENDS_LIST_PS);
        filteredUsers = new ArrayList<>(friends);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_list_friends_private_settings, container, false);
        list_LV = binding.listView;
        // Gives the adapter a non-null list, since getCount calls size on it.
        if (filteredUsers == null) {
            filteredUsers = new ArrayList<>();
        }
        adapter = new Adapter();
        list_LV.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After onCreateView this field is non-null, so the check passes and reload replaces any
        // restored filtered list with all friends.
        if (filteredUsers != null) {
            reload();
        }
        list_LV.setDivider(null);
        binding.bSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Returns the live selection list together with the value the caller passed in
                // under valuePrivateSettings.
                bundle.putStringArrayList(CURRRENT_ID_LIST_FRIENDS, idList);
                bundle.putString("valuePrivateSettings", getArguments().getString("valuePrivateSettings"));

                getFragmentStack().popReturnArgs(bundle);
            }
        });
        savable.put("list_LV", list_LV);
        ViewSubscription<CharSequence> filterForNameSubscr = new ViewSubscription<CharSequence>() {
            public void onNext(CharSequence charSequence) {
                // Lowercasing and trimming make the match case-insensitive and ignore outer
                // spaces. For example, "  Ann " becomes "ann" and matches "Joanna".
                filterForName = charSequence.toString().toLowerCase().trim();
                applyFilter();
            }
        };
        createSearch().observeOn(uiScheduler).subscribe(filterForNameSubscr);
    }

    private void applyFilter() {
        // Null or empty filter text shows a copy of all friends, or an empty list if friends was
        // never loaded.
        if (filterForName == null || filterForName.isEmpty()) {
            if (friends != null) {
                filteredUsers = new ArrayList<>(friends);
            } else {
                filteredUsers = new ArrayList<>();
            }
        } else {
            // Refills the existing list in place and iterates friends, which must be non-null
            // here. For example, filter "an" over [Anna, Bob, Dan] leaves [Anna, Dan].
            filteredUsers.clear();
            for (ShortUserObject shortUserObj : friends) {
                String name = shortUserObj.name.toLowerCase();
                if (name.contains(filterForName)) {
                    filteredUsers.add(shortUserObj);
                }
            }
        }
        // The adapter reads filteredUsers on every call, so this refresh is enough even when the
        // field now holds a new list.
        adapter.notifyDataSetChanged();
    }

    public ListFriendsPrivateFragment setArgs(ArrayList<String> arrayId, ArrayList<ShortUserObject> friends, Bundle savedArgs) {
        // The arguments bundle must already exist. savedArgs is merged last, so any of its keys
        // that match these two replace the values just stored.
        getArguments().putStringArrayList(CURRRENT_ID_LIST_FRIENDS, arrayId);
        getArguments().putParcelableArrayList(FRIENDS_LIST_PS, friends);
        getArguments().putAll(savedArgs);
        return this;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads filteredUsers directly on each call, so any change to that field or its contents must
     * be followed by notifyDataSetChanged.
     */
    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filteredUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return filteredUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            ItemPrivateAddListBinding binder;
            // New rows store their binding in the row tag and get the profile click handler.
            // Recycled rows reuse the binding from that tag.
            if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                binder = DataBindingUtil.inflate(inflater, R.layout.item_private_add_list, parent, false);
                rowView = binder.getRoot();
                rowView.setTag(binder);
                rowView.setOnClickListener(goToProfile);
            } else {
                binder = (ItemPrivateAddListBinding) rowView.getTag();
            }
            ShortUserObject shortUserObj = filteredUsers.get(position);
            binder.setObject(shortUserObj);
            // Recycled rows keep their old checkbox, so the tag, checked state and listener are
            // reset on every bind. The checked state comes from idList, not from the checkbox.
            binder.cbAddListPrivateFriends.setTag(shortUserObj);
            binder.cbAddListPrivateFriends.setChecked(idList != null && idList.contains(shortUserObj.id));
            binder.cbAddListPrivateFriends.setOnClickListener(checkBoxClicked);
            return rowView;
        }
    }

}
