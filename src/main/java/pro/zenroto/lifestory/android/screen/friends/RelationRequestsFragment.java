/*
 * Loads the incoming relation requests as soon as the fragment is created and shows them once both
 * the data and the view exist, whichever comes first. A list view wrapped in an EmptyView shows
 * one data-bound row per request. The buttons on a row call answer, which on success drops that
 * request, rebuilds the adapter and reloads the user. requests is the single list shared by
 * loading, the adapter, clicks and answers.
 */
package pro.zenroto.lifestory.android.screen.friends;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ItemRelationRequestBinding;
import pro.zenroto.lifestory.android.ensuring.RelationDescription;
import pro.zenroto.lifestory.android.network.RelationRequest;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;
import pro.zenroto.lifestory.android.view.EmptyView;
import pro.zenroto.lifestory.android.view.adapters.DataBindingListAdapter;

import rx.Observable;

/**
 * Incoming friend and partner requests. A friend request is accepted, declined or declined as
 * spam; a partner (relation) request is accepted or declined. Each answer takes the request off
 * the list and reloads the own profile, whose counters include the requests.
 */
public class RelationRequestsFragment extends BaseUsersFragment {
    @Inject
    ServerApi api;
    @Inject
    Picasso picasso;
    @Inject
    User user;

    /**
     * null until the first load succeeds; the row clicks and answer assume it has been set.
     */
    private ArrayList<RelationRequest> requests;
    private ListView list_LV;
    private EmptyView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.t_requests;
        // The load starts before any view exists, so its result may arrive before onCreateView;
        // the null checks in onNext and onError handle both orders.
        reload();
    }

    private void reload() {
        api.getRelationRequests()
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<RelationRequest>>() {
                    @Override
                    public void onNext(ArrayList<RelationRequest> result) {
                        requests = result;
                        // With no view yet, onViewCreated shows the list later.
                        if (list_LV != null) setList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the list loaded so far, possibly null, is handed to the empty
                        // view.
                        if (emptyView != null) emptyView.setLoadingError(requests);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code and placed inside the EmptyView, which is the view this
        // returns.
        list_LV = new ListView(getActivity());
        list_LV.setDivider(null);
        list_LV.setItemsCanFocus(true);
        emptyView = new EmptyView(getActivity());
        emptyView.setContent(list_LV);
        return emptyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView.setEmptyText(getString(R.string.empty_requests_list));
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh repeats the same full load.
                reload();
            }
        });
        list_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes requests directly, since the list has no header rows.
                getFragmentStack().push(new NewProfileFragment().setId(requests.get(position).user.id));
            }
        });
        // Covers data that arrived before the view was created.
        if (requests != null) setList();
    }

    private void setList() {
        // A new adapter is made each time rather than notifying the old one.
        list_LV.setAdapter(new Adapter(requests));
        emptyView.setLoadingFinished(requests);
    }

    /**
     * Only success is handled here; failure is left to FragmentSubscription.
     */
    private void answer(final RelationRequest request, Observable<Object> call) {
        call.observeOn(uiScheduler).subscribe(new FragmentSubscription<Object>() {
            @Override
            public void onNext(Object o) {
                // The request is removed only after the server has accepted the answer.
                requests.remove(request);
                setList();
                // Refreshes the own profile, whose counters include the requests.
                user.reloadProfile();
            }
        });
    }

    private class Adapter extends DataBindingListAdapter<RelationRequest, ItemRelationRequestBinding> {
        /**
         * One description helper is shared by every row of this adapter.
         */
        private final RelationDescription description = new RelationDescription(getResources());

        Adapter(List<RelationRequest> items) {
            super(items, R.layout.item_relation_request, BR.request);
        }

        @Override
        public void onCreate(final ItemRelationRequestBinding binding) {
            binding.setDescription(description);
            binding.setClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelationRequest request = binding.getRequest();
                    // Both the add and the mutual button accept the request.
                    if (v == binding.bAdd || v == binding.ibMutual) {
                        answer(request, api.acceptRelation(request.id));
                    } else if (v == binding.bRelationSpam) {
                        // The complaint is sent first and the decline after it; last keeps only
                        // the final item, so answer sees one success after both, and a failed
                        // complaint means no decline is sent.
                        answer(request, api.complaint(request.user.id, ServerApi.Complaint.spam)
                                .concatWith(api.declineRequest(request.id)).last());
                    } else {
                        // Any other clicked view declines.
                        answer(request, api.declineRequest(request.id));
                    }
                }
            });
        }
    }
}
