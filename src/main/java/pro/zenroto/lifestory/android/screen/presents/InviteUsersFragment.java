/*
 * Lets the user pick friends to invite to an order and sends those invitations. reload fetches the
 * friend list into users, which backs the list adapter and a name filter driven by createSearch;
 * setOrder puts users the order already invited into selected. Pressing invite turns the selection
 * into ids, then either posts a new order or invites on the existing one. setFullOrder then hands
 * the updated order to the target fragment under request code 0 and pops this screen.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.app.Activity;
import android.content.Intent;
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

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ScreenInviteUsersBinding;
import pro.zenroto.lifestory.android.network.FullOrder;
import pro.zenroto.lifestory.android.network.Invition;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortOrder;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;
import pro.zenroto.lifestory.android.view.EmptyView;

import rx.functions.Action0;

public class InviteUsersFragment extends BaseUsersFragment
{
    @Inject ServerApi api;

    private ScreenInviteUsersBinding binding;
    private EmptyView emptyView;

    @Icicle Order order;
    /**
     * Holds the full, unfiltered friend list; it is kept in saved state so a recreated view can
     * show it without reloading.
     */
    @Icicle ArrayList<ShortUserObject> users;

    /**
     * The invite button and inviteUsers read order, so this must be called before they run. Users
     * from invitations already on order.fullOrder are added to selected.
     */
    public InviteUsersFragment setOrder(Order order)
    {
        this.order = order;

        if (order != null && order.fullOrder != null && order.fullOrder.invitations != null && !order.fullOrder.invitations.isEmpty())
            for (Invition invition : order.fullOrder.invitations)
                selected.add(invition.user);

        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleId = R.string.invite;

        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        emptyView = new EmptyView(getActivity());

        binding = DataBindingUtil.inflate(inflater, R.layout.screen_invite_users, container, false);
        emptyView.setContent(binding.getRoot());
        return emptyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the saved list is shown at once. A null users means no friend list has
        // been delivered yet.
        if (users != null)
        {
            binding.lvList.setAdapter(new SelectUsersAdapter(new ArrayList<>(users)));
            emptyView.setLoadingFinished(!users.isEmpty());
        }

        binding.bInvite.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selected.isEmpty())
                    showToast(R.string.nobody_selected);
                else
                {
                    // Only ids are sent. Selecting two users with ids "a" and "b" sets
                    // order.invitations to ["a", "b"], replacing any earlier list.
                    ArrayList<String> ids = new ArrayList<>(selected.size());
                    for (TinyUserObject user : selected)
                        ids.add(user.id);

                    order.invitations = ids;
                    // The button stays disabled until the request ends, so repeated taps send
                    // nothing extra.
                    binding.bInvite.setEnabled(false);
                    inviteUsers();
                }
            }
        });
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                reload();
            }
        });

        createSearch()
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<CharSequence>()
                {
                    @Override
                    public void onNext(CharSequence charSequence)
                    {
                        // Filtering always runs over the full users list, not the current adapter,
                        // so deleting characters widens the result again. Matching is a
                        // case-insensitive substring test: "ann" keeps "Anna", and an empty query
                        // keeps everyone.
                        if (users != null)
                        {
                            List<TinyUserObject> filtered = new ArrayList<>();
                            for (ShortUserObject user : users)
                                if (user.name.toLowerCase().contains(charSequence.toString().toLowerCase()))
                                    filtered.add(user);

                            binding.lvList.setAdapter(new SelectUsersAdapter(filtered));
                        }
                    }
                });
    }

    private void inviteUsers()
    {
        // With no server-side order yet, the order carrying the new invitations is posted in one
        // call. Otherwise only the id list is sent to invite on the existing order id.
        if (order.fullOrder == null)
            api.postOrder(new ShortOrder().setOrder(order))
                    .observeOn(uiScheduler)
                    .doOnTerminate(new Action0()
                    {
                        @Override
                        public void call()
                        {
                            binding.bInvite.setEnabled(true);
                        }
                    })
                    .subscribe(new FragmentSubscription<FullOrder>()
                    {
                        @Override
                        public void onNext(FullOrder fullOrder)
                        {
                            setFullOrder(fullOrder);
                        }
                    });
        else
            api.invite(order.fullOrder.id, order.invitations)
                    .observeOn(uiScheduler)
                    .doOnTerminate(new Action0()
                    {
                        @Override
                        public void call()
                        {
                            binding.bInvite.setEnabled(true);
                        }
                    })
                    .subscribe(new FragmentSubscription<FullOrder>()
                    {
                        @Override
                        public void onNext(FullOrder fullOrder)
                        {
                            setFullOrder(fullOrder);
                        }
                    });
    }

    /**
     * Stores the server's order and returns it to the target fragment under request code 0 with
     * RESULT_OK, then removes this screen from the stack.
     */
    private void setFullOrder(FullOrder fullOrder)
    {
        order.fullOrder = fullOrder;
        Intent intent = new Intent();
        intent.putExtra("order", order);
        getTargetFragment().onActivityResult(0, Activity.RESULT_OK, intent);
        getFragmentStack().pop();
    }

    /**
     * Replaces users with the server's friend list and rebuilds the adapter from a copy, which
     * drops any active search filter. Swipe refresh calls it too.
     */
    private void reload()
    {
        api.getMyFriends()
           .observeOn(uiScheduler)
           .subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>()
           {
               @Override
               public void onNext(ArrayList<ShortUserObject> shortUserObjects)
               {
                   users = shortUserObjects;
                   emptyView.setLoadingFinished(!users.isEmpty());
                   binding.lvList.setAdapter(new SelectUsersAdapter(new ArrayList<TinyUserObject>(users)));
               }
           });
    }
}
