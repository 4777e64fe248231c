/*
 * Shows one order in full: its pictures, participants, payment status and a main action button
 * whose label and effect depend on the order status. The order either comes ready through setOrder
 * or is loaded from the server by the "id" argument. Once it is present, inflateAll binds the
 * views and listeners, and it runs again after each reload and after a credit payment. The shared
 * order field is replaced on reload and when a child screen returns a result. Leaving the screen
 * through pop hands needReloadOrders to the target fragment.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.DialogPayOrderBinding;
import pro.zenroto.lifestory.android.databinding.ItemInviteUserStatusBinding;
import pro.zenroto.lifestory.android.databinding.ScreenOrderFullInfoBinding;
import pro.zenroto.lifestory.android.ensuring.CallSupportClick;
import pro.zenroto.lifestory.android.ensuring.CustomDialogBuilder;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.Counters;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.FullOrder;
import pro.zenroto.lifestory.android.network.Invition;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.network.OrderStatusResponse;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;
import pro.zenroto.lifestory.android.screen.presents.AdditionsFragment;
import pro.zenroto.lifestory.android.screen.presents.InviteUsersFragment;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class OrderFullInfoFragment extends BaseFragment implements BackPressedListener {

    /**
     * The injector fills both this field and serverApi from the same ServerApi provider.
     */
    @Inject
    ServerApi api;

    /**
     * Kept across recreation; when it is still null at view creation the order is fetched by the
     * "id" argument.
     */
    @Icicle
    Order order;

    private ScreenOrderFullInfoBinding binding;

    @Inject
    Picasso picasso;

    /**
     * Set to true when this fragment loads the order itself. It shows the back arrow, makes the
     * default button action pop instead of opening the orders list, and changes the
     * processing-state button.
     */
    @Icicle
    boolean enableGoBack;

    /**
     * Set once a payment result arrives; it makes back presses pop with a result and is sent to
     * the target fragment as an extra.
     */
    @Icicle
    boolean needReloadOrders;
    /**
     * Emits the current picture page on selection, on resume and after binding; a 5-second
     * debounce on it drives the auto-advance.
     */
    final PublishSubject<Integer> publishSubjectOnPageChange = PublishSubject.create();
    @Inject
    WebSocketAPI socketApi;
    @Inject
    WebSocketEvents socketEvents;
    @Inject
    ServerApi serverApi;

    /**
     * Must be called before the view is created to skip the network load; returns this for
     * chaining.
     */
    public OrderFullInfoFragment setOrder(Order order) {
        this.order = order;
        return this;
    }

    /**
     * Writes into the existing arguments bundle, so arguments must already be set or
     * getArguments() returns null and this throws.
     */
    public OrderFullInfoFragment setId(String id) {
        getArguments().putString("id", id);
        return this;
    }

    /**
     * Rebuilds the participant rows from the invitations, clearing old rows first so that repeated
     * inflateAll calls do not duplicate them; a null invitation list leaves the current rows as
     * they are.
     */
    private void inflateParticipants() {
        if (order.fullOrder.invitations != null) {
            if (binding.llParticipants.getChildCount() > 0)
                binding.llParticipants.removeAllViews();
            for (Invition invition : order.fullOrder.invitations) {
                ItemInviteUserStatusBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_invite_user_status, binding.llParticipants, false);
                itemBinding.setInvition(invition);
                binding.llParticipants.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Only when a payment exists does the label take its text and background from the status
     * enum's resources.
     */
    private void setStatusPaid() {
        if (order.fullOrder != null && order.fullOrder.payment != null) {
            binding.tvStatusPaided.setText(order.fullOrder.status.descriptionResource);
            binding.tvStatusPaided.setBackgroundResource(order.fullOrder.status.backgroundResource);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-emits the current page so that the auto-advance countdown restarts after the screen
        // returns.
        publishSubjectOnPageChange.onNext(binding.vpPictures.getCurrentItem());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_order_full_info, container, false);
        // Without an order the binding stays empty until reloadOrder delivers one.
        if (order != null)
            binding.setOrder(order.fullOrder);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no order passed in, the screen loads it by id and treats itself as opened directly,
        // so the back arrow is enabled.
        if (order != null) {
            inflateAll();
        } else {
            enableGoBack = true;
            reloadOrder();
        }

        binding.tvPlaceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the map screen only when the event has a position that resolves to a
                // LatLng.
                if (order.fullOrder.event.position != null) {
                    LatLng location = order.fullOrder.event.position.getLatLng();
                    if (location != null) {
                        getFragmentStack().push(new LocationFragment().set(location));
                    }
                }
            }
        });

        binding.bPresentsCall.setOnClickListener(new CallSupportClick());
        //Скрываем хэд
        getViewController().hideHead(true);
    }

    /**
     * Handles the payment screen's result through the "url" and "message" arguments. Only a url
     * containing this order's id counts. "success" shows the success alert; "failure" shows the
     * message or the default failure text. For example, a failure url with no message shows
     * payment_failure. Either way the order is reloaded and needReloadOrders is set.
     */
    @Override
    public void onFragmentResult() {
        super.onFragmentResult();
        if (getArguments() != null) {
            String url = getArguments().getString("url");
            String message = getArguments().getString("message");
            if (url != null) {
                if (url.contains(order.fullOrder.id)) {
                    if (url.contains("success")) {
                        showAlert(R.string.payment_success);
                    } else if (url.contains("failure")) {
                        if (message == null) {
                            message = getString(R.string.payment_failure);
                        }
                        showAlert(message);
                    }
                    needReloadOrders = true;
                    reloadOrder();
                }
            }
        }
    }

    /**
     * Fetches the order by the "id" argument. On error it flags a network error and shows the
     * head. On success it wraps the FullOrder in a new Order, rebinds it, hides the head and
     * rebuilds every view through inflateAll.
     */
    private void reloadOrder() {
        api.getOrder(getArguments().getString("id"))
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<FullOrder>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.setNetworkError(true);
                        getViewController().showHead();
                    }

                    @Override
                    public void onNext(FullOrder fullOrder) {
                        getViewController().hideHead(true);
                        binding.setNetworkError(false);
                        order = new Order().setFullOrder(fullOrder);
                        binding.setOrder(order.fullOrder);
                        inflateAll();
                    }
                });
    }

    /**
     * Binds every order-dependent view and listener from the current order; it needs
     * order.fullOrder to be non-null.
     */
    private void inflateAll() {
        if (enableGoBack) {
            binding.ivHeadLeft.setVisibility(View.VISIBLE);
            binding.ivHeadLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop();
                }
            });
        }


        // A new adapter each time so that the pager reflects the images of the current order.
        binding.vpPictures.setAdapter(new Adapter());
        binding.ciPresents.setViewPager(binding.vpPictures);

        inflateParticipants();
        setStatusPaid();

        binding.llFullInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentStack()
                        .push(new SummaryInfoOrderFragment().setOrder(order));
            }
        });

        binding.bInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInviteUserFragment();
            }
        });

        binding.vpPictures.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                publishSubjectOnPageChange.onNext(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Auto-advance the pictures after 5 seconds without a page change
        publishSubjectOnPageChange.debounce(5L, TimeUnit.SECONDS)
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<Integer>() {
                    @Override
                    public void onNext(Integer currPos) {
                        setNewPosition(currPos);
                    }
                });

        // Seeds the subject so the countdown starts even if the user never swipes.
        publishSubjectOnPageChange.onNext(binding.vpPictures.getCurrentItem());

        binding.bPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The button's effect follows the status at click time, not at bind time.
                switch (order.fullOrder.status) {
                    case unpaid:
                        // Disabled so the dialog cannot be opened twice; the negative button,
                        // cancellation or the end of a payment request turns it back on.
                        binding.bPay.setEnabled(false);
                        final DialogPayOrderBinding dialogBinding = DataBindingUtil.inflate(
                                LayoutInflater.from(getActivity()), R.layout.dialog_pay_order, null, false);
                        dialogBinding.setCount(order.fullOrder.totalPrice);
                        final AlertDialog dialog = CustomDialogBuilder.create(new AlertDialog.Builder(getActivity())
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        binding.bPay.setEnabled(true);
                                    }
                                }), dialogBinding.getRoot(), null);
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                binding.bPay.setEnabled(true);
                            }
                        });
                        // The credits button stays off until a credits count arrives that covers
                        // the price.
                        dialogBinding.bPayCredits.setEnabled(false);
                        // Credit counts from both sources are merged; counts whose credits are
                        // null are dropped before the comparison.
                        socketApi.counters()
                                .mergeWith(socketEvents.counters())
                                .filter(new Func1<Counters, Boolean>() {
                                    @Override
                                    public Boolean call(Counters counters) {
                                        return counters.credits != null;
                                    }
                                })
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
                                        // totalPrice is a string. If it cannot be parsed it stays
                                        // 0, and then the credits button stays disabled. For
                                        // example, 150 credits against "120" enables the button,
                                        // and 150 credits against "abc" does not.
                                        int totalPrice = 0;
                                        try {
                                            totalPrice = Integer.parseInt(order.fullOrder.totalPrice);
                                        } catch (NumberFormatException ex) {
                                        }
                                        dialogBinding.bPayCredits.setEnabled(counter >= totalPrice && totalPrice > 0);
                                    }
                                });
                        dialogBinding.setClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both payment buttons share this listener and are told apart by
                                // id; the dialog is dismissed right after either request starts.
                                switch (v.getId()) {
                                    case R.id.b_pay_credits:
                                        serverApi.postPaymentByCredits(order.fullOrder.id)
                                                .observeOn(uiScheduler)
                                                .doOnTerminate(new Action0() {
                                                    @Override
                                                    public void call() {
                                                        // view is the pay button from the outer click, so it
                                                        // is re-enabled on success or failure.
                                                        view.setEnabled(true);
                                                    }
                                                })
                                                .subscribe(new FragmentSubscription<OrderStatusResponse>() {
                                                    @Override
                                                    public void onNext(OrderStatusResponse response) {
                                                        // The status from the response is applied locally
                                                        // and the screen is rebuilt, so the button label
                                                        // matches the new status without a reload.
                                                        order.fullOrder.status = response.status;
                                                        binding.setOrder(order.fullOrder);
                                                        showToast(R.string.order_payed);
                                                        inflateAll();
                                                    }
                                                });
                                        break;
                                    case R.id.b_pay_money:
                                        serverApi.postPayment(order.fullOrder.id)
                                                .observeOn(uiScheduler)
                                                .doOnTerminate(new Action0() {
                                                    @Override
                                                    public void call() {
                                                        binding.bPay.setEnabled(true);
                                                    }
                                                })
                                                .subscribe(new FragmentSubscription<Response>() {
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        LogS.v(e.getMessage());
                                                    }

                                                    @Override
                                                    public void onNext(Response response) {
                                                        // The body must be a TypedByteArray; its bytes are
                                                        // decoded with the platform default charset, and the
                                                        // response URL serves as the base URL for the
                                                        // payment page.
                                                        String htmlString = new String(((TypedByteArray) response.getBody()).getBytes());
                                                        openPaymentFragment(htmlString, response.getUrl());
                                                    }
                                                });
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    // An order that is only created goes on to the additions screen with its event
                    // and the order.
                    case created:
                        getFragmentStack()
                                .push(new AdditionsFragment()
                                        .setArguments(new Event().setShortEventOrder(order.fullOrder.event)
                                                , order));
                        break;
                    // For paid, processing and formed, the button leaves the screen: it pops back
                    // when opened directly, or otherwise replaces this screen with the orders
                    // list.
                    default:
                        if (enableGoBack) {
                            pop();
                        } else {
                            getFragmentStack().replace(new OrdersFragment());
                        }
                }
            }
        });

        // The invoice row is clickable only for an unpaid order with an invoice. Its title is the
        // invoice string followed by the payment number, and a missing payment shows a server
        // error instead.
        if (order.fullOrder.status == FullOrder.Status.unpaid && order.fullOrder.invoice != null) {
            binding.rlInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (order.fullOrder.payment == null) {
                        showToast(R.string.server_error);
                        return;
                    }
                    getFragmentStack()
                            .push(new InvoiceFragment()
                                    .setArg(order.fullOrder.invoice,
                                            getString(R.string.invoice) + order.fullOrder.payment.number));
                }
            });
        }

        // A processing order opened directly shows a disabled "pay", while one reached from a list
        // shows an enabled "close".
        switch (order.fullOrder.status) {
            case unpaid:
                binding.bPay.setText(R.string.pay);
                break;
            case created:
                binding.bPay.setText(R.string.to_order);
                break;
            case paid:
                binding.bPay.setText(R.string.close);
                break;
            case processing:
                if (enableGoBack) {
                    binding.bPay.setText(R.string.pay);
                    binding.bPay.setEnabled(false);
                } else {
                    binding.bPay.setText(R.string.close);
                    binding.bPay.setEnabled(true);
                }
                break;
            case formed:
                binding.bPay.setText(R.string.close);
                break;
        }
    }

    /**
     * When a reload is needed, pops with the result and returns false so the default back handling
     * does not run as well.
     */
    @Override
    public boolean allowBackPress() {
        if (!needReloadOrders) {
            return true;
        } else {
            pop();
            return false;
        }
    }

    /**
     * Delivers the result by calling the target's onActivityResult directly with request code 0,
     * before removing this screen from the stack.
     */
    private void pop() {
        Intent intent = new Intent();
        intent.putExtra("needReloadOrders", needReloadOrders);
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null)
            targetFragment.onActivityResult(0, Activity.RESULT_OK, intent);
        getFragmentStack().pop();
    }

    /**
     * This fragment becomes the target with request 0, so the invite screen's result arrives in
     * onActivityResult case 0.
     */
    private void openInviteUserFragment() {
        Fragment fragment = new InviteUsersFragment().setOrder(order);
        fragment.setTargetFragment(this, 0);
        getFragmentStack().push(fragment);
    }

    private void openPaymentFragment(String htmlString, String baseUrl) {
        Fragment fragment = new PaymentOrderFragment().setHtmlData(htmlString, baseUrl);

        getFragmentStack().push(fragment);
    }

    /**
     * Replaces the order with the "order" extra; the views are not rebound here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 0:
                    order = data.getParcelableExtra("order");
                    break;
            }
        }
    }

    /**
     * Advances one page and wraps around; with 3 pages, position 2 goes to 0. With fewer than 2
     * pages nothing moves.
     */
    private void setNewPosition(Integer currPos) {
        if (binding.vpPictures.getAdapter() != null && binding.vpPictures.getAdapter().getCount() >= 2) {
            int newPoss = (currPos + 1) % binding.vpPictures.getAdapter().getCount();
            binding.vpPictures.setCurrentItem(newPoss, true);
        }
    }

    /**
     * Pages are ImageViews loaded by Picasso from the event's image URLs; the count is 0 when
     * there are no images.
     */
    class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return order.fullOrder.event.images == null ? 0 : order.fullOrder.event.images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picasso.load(order.fullOrder.event.images.get(position))
                    .placeholder(R.drawable.placeholder_date)
                    .fit()
                    .centerCrop()
                    .into(imageView);
            container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
