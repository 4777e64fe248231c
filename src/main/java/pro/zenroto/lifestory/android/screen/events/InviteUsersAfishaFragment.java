/*
 * Lets the user pick friends to invite to an order and then submits that choice. setOrderData
 * seeds the selection from any existing invitations, onCreate starts loading the friend list
 * through reload, and onViewCreated wires up the list, the Invite button, pull-to-refresh and a
 * name search. The row adapter reads and changes the shared selected list, and pressing Invite
 * turns it into a list of ids. Whether order is null decides between posting a new order and
 * editing an existing one, and the order the server returns is handed back through the fragment
 * stack.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemInviteUserBinding;
import pro.zenroto.lifestory.android.databinding.ScreenInviteUsersBinding;
import pro.zenroto.lifestory.android.network.Film;
import pro.zenroto.lifestory.android.network.Invition;
import pro.zenroto.lifestory.android.network.OrderingDataRambler;
import pro.zenroto.lifestory.android.network.RamblerOrder;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.view.EmptyView;
import pro.zenroto.lifestory.android.view.adapters.DataBindingListAdapter;

import rx.Observable;
import rx.functions.Action0;

public class InviteUsersAfishaFragment extends BaseFragment {
    @Inject ServerApi api;

    /**
     * selected starts empty, not null, so setOrderData, the adapter and the click handler can add
     * to it and call isEmpty without a null check; users stays null until the first load
     * completes.
     */
    @Icicle ArrayList<ShortUserObject> selected = new ArrayList<>();
    @Icicle ArrayList<ShortUserObject> users;
    @Icicle RamblerOrder order;
    @Icicle OrderingDataRambler orderingDataRambler;
    @Icicle Film.Type type;
    private EmptyView emptyView;
    private ScreenInviteUsersBinding binding;

    /**
     * Meant to be called on a new instance before it is shown. Each call appends invitees to
     * selected without clearing it, so an order with two invitations leaves two users selected.
     * Returns this so calls can be chained.
     */
    public InviteUsersAfishaFragment setOrderData(RamblerOrder order, OrderingDataRambler orderingDataRambler, Film.Type type) {
        this.order = order;
        if (order != null && order.invitations != null && !order.invitations.isEmpty()) {
            for (Invition invition : order.invitations) {
                selected.add(invition.user);
            }
        }
        this.orderingDataRambler = orderingDataRambler;
        this.type = type;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.invite;
        // Loading starts as soon as the fragment is created, without waiting for the view.
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated screen is placed inside an EmptyView, and that EmptyView is the root the
        // fragment returns; it supplies the loading/empty state and the pull-to-refresh gesture
        // used below.
        emptyView = new EmptyView(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_invite_users, container, false);
        emptyView.setContent(binding.getRoot());
        return emptyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a state restore, users is already known, so the list is rebuilt from it without a
        // network call. setLoadingFinished gets true only when there is at least one friend.
        if (users != null) {
            binding.lvList.setAdapter(new Adapter(users));
            emptyView.setLoadingFinished(!users.isEmpty());
        }
        // Makes sure a request body exists when the caller passed none, so the click handler can
        // always set invitations on it.
        if (orderingDataRambler == null) {
            orderingDataRambler = new OrderingDataRambler();
        }
        binding.bInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, pressing Invite only shows a toast. Otherwise the
                // selected users' ids replace the body's invitations; for example, two selected
                // users give a list of their two ids.
                if (selected.isEmpty()) showToast(R.string.nobody_selected);
                else {
                    ArrayList<String> ids = new ArrayList<>(selected.size());
                    for (ShortUserObject user : selected) {
                        ids.add(user.id);
                    }
                    orderingDataRambler.invitations = ids;

                    // The button stays disabled until the request ends, when doOnTerminate turns
                    // it back on, so a second submit cannot start while one is in flight.
                    binding.bInvite.setEnabled(false);

                    // Only Film.Type.event goes to the event endpoints; any other value, including
                    // null, goes to inviteUsersRambler.
                    if (type == Film.Type.event) inviteUsersEvent();
                    else inviteUsersRambler();
                }
            }
        });
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        // Each search text filters the full users list by a case-insensitive substring match on
        // the name, then sets a fresh adapter. For example, typing AN keeps every name that
        // contains "an" in any case. Before the first load, nothing happens.
        createSearch()
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        if (users != null) {
                            List<ShortUserObject> filtered = new ArrayList<>();
                            for (ShortUserObject user : users) {
                                if (user.name.toLowerCase().contains(charSequence.toString().toLowerCase()))
                                    filtered.add(user);
                            }
                            binding.lvList.setAdapter(new Adapter(filtered));
                        }
                    }
                });
    }

    /**
     * With no existing order, a new one is posted with the full body; otherwise the edit form of
     * the body is sent for the existing order's id. On success the server's order goes back to the
     * previous screen, and the button is re-enabled on either completion or error.
     */
    private void inviteUsersRambler() {
        Observable<RamblerOrder> request;
        if (order == null) request = api.postRamblerOrder(orderingDataRambler);
        else request = api.editRamblerOrder(order.id, orderingDataRambler.getEditOrdering());
        request.observeOn(uiScheduler)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        binding.bInvite.setEnabled(true);
                    }
                })
                .subscribe(new FragmentSubscription<RamblerOrder>() {
                    @Override
                    public void onNext(RamblerOrder ramblerOrder) {
                        sendResult(ramblerOrder);
                    }
                });
    }

    /**
     * Follows the same flow as inviteUsersRambler, but calls the event order endpoints.
     */
    private void inviteUsersEvent() {
        Observable<RamblerOrder> request;
        if (order == null) request = api.postEventCityOrder(orderingDataRambler);
        else request = api.editEventCityOrder(order.id, orderingDataRambler.getEditOrdering());
        request.observeOn(uiScheduler)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        binding.bInvite.setEnabled(true);
                    }
                })
                .subscribe(new FragmentSubscription<RamblerOrder>() {
                    @Override
                    public void onNext(RamblerOrder ramblerOrder) {
                        sendResult(ramblerOrder);
                    }
                });
    }

    /**
     * Pops this screen and passes back a Bundle that holds the resulting order under the key
     * ramblerOrder.
     */
    private void sendResult(RamblerOrder ramblerOrder) {
        Bundle b = new Bundle();
        b.putParcelable("ramblerOrder", ramblerOrder);
        getFragmentStack().popReturnArgs(b);
    }

    /**
     * Fetches the friend list, replaces users with it and rebuilds the adapter from the whole
     * list; pull-to-refresh calls this again.
     */
    private void reload() {
        api.getMyFriends()
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>() {
                    @Override
                    public void onNext(ArrayList<ShortUserObject> shortUserObjects) {
                        users = shortUserObjects;
                        emptyView.setLoadingFinished(!users.isEmpty());
                        binding.lvList.setAdapter(new Adapter(users));
                    }
                });
    }

    /**
     * Row adapter over a list of friends. A checkbox's state comes from membership in the
     * fragment's selected list rather than being kept in the row, so filtered and refreshed
     * adapters show the same selection.
     */
    private class Adapter extends DataBindingListAdapter<ShortUserObject, ItemInviteUserBinding> {
        public Adapter(List<ShortUserObject> items) {
            super(items, R.layout.item_invite_user, BR.object);
        }

        @Override
        public void onCreate(final ItemInviteUserBinding binding) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click anywhere in the row toggles the checkbox and then copies the new
                    // state into selected; the contains check, which uses equals, keeps a user
                    // from being added twice.
                    binding.cbSelected.setChecked(!binding.cbSelected.isChecked());
                    ShortUserObject item = (ShortUserObject) binding.getObject();
                    if (binding.cbSelected.isChecked()) {
                        if (!selected.contains(item)) selected.add(item);
                    } else {
                        selected.remove(item);
                    }
                }
            });
        }

        @Override
        public void onBind(ItemInviteUserBinding binding, int ignored) {
            // The checkbox is set from selected on every bind because row views are reused for
            // different users.
            binding.cbSelected.setChecked(selected.contains(binding.getObject()));
            binding.cbSelected.setTag(binding.getObject());
        }
    }
}
