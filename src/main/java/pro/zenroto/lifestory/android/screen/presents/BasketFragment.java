/*
 * Basket screen for additional gifts. It lists the order's additions in a RecyclerView, shows the
 * user's credit count from the socket counter streams, and pushes PresentOrderFragment from its
 * order button. On back, it hands the current order to its target fragment through
 * onActivityResult with request code 0, RESULT_OK and an "order" extra, then pops itself. Order
 * and event come from setParametrs, or from the arguments when event is still null in onCreate,
 * and are kept across recreation as @Icicle fields.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ScreenBasketBinding;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.network.Counters;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;
import pro.zenroto.lifestory.android.view.adapters.AdditionsBasketRvAdapter;

import rx.functions.Func1;

/**
 * Корзина дополнителього подарка
 */
public class BasketFragment extends BaseFragment implements BackPressedListener {

    @Inject
    WebSocketAPI socketApi;

    @Inject
    WebSocketEvents socketEvents;

    @Inject
    ServerApi api;

    @Inject
    Picasso picasso;

    @Icicle
    Order order;

    @Icicle
    Event event;

    public ScreenBasketBinding binding;


    private AdditionsBasketRvAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was built through setParametrs, event is already set, so the arguments
        // are not read.
        if (event == null) {
            event = getArguments().getParcelable("event");
            order = getArguments().getParcelable("order");
            reload();
        }
    }

    public Order getOrder() {
        return order;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_basket, container, false);
        binding.setEvent(this.event);
        if (event.images != null && !event.images.isEmpty()) {
            binding.setImageUrl(event.images.get(0));
        }
        binding.setOrder(order);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleId = R.string.basket;
        getViewController().removeRightButton();
        // setupRV reads order.additions, so order must be non-null by this point.
        setupSrl();
        setupRV();

        // Merges counter updates from socketApi with those from socketEvents, keeping only events
        // that carry credits. Each update is mapped to its credits value and applied on
        // uiScheduler. The value goes to the binding, and to the adapter once setupRV has created
        // it.
        socketApi.counters().mergeWith(socketEvents.counters()
                .filter(new Func1<Counters, Boolean>() {
                    @Override
                    public Boolean call(Counters counters) {
                        return counters.credits != null;
                    }
                }))
                .map(new Func1<Counters, Integer>() {
                    @Override
                    public Integer call(Counters counters) {
                        return counters.credits;
                    }
                })
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<Integer>() {
                    @Override
                    public void onNext(Integer counter) {
                        binding.setCredits(counter);
                        if (adapter != null) {
                            adapter.setCredits(counter);
                        }
                    }
                });
        binding.btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPresentOrderFragment();
            }
        });
    }

    private void openCommentFragment() {
        Fragment fragment = new CommentOrderFragment().setParametrs(order, event);
        fragment.setTargetFragment(this, 0);
        getFragmentStack().push(fragment);
    }

    private void openPresentOrderFragment() {
        Fragment fragment = new PresentOrderFragment().setParametrs(order, event);
        fragment.setTargetFragment(this, 0);
        getFragmentStack().push(fragment);
    }

    /**
     * Accepts a returned order only for request code 0 with RESULT_OK, and only when it has a
     * non-null additions list; it then logs each addition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Order order = data.getParcelableExtra("order");
            if (order != null && order.additions != null) {
                this.order = order;
                for (Addition addition : order.additions) {
                    LogS.v("name=" + addition.name + ":count=" + addition.getCount());
                }
                LogS.v("onActivityResult " + order.additions.size());
            }
        }
    }

    /**
     * Stores the given references in the fields and returns this, so it can be chained as in new
     * BasketFragment().setParametrs(order, event).
     */
    public BasketFragment setParametrs(Order order, Event event) {
        this.order = order;
        this.event = event;
        return this;
    }

    public void reload() {

    }

    /**
     * Leaves the refresh layout stopped and disabled. The listener only stops the spinner, and
     * disables the layout again when an order is present.
     */
    private void setupSrl() {
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (order == null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Turns off change animations on the default item animator, so updated rows are redrawn in
     * place rather than cross-faded. The adapter is built from event, order and order.additions,
     * then setAdditions passes the same list again without scrolling.
     */
    private void setupRV() {
        RecyclerView.ItemAnimator itemAnimator = binding.rvAdditions.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new AdditionsBasketRvAdapter(event, order, order.additions);
        adapter.setPicasso(picasso);
        adapter.setAdapterFragment(this);
        setAdditions(order.additions, false);
        binding.rvAdditions.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvAdditions.setAdapter(adapter);
    }

    /**
     * Hands the items to the adapter. When scroll is true, it queues through post a smooth scroll
     * to the index equal to the list size, for example index 3 for three additions.
     */
    private void setAdditions(final ArrayList<Addition> additions, boolean scroll) {
        adapter.setItems(event, order, additions);
        if (scroll) {
            post(new Runnable() {
                @Override
                public void run() {
                    binding.rvAdditions.smoothScrollToPosition(additions.size());
                }
            });
        }
    }

    /**
     * Sends the current order to the target fragment by calling its onActivityResult directly,
     * then pops this fragment and returns false. A target fragment must have been set, as the
     * openers in AdditionsFragment do with setTargetFragment.
     */
    @Override
    public boolean allowBackPress() {
        Intent intent = new Intent();
        intent.putExtra("order", order);
        getTargetFragment().onActivityResult(0, Activity.RESULT_OK, intent);
        getFragmentStack().pop();
        return false;
    }
}
