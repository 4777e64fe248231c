/*
 * Fetches the friend list for one network in onCreate, before any view exists, and keeps it in
 * users. The RecyclerView gets an adapter only when both the list and the view are present;
 * whichever arrives last calls setList. A pull on the EmptyView, or a tap on its error text, calls
 * reload again and replaces the adapter.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;
import pro.zenroto.lifestory.android.view.EmptyView;

/**
 * The user's friends on one social network (the "social" argument, e.g. "facebook") who use the
 * app too, with the usual add-friend actions on each row.
 */
public class SocialFriendsFragment extends BaseUsersFragment {
    @Inject
    ServerApi api;
    @Inject
    Picasso picasso;

    private String social;
    private ArrayList<ShortUserObject> users;
    private RecyclerView list_RV;
    private EmptyView emptyView;

    /**
     * Stores the network under "social" and returns this for chaining. It must be called before
     * onCreate, which reads the value once. It relies on the fragment already having an arguments
     * bundle.
     */
    public SocialFriendsFragment setPath(String social) {
        getArguments().putString("social", social);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument becomes "", which leaves title null and still sends the request with
        // an empty string.
        social = getArguments().getString("social", "");
        // "facebook" becomes the title "Facebook", as on the social albums screen.
        title = social.isEmpty() ? null : social.substring(0, 1).toUpperCase() + social.substring(1);
        reload();
    }

    private void reload() {
        api.getSocialFriends(social)
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>() {
                    @Override
                    public void onNext(ArrayList<ShortUserObject> result) {
                        users = result;
                        // list_RV is null until onCreateView; in that case onViewCreated later
                        // calls setList with the stored users.
                        if (list_RV != null) setList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error text shows only if no users were loaded before; otherwise the
                        // older list stays visible.
                        if (emptyView != null) emptyView.setLoadingError(users);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_recycler_and_wait, container, false);
        list_RV = (RecyclerView) view.findViewById(R.id.rv_search);
        list_RV.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = (EmptyView) view.findViewById(R.id.ev_friends_followers);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView.setEmptyText(getString(R.string.empty_users_list));
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        if (users != null) setList();
    }

    private void setList() {
        // A new adapter is built every time, so a refresh replaces the whole list. An empty list
        // shows the empty text instead of the rows.
        list_RV.setAdapter(adapterFactory.create(users));
        emptyView.setLoadingFinished(users);
    }
}
