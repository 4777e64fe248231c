/*
 * Shows the current user's blocked users in a list wrapped by an EmptyView and lets each row
 * unblock its user. reload fetches the black list, observes it on the UI scheduler, stores it in
 * users, rebuilds the adapter and updates the EmptyView. It runs on create, after a successful
 * unblock, on pull-to-refresh, and when a restored list disagrees with the cached black list.
 * users survives state saving through the Icicle helper, and destroying the fragment asks the
 * cached black list to reload.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;
import pro.zenroto.lifestory.android.view.EmptyView;

public class BlackListFragment extends BaseUsersFragment {
    @Inject
    ServerApi api;

    @Icicle
    ArrayList<ShortUserObject> users;
    private ListView list_LV;
    private EmptyView emptyView;

    /**
     * Reads the user from the clicked view's tag, so the adapter must tag the unblock control with
     * its row's ShortUserObject. After the server confirms, the whole list is fetched again rather
     * than the row being removed locally.
     */
    private View.OnClickListener remove = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShortUserObject userObject = (ShortUserObject) v.getTag();
            api.unblockUser(userObject.id)
                    .observeOn(uiScheduler)
                    .subscribe(new FragmentSubscription<Object>() {
                        @Override
                        public void onNext(Object o) {
                            reload();
                        }
                    });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.t_black_list;
        // The fetch starts before onCreateView builds list_LV and emptyView, and both callbacks
        // below use those views, so they depend on the views existing when a result arrives.
        reload();
    }

    private void reload() {
        api.getBlackList()
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passes the last successfully loaded list, which is null if no fetch has
                        // succeeded yet.
                        emptyView.setLoadingError(users);
                    }

                    @Override
                    public void onNext(ArrayList<ShortUserObject> shortUserObjects) {
                        // The adapter is rebuilt around the new list, so item positions in the
                        // click handler index this same list.
                        users = shortUserObjects;
                        list_LV.setAdapter(adapterFactory.createSimple(users, remove));
                        emptyView.setLoadingFinished(users);
                    }
                });
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views are built in code rather than inflated, and the EmptyView that wraps the list
        // is returned as the fragment's root.
        list_LV = new ListView(getActivity());
        emptyView = new EmptyView(getActivity());
        emptyView.setContent(list_LV);
        return emptyView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list_LV.setSelector(android.R.color.transparent);
        list_LV.setItemsCanFocus(true);
        // A restored list is shown at once without a network call. If any restored user is no
        // longer in the cached black list, the screen fetches fresh data, and break limits this to
        // one reload. For example, restored [a, b] with only a still blocked reloads once, when b
        // is checked.
        if (users != null) {
            list_LV.setAdapter(adapterFactory.createSimple(users, remove));
            emptyView.setLoadingFinished(users);
            for (ShortUserObject userObject : users) {
                if (!user.isInBlackList(userObject.id)) {
                    reload();
                    break;
                }
            }
        }

        list_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes users, which is the same list the current adapter was built
                // from.
                getFragmentStack().push(new NewProfileFragment().setId(users.get(position).id));
            }
        });
        list_LV.setDivider(null);

        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        emptyView.setEmptyText(getString(R.string.empty_users_list));
    }

    @Override
    public void onDestroy() {
        // Refreshes the cached black list before the superclass teardown, so unblocks made on this
        // screen are reflected in it.
        user.reloadBlackList();
        super.onDestroy();
    }
}
