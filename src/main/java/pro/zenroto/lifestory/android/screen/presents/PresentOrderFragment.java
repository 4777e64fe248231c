/*
 * Screen where the user fills in a present order for an event: sender and receiver names and
 * phones, delivery city, address, date and optional time, and a comment, then sends it to the
 * server. The order and event objects must be set with setParametrs before onCreate, because
 * onCreate, onCreateView and onViewCreated all read them, and binding exists only after
 * onCreateView. Typed input lives in the views and is copied into order only on send or on back
 * press. Sending posts a new order when it has no fullOrder yet, then edits it by id, and on
 * success moves to the full order view.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;

import icepick.Icicle;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ScreenPresentsOrderBinding;
import pro.zenroto.lifestory.android.dialogs.DialogSelectDate;
import pro.zenroto.lifestory.android.dialogs.DialogSelectTime;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.FullOrder;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortOrder;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.events.BaseEventsFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment;

import rx.Observable;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import dravedor.util.KeyboardFn;

public class PresentOrderFragment extends BaseEventsFragment implements BackPressedListener {
    @Inject
    ServerApi api;
    @Inject
    User user;

    /**
     * These three fields are written to and read from the saved-state Bundle by
     * PresentOrderFragment$$Icicle under their field names.
     */
    @Icicle
    City city;
    @Icicle
    Order order;
    @Icicle
    Event event;

    /**
     * Both dialogs are built in onViewCreated, so they exist only once the view does.
     */
    private DialogSelectTimeFrom dialogSelectTimeFrom;
    private DialogSelectDateForPresentOrder dialogSelectDateForPresentOrder;

    /**
     * Null until onCreateView assigns it; any code that touches it must run after that.
     */
    ScreenPresentsOrderBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.make_order;
        // Makes sure city is never null for the code below and for onViewCreated, which writes
        // into it.
        if (city == null) {
            city = new City();
        }
        obtainNearestRamblerCity()
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<City>() {
                    @Override
                    public void onNext(City nearest) {
                        // Only a null city or one with an empty name is replaced; once
                        // onViewCreated has written a name, a later result just rebinds the
                        // current city.
                        if (PresentOrderFragment.this.city == null || PresentOrderFragment.this.city.name.isEmpty()) {
                            city = nearest;
                        }
                        binding.setCity(city);
                    }
                });

        // binding is still null during onCreate, and updateView reads it, so the address fill-in
        // is deferred through post rather than called here.
        post(new Runnable() {
            @Override
            public void run() {
                updateView();
            }
        });
        // Runs on every creation, so any order given to this screen is put into date-only mode
        // with its end date cleared.
        setOnlyDate();

    }

    /**
     * Returns this so the call can be chained on a new fragment; both arguments are needed before
     * onCreate.
     */
    public PresentOrderFragment setParametrs(Order order, Event event) {
        this.order = order;
        this.event = event;
        return this;
    }

    private void updateView() {

        updateAddress();
    }

    private void updateAddress() {
        // A null or empty address is shown as an empty field.
        binding.etAddress.setText(TextUtils.isEmpty(order.address) ? "" : order.address);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_presents_order, container, false);
        binding.setOrder(order);

        // Only non-empty values are copied into the views. Phones are shown through getPhoneOnly
        // and getReceiverPhoneOnly rather than as stored, since on send they are rebuilt as +7
        // plus the field's raw text.
        if (order.comment != null && !order.comment.isEmpty()) {
            binding.etComment.setText(order.comment);
        }
        if (order.address != null && !order.address.isEmpty()) {
            binding.etAddress.setText(order.address);
        }
        if (order.sender != null && !order.sender.isEmpty()) {
            binding.etSender.setText(order.sender);
        }
        if (order.phone != null && !order.phone.isEmpty()) {
            binding.etPhoneSender.setText(order.getPhoneOnly());
        }
        if (order.receiver != null && !order.receiver.isEmpty()) {
            binding.etReciever.setText(order.receiver);
        }
        if (order.receiverPhone != null && !order.receiverPhone.isEmpty()) {
            binding.etPhoneReciever.setText(order.getReceiverPhoneOnly());
        }
        binding.setEvent(event);
        // The first event image, if there is one, becomes the preview; with no images no URL is
        // bound.
        if (event.images != null && !event.images.isEmpty())
            binding.setImageUrl(event.images.get(0));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // city is changed in place: a city name already saved in the order wins, otherwise a fixed
        // default name and id are set.
        if (order.city != null && !order.city.isEmpty()) {
            city.name = order.city;
        } else {
            //Установим дефолтный id города
            city.name = "Санкт-Петербург";
            city.id = "55d34ae7e4b5a16c428f5fb2";
        }
        binding.setCity(city);

        // Both dialogs edit order and rebind it through the same binding after each change.
        dialogSelectDateForPresentOrder = new DialogSelectDateForPresentOrder(getActivity(), getString(R.string.set_date), binding);
        dialogSelectTimeFrom = new DialogSelectTimeFrom(getActivity(), getString(R.string.time_begin), binding);

        binding.btnSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date dateStart = order.getStartDate();
                // The event's start and end dates are passed along with the current start date as
                // the allowed range.
                dialogSelectDateForPresentOrder.showDatePicker(dateStart, false, event.startDate, event.endDate);
            }
        });

        binding.btnSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date dateStart = order.getStartDate();
                // Lower bound is now plus the 2 hour minimum.
                dialogSelectTimeFrom.setRange(Calendar.getInstance().getTimeInMillis() + PresentFullFragment.TABU_IN_MS)
                        .showPicker(dateStart, true);
            }
        });


        binding.bSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "+7" prefix makes the string non-empty, so the digits typed are checked.
                order.phone = "+7" + binding.etPhoneSender.getRawText();
                // order.phone is written before this check, so it is overwritten even when the
                // alert stops the send; the checks run phone first, then city.
                if (binding.etPhoneSender.getRawText().isEmpty()) {
                    showAlert(R.string.input_phone);
                } else {
                    order.city = city.name;
                    if (order.city == null || order.city.isEmpty()) {
                        showAlert(R.string.input_city);
                    } else {
                        order.address = binding.etAddress.getText().toString();
                        order.sender = binding.etSender.getText().toString();
                        order.receiver = binding.etReciever.getText().toString();
                        order.receiverPhone = "+7" + binding.etPhoneReciever.getRawText();
                        KeyboardFn.hideKeyboard(getActivity());
                        // The thank-you alert is shown before sendOrder starts the request, not
                        // after its reply.
                        showAlert(R.string.thank_you);
                        sendOrder();
                    }
                }
            }
        });
        // Falls back to the signed-in user's email only when the order has none, so an email set
        // earlier is kept.
        if (order.email == null) order.email = user.get().email;

        binding.btnSelectOnMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                        try {
                            // Started from the activity, not the fragment, so the result comes
                            // back through the activity's activityResults stream below instead of
                            // onActivityResult; the 6069 request code must match the check there.
                            getActivity().startActivityForResult(builder.build(getActivity()), 6069);
                        } catch (Exception e) {  // Catches all
                            showToast(R.string.services_not_available);
                        }
                    }
                }
        );

        binding.btnSelectCity.setOnClickListener(citySelectClickListener);

        ((BaseActivity) getActivity())
                .activityResults()
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<BaseActivity.ActivityResult>() {
                    @Override
                    public void onNext(BaseActivity.ActivityResult activityResult) {
                        // Results for other request codes are ignored here.
                        if (activityResult.requestCode == 6069) {

                            if (activityResult.resultCode == Activity.RESULT_OK) {

                                final Place place = PlacePicker.getPlace(activityResult.data, getActivity());
                                // Empty names and addresses become null so the formatting below
                                // can tell which parts exist.
                                String name = !TextUtils.isEmpty(place.getName()) ? place.getName().toString() : null;
                                String address = !TextUtils.isEmpty(place.getAddress()) ? place.getAddress().toString() : null;
                                final Geocoder gcd = new Geocoder(getActivity(), Locale.getDefault());
                                // The geocoder blocks on the network, so it runs off the UI thread.
                                Observable.fromCallable(new Callable<List<Address>>() {
                                    @Override
                                    public List<Address> call() {
                                        List<Address> addresses=null;
                                        try {
                                            addresses = gcd.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        return addresses;
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(uiScheduler).subscribe(new ViewSubscription<List<Address>>() {
                                    @Override
                                    public void onNext(List<Address> addresses) {
                                        // A null list (after an IOException) or an empty one
                                        // leaves city as it was; otherwise city becomes a new City
                                        // whose only field set is the locality as its name, so any
                                        // earlier id is dropped.
                                        if (addresses != null && addresses.size() > 0) {
                                            final String attributions = String.format("Place: %s", addresses.get(0).getLocality() + " - " + addresses.get(0).getCountryName() + " - " + addresses.get(0).getCountryCode());
                                            city = new City();
                                            city.name = addresses.get(0).getLocality();
                                            binding.setCity(city);
                                        }
                                    }
                                });
                                // Example: name Cafe and address Main St 1 give "Cafe, Main St 1";
                                // with only one of them it stands alone; with neither the address
                                // becomes empty. This runs at once, while the geocoder's city
                                // update arrives later.
                                String placeDetails = "";
                                if (name != null && address != null) {
                                    placeDetails = String.format("%1$s, %2$s", name, address);
                                } else if (name != null) {
                                    placeDetails = String.format("%s", name);
                                } else if (address != null) {
                                    placeDetails = String.format("%s", address);
                                }
                                order.address = placeDetails;
                                updateAddress();

                            } else if (activityResult.resultCode != Activity.RESULT_CANCELED) {
                                showToast(R.string.places_api_quota_failed);
                            }
                        }
                    }
                });
    }

    private void sendOrder() {
        // An empty comment field leaves any earlier order.comment in place instead of clearing it.
        String comment = binding.etComment.getText().toString();
        if (comment != null && !comment.isEmpty()) {
            order.comment = comment;
        }

        // Disabled to block double submission; both terminate handlers also set it to false, so it
        // stays disabled after success, and an error enables it again for another try.
        binding.bSend.setEnabled(false);
        // Example: a new order makes two requests, postOrder and then editOrder with the returned
        // id; an order that already has a fullOrder makes only the edit request.
        if (order.fullOrder == null) {
            api.postOrder(new ShortOrder().setOrder(order))
                    .observeOn(uiScheduler)
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            binding.bSend.setEnabled(false);
                        }
                    })
                    .subscribe(new FragmentSubscription<FullOrder>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            binding.bSend.setEnabled(true);
                        }

                        @Override
                        public void onNext(FullOrder fullOrder) {
                            // The server copy is stored first, because editOrder reads its id.
                            order.fullOrder = fullOrder;
                            editOrder();
                        }
                    });
        } else editOrder();
    }

    private void editOrder() {
        // order.fullOrder must be non-null here; both callers make sure of that.
        api.editOrder(order.fullOrder.id, new ShortOrder().setOrder(order))
                .observeOn(uiScheduler)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        binding.bSend.setEnabled(false);
                    }
                })
                .subscribe(new FragmentSubscription<FullOrder>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.bSend.setEnabled(true);
                    }

                    @Override
                    public void onNext(FullOrder fullOrder) {
                        order.fullOrder = fullOrder;
                        // On success the screen moves to the full order view, built from the
                        // updated order.
                        getFragmentStack().replace(new OrderFullInfoFragment().setOrder(order));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing "city" extra sets city to null and returns early.
        if (requestCode == REQ_CODE_CITY && resultCode == Activity.RESULT_OK) {
            city = data.getParcelableExtra("city");
            if (city == null) return;
            order.city = city.name;
            binding.setCity(city);
        }
        // Request code 0 with a userObject extra that has a phone marks the order for a call and
        // takes that user's email.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            UserObject userObject = data.getParcelableExtra("userObject");
            if (userObject != null && userObject.phone != null && !userObject.phone.isEmpty()) {
                order.shouldCall = true;//case if current user has phone
                order.email = userObject.email;
                binding.setOrder(order);
            }
        }
    }

    @Override
    public boolean allowBackPress() {
        // Copies every field back into order, including +7 before the phone digits, so the target
        // fragment sees the edits even without a send.
        order.comment = binding.etComment.getText().toString();
        order.phone = "+7" + binding.etPhoneSender.getRawText();
        order.city = city.name;
        order.address = binding.etAddress.getText().toString();
        order.sender = binding.etSender.getText().toString();
        order.receiver = binding.etReciever.getText().toString();
        order.receiverPhone = "+7" + binding.etPhoneReciever.getRawText();

        Intent intent = new Intent();
        intent.putExtra("order", order);
        // The order goes back with request code 0 straight to the target fragment's
        // onActivityResult, so a target fragment must have been set.
        getTargetFragment().onActivityResult(0, Activity.RESULT_OK, intent);
        getFragmentStack().pop();
        return false;
    }
    private void setOnlyDate() {
        // Switches the order to date-only mode: the start date keeps its value, or becomes now if
        // unset, and the end date is cleared.
        order.isOnlyDate = true;
        Calendar calendar = Calendar.getInstance();
        if (order.getStartDate() != null) {
            calendar.setTime(order.getStartDate());
        }

        order.setStartDate(calendar.getTime());
        order.setEndDate(null);

    }

    class DialogSelectTimeFrom extends DialogSelectTime<ScreenPresentsOrderBinding> {

        public DialogSelectTimeFrom(Activity activity, @Nullable String title, ScreenPresentsOrderBinding editableObject) {
            super(activity, title, editableObject);
        }

        @Override
        protected void clearParamObject(ScreenPresentsOrderBinding editableObject) {
            // Clearing the time returns the order to date-only mode and rebinds it.
            setOnlyDate();
            PresentOrderFragment.this.binding.setOrder(order);
        }

        @Override
        protected void editObject(TimePicker view, ScreenPresentsOrderBinding editableObject) {
            // Keeps the day of a copy of the current start date, or of today, and replaces the
            // hour and minute. Example: a start of 10 May 00:00 with 14:30 picked becomes 10 May
            // 14:30 and leaves date-only mode.
            Calendar calendar = Calendar.getInstance();
            Date oldDate = new Date();
            if (order.startDate != null) {
                oldDate = new Date(order.getStartDate().getTime());
            }
            calendar.setTime(oldDate);
            calendar.set(Calendar.HOUR_OF_DAY, view.getCurrentHour());
            calendar.set(Calendar.MINUTE, view.getCurrentMinute());
            order.setStartDate(calendar.getTime());
            order.isOnlyDate = false;
            binding.setOrder(order);
        }
    }


    class DialogSelectDateForPresentOrder extends DialogSelectDate<ScreenPresentsOrderBinding> {

        public DialogSelectDateForPresentOrder(Activity activity, @Nullable String title, ScreenPresentsOrderBinding editableObject) {
            super(activity, title, editableObject);
        }

        /**
         * Clearing the date dialog leaves order unchanged.
         */
        @Override
        protected void clearParamObject(ScreenPresentsOrderBinding editableObject) {
        }

        @Override
        protected void editObject(DatePicker datePicker, ScreenPresentsOrderBinding editableObject) {

            // Keeps the time of day and replaces the year, month and day; DatePicker months are
            // zero-based like Calendar's, so they pass straight through. Example: a start of 10
            // May 14:30 with 3 June picked becomes 3 June 14:30.
            Calendar calendar = Calendar.getInstance();
            Date oldDate = new Date();
            if (order.startDate != null) {
                oldDate = new Date(order.getStartDate().getTime());
            }
            calendar.setTime(oldDate);
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            order.setStartDate(calendar.getTime());

            binding.setOrder(order);
        }

        @Override
        protected void notActualDateRange(ScreenPresentsOrderBinding editableObject) {
            showToast(R.string.not_actual_event);
        }

    }

}
