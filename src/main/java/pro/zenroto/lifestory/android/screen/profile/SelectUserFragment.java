/*
 * Lists the current user's friends, optionally filtered by gender, and returns the one tapped to
 * the previous screen through popReturnArgs. onCreate reads the gender and starts the request.
 * Results land in users, the unfiltered source. onViewCreated wires the "no user" option, item
 * taps and the search box. Each search change rebuilds the list from users.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.databinding.ScreenSelectUserBinding;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public class SelectUserFragment extends BaseUsersFragment {
    @Inject
    ServerApi api;
    @Icicle
    String gender;

    /**
     * Set in onCreateView and used by every later view step, including setList.
     */
    private ScreenSelectUserBinding binding;

    @Icicle
    ArrayList<ShortUserObject> users;

    /**
     * The default title. setNoUserDisabled replaces it with the new-chat title.
     */
    public SelectUserFragment() {
        titleId = R.string.select_partner;
    }

    /**
     * Stored in arguments so onCreate can read it. Arguments must already be attached.
     */
    public SelectUserFragment setGender(String gender) {
        getArguments().putString("gender", gender);
        return this;
    }

    @Deprecated
    public SelectUserFragment setNoUserDisabled() {
        // The "no_user" flag hides the "no" option in onViewCreated.
        getArguments().putBoolean("no_user", true);
        titleId = R.string.new_chat;
        return this;
    }

    @Deprecated
    public SelectUserFragment setFilteringEnabled() {
        getArguments().putBoolean("filtering", true);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gender is re-read from arguments on each creation and also kept in saved state. The
        // second query parameter is passed as null.
        gender = getArguments().getString("gender");
        api.getMyFriends(gender, null).observeOn(uiScheduler).subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>() {
            @Override
            public void onNext(ArrayList<ShortUserObject> models) {
                users = models;
                // setList uses binding, which exists only after onCreateView.
                setList(users);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_select_user, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored users repopulate the list without waiting for the request started in onCreate.
        if (users != null) {
            setList(users);
        }
        if (getArguments().getBoolean("no_user", false)) {
            binding.tvNo.setVisibility(View.GONE);
        }
        binding.tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns an explicit null "user" plus "clear_related" = true. A list pick returns
                // only "user".
                Bundle b = new Bundle();
                b.putParcelable("user", null);
                b.putBoolean("clear_related", true);
                getFragmentStack().popReturnArgs(b);
            }
        });
        binding.lvSelectUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the current adapter, so after filtering the position maps
                // into the filtered list, not into users.
                ShortUserObject user = (ShortUserObject) parent.getAdapter().getItem(position);
                Bundle b = new Bundle();
                b.putParcelable("user", user);
                getFragmentStack().popReturnArgs(b);
            }
        });
        // Every emitted query change re-filters the full users list.
        createSearch().observeOn(uiScheduler).subscribe(new ViewSubscription<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                applyFilter();
            }
        });
    }

    /**
     * Nothing happens before users has loaded. A user matches when the lowercased name contains
     * getQuery(). For example, "Anna" becomes "anna" and matches the query "an". An empty query
     * keeps everyone, since every string contains "".
     */
    private void applyFilter() {
        if (users != null) {
            List<ShortUserObject> filtered = new ArrayList<>();
            for (ShortUserObject user : users) {
                if (user.name.toLowerCase().contains(getQuery())) {
                    filtered.add(user);
                }
            }
            setList(filtered);
        }
    }

    /**
     * A new adapter is built on every call, replacing the previous one.
     */
    private void setList(List<ShortUserObject> filtered) {
        binding.lvSelectUser.setAdapter(adapterFactory.createSimple(filtered));
    }
}
