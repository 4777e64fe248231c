/*
 * Shows one event in full for ordering: an image pager, a list of parameters, a like counter, and
 * date and time pickers that edit an Order before the user proceeds to additions or invites
 * people. onCreate takes the event id and an optional date from the arguments, prepares the Order
 * and calls reload, which fetches the event from ServerApi and redraws on the UI scheduler.
 * onViewCreated wires the listeners and renders at once if an event is already held. The Order is
 * shared mutable state, edited by the three inner dialog classes, which call correctionDates to
 * keep the start at least TABU_IN_MS ahead and the end after the start. Page changes pass through
 * a PublishSubject, debounced by 5 seconds, that advances the pager automatically.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsPresentsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenPresentFullBinding;
import pro.zenroto.lifestory.android.dialogs.DialogSelectDate;
import pro.zenroto.lifestory.android.dialogs.DialogSelectTime;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.ensuring.CallSupportClick;
import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.network.Parameter;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.view.EmptyView;

import rx.subjects.PublishSubject;

public class PresentFullFragment extends BaseFragment implements BackPressedListener {

    /**
     * Two hours in milliseconds: 2*60*60*1000 = 7,200,000. The earliest start the order keeps is
     * now plus this value; TABU_IN_HOURS states the same span in hours.
     */
    public static final long TABU_IN_MS = 2 * 60 * 60 * 1000;
    public static final int TABU_IN_HOURS = 2;
    /**
     * Carries each selected page index. onViewCreated subscribes to it with a 5-second debounce,
     * so the pager advances only after 5 seconds without a new index.
     */
    final PublishSubject<Integer> publishSubjectOnPageChange = PublishSubject.create();
    @Inject
    Picasso picasso;
    @Inject
    ServerApi api;
    @Icicle
    Event event;
    @Icicle
    String eventId;
    @Icicle
    boolean visibleOptions;
    @Icicle
    boolean isSurprises;
    @Icicle
    Order order;
    EmptyView emptyView;
    private ScreenPresentFullBinding binding;
    private Adapter adapter;
    /**
     * The three dialogs are built in onViewCreated around the current binding, so they are null
     * until a view exists.
     */
    private DialogSelectTimeFrom dialogSelectTimeFrom;
    private DialogSelectTimeEnd dialogSelectTimeEnd;
    private DialogSelectDateForPresents dialogSelectDateForPresents;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the code openInviteUserFragment passes to setTargetFragment. Only a
        // successful result that carries data replaces the order.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            order = data.getParcelableExtra("order");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // eventId is read again from the arguments on every create, overriding any restored value;
        // the fragment needs an arguments Bundle by this point.
        eventId = getArguments().getString("eventId");

        // A restored order is kept; only a fresh fragment gets a new Order.
        if (order == null) {
            order = new Order();
        }
        // The start comes from the "dateEvent" string written by setArguments(String, Date,
        // boolean). setOnlyDate then keeps that moment (or the current time when getStartDate
        // returns null), clears the end and marks the order as date-only.
        if (order.startDate == null) {
            order.startDate = getArguments().getString("dateEvent");
            //дата старта и конца события указана, но пользователь не вводил его,
            // поэтому не помечаем это время а только дату
            setOnlyDate();
        }
        if (eventId != null) {
            order.eventId = eventId;
        }
        // Fetches on every onCreate, even when an event was restored. The callbacks use emptyView
        // and binding, which exist only after onCreateView.
        reload();
    }

    /**
     * Both overloads write into the existing arguments Bundle, so one must be set on the fragment
     * before either is called.
     */
    public PresentFullFragment setArguments(String eventId) {
        getArguments().putString("eventId", eventId);
        return this;
    }

    public PresentFullFragment setArguments(String eventId, Date dateEvent, boolean isSurprises) {
        getArguments().putString("eventId", eventId);
        SimpleDateFormat formatter = new IsoDateFormat();
        getArguments().putString("dateEvent", formatter.format(dateEvent));
        // isSurprises goes straight into the field, not into the arguments, so it persists only
        // through the saved @Icicle state.
        this.isSurprises = isSurprises;
        return this;
    }

    /**
     * On success it stores the event, ends the loading state and redraws. On error the error state
     * is shown only when no event is held yet, so a failed refresh keeps the content already
     * displayed.
     */
    private void reload() {
        api.getEvent(eventId)
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<Event>() {
                    @Override
                    public void onNext(Event event) {
                        PresentFullFragment.this.event = event;
                        emptyView.setLoadingFinished(true);
                        updateView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        emptyView.setLoadingError(event == null);
                    }
                });
    }

    /**
     * The pager adapter is created once per view: onCreateView resets it to null, so the first
     * update after a new view attaches a fresh adapter and the page indicator, and later updates
     * only notify the adapter of changes.
     */
    private void updateView() {
        binding.setPresent(event);
        binding.setOrder(order);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new Adapter();
            binding.vpPresentPict.setAdapter(adapter);
            binding.ciPresents.setViewPager(binding.vpPresentPict);
        }
        updateAdditionView();
    }

    private void updateAdditionView() {
        // Rebuilds the parameter rows from scratch. While visibleOptions is false, only the first
        // three rows are added, with the second at 50% and the third at 10% opacity. For example,
        // with five parameters rows 0, 1 and 2 are added and the loop breaks after i = 2.
        if (binding.llAditions.getChildCount() > 0) {
            binding.llAditions.removeAllViews();
        }
        for (int i = 0; i < event.parameters.size(); i++) {
            Parameter parameter = event.parameters.get(i);
            ItemAdditionsPresentsBinding parameterBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_additions_presents, binding.llAditions, false);
            parameterBinding.setParameter(parameter);
            binding.llAditions.addView(parameterBinding.getRoot());
            if (visibleOptions == false) {
                if (i == 1) {
                    parameterBinding.tvText.setAlpha(0.5f);
                } else if (i == 2) {
                    parameterBinding.tvText.setAlpha(0.1f);
                }
                if (i > 1) {
                    break;
                }
            }
        }
        // event.type must be non-null here. For a surprise the invite button is hidden.
        if (event.type.equals("surprise")) {
            binding.bInvite.setVisibility(View.GONE);
        }
        binding.llDesiredDate.setVisibility(View.GONE);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_present_full, container, false);
        adapter = null;

        // The returned EmptyView wraps the binding root. Its loading and error state is driven
        // from reload, and its refresh gesture calls reload again.
        emptyView = new EmptyView(getActivity());
        emptyView.setContent(binding.getRoot());
        return emptyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.counterLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like control stays unclickable until the request ends either way, so a
                // second toggle can't start while one is in flight. On success, reload fetches the
                // event again to pick up the new like state.
                view.setClickable(false);
                if (PresentFullFragment.this.binding.getPresent().likeIsSet) {
                    api.delLikeEvent(PresentFullFragment.this.binding.getPresent().id)
                            .observeOn(uiScheduler)
                            .subscribe(new FragmentSubscription<Object>() {
                                @Override
                                public void onNext(Object number) {
                                    reload();
                                    view.setClickable(true);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    view.setClickable(true);
                                }
                            });
                } else {
                    api.addLikeEvent(PresentFullFragment.this.binding.getPresent().id)
                            .observeOn(uiScheduler)
                            .subscribe(new FragmentSubscription<Object>() {
                                @Override
                                public void onNext(Object number) {
                                    reload();
                                    view.setClickable(true);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    view.setClickable(true);
                                }
                            });
                }
            }
        });

        dialogSelectTimeFrom =
                new DialogSelectTimeFrom(getActivity(), getString(R.string.time_begin), binding);
        dialogSelectTimeEnd =
                new DialogSelectTimeEnd(getActivity(), getString(R.string.time_end), binding);
        dialogSelectDateForPresents =
                new DialogSelectDateForPresents(getActivity(), getString(R.string.set_date), binding);
        binding.rlTimeFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setRange receives now plus TABU_IN_MS, for example 12:00 when it is 10:00. The
                // picker opens on the order's current start.
                dialogSelectTimeFrom.setRange(Calendar.getInstance().getTimeInMillis() + TABU_IN_MS).showPicker(order.getStartDate(), true);
            }
        });
        binding.rlTimeTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While no end time is set, the end picker opens at the start time.
                dialogSelectTimeEnd.showPicker(order.endDate == null ? order.getStartDate() : order.getEndDate(), true);
            }
        });
        binding.rlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSelectDateForPresents.showDatePicker(order.getStartDate(), false, event.startDate, event.endDate);
            }
        });

        binding.bInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notValidDate shows its own alert, so an out-of-range start blocks the invite
                // with a message.
                if (!notValidDate()) {
                    openInviteUserFragment();
                }
            }
        });
        // An event held from saved state or from an earlier load ends the loading state at once,
        // without waiting for reload.
        if (event != null) {
            emptyView.setLoadingFinished(true);
        }

        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        binding.bProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same date check guards moving on to AdditionsFragment, which receives the
                // event and the order.
                if (!notValidDate()) {
                    getFragmentStack().push(new AdditionsFragment().setArguments(event, order));
                }
            }
        });
        binding.vpPresentPict.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                publishSubjectOnPageChange.onNext(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // debounce emits only after 5 quiet seconds, then setNewPosition moves to the next page.
        // Each page change or onResume restarts the wait, which turns the pager into a slideshow.
        publishSubjectOnPageChange.debounce(5, TimeUnit.SECONDS)
                .observeOn(uiScheduler).subscribe(new ViewSubscription<Integer>() {
            @Override
            public void onNext(Integer currPos) {
                setNewPosition(currPos);
            }
        });
        getViewController().hideHead(true);

        // Runs before updateView, so the first render already shows a corrected start.
        correctionDates();
        this.binding.bPresentsCall.setOnClickListener(new CallSupportClick());
        if (event != null) {
            updateView();
        }
        binding.ivHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        binding.tvIncludedAdditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling switches the list between the faded three-row preview and all rows.
                visibleOptions = !visibleOptions;
                binding.setVisibleOptions(visibleOptions);
                updateAdditionView();
            }
        });
    }

    private boolean notValidDate() {
        // True when the order's start lies outside the event's [startDate, endDate] span. For
        // example, an event ending on the 10th and a start on the 11th fails, and an alert names
        // the valid span. The event and its dates must already be loaded.
        boolean res = event.endDate.getTime() < order.getStartDate().getTime() || event.startDate.getTime() > order.getStartDate().getTime();
        if (res) {
            String start = BindingHelper.getReadableDate(event.startDate, getString(R.string.in), getString(R.string.unknown), true);
            String end = BindingHelper.getReadableDate(event.endDate, getString(R.string.in), getString(R.string.unknown), true);
            showAlert(getString(R.string.not_actual_event) + " " + start + " " + getString(R.string.to) + " " + end);
        }
        return res;
    }

    private void openInviteUserFragment() {
        // This fragment becomes the target with request code 0, which onActivityResult checks
        // before taking the returned order.
        Fragment inviteFragment = new InviteUsersFragment().setOrder(order);
        inviteFragment.setTargetFragment(this, 0);
        getFragmentStack().push(inviteFragment);
    }

    private void setNewPosition(Integer currPos) {
        // Fewer than two pages leaves nothing to rotate. Otherwise the index wraps around: with 3
        // images, page 2 moves to (2+1) % 3 = 0.
        if (binding.vpPresentPict.getAdapter() == null || binding.vpPresentPict.getAdapter().getCount() < 2)
            return;
        int newPoss = (currPos + 1) % binding.vpPresentPict.getAdapter().getCount();
        binding.vpPresentPict.setCurrentItem(newPoss, true);
    }

    @Override
    public boolean allowBackPress() {
        // Back always pops this fragment through sendResult, which first hands the event to the
        // target fragment when both are present; the method then returns false.
        sendResult();
        return false;
    }

    private void sendResult() {
        // The target receives request code 0, RESULT_OK and the event under "event". The stack is
        // popped in both branches.
        if (getTargetFragment() != null && event != null) {
            Intent i = new Intent();
            i.putExtra("event", event);
            getTargetFragment().onActivityResult(0, Activity.RESULT_OK, i);
            getFragmentStack().pop();
        } else {
            getFragmentStack().pop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-emitting the current page restarts the 5-second timer each time the fragment resumes,
        // so auto-advance continues.
        publishSubjectOnPageChange.onNext(binding.vpPresentPict.getCurrentItem());
    }

    //нужно проверить что данные времени выбранные сейчас, не прошедшие.
    private void correctionDates() {
        // Expects a start to be set. First, a start closer than TABU_IN_MS to now becomes exactly
        // now + TABU_IN_MS. Then, when an end exists, the end's clock time is placed on the
        // start's day, or on the next day if it is not after the start. Times compare as HHMM
        // numbers: start 22:30 gives 2230 and end 01:00 gives 100, and since 2230 >= 100 the end
        // becomes 01:00 on the following day.
        Calendar calendar = GregorianCalendar.getInstance();
        if (order.getStartDate().getTime() - calendar.getTime().getTime() < TABU_IN_MS) {
            order.setStartDate(new Date(calendar.getTime().getTime() + TABU_IN_MS));
        }

        if (order.getStartDate() != null && order.getEndDate() != null) {
            calendar.setTime(order.getStartDate());
            int beginTime = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);
            calendar.setTime(order.getEndDate());
            int endTime = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);
            // Equal clock times count as overnight, so an end equal to the start lands 24 hours
            // later.
            Date setDate = (beginTime >= endTime
                    ? new Date(order.getStartDate().getTime() + 24 * 60 * 60 * 1000)
                    : new Date(order.getStartDate().getTime()));
            calendar.setTime(setDate);
            calendar.set(Calendar.HOUR_OF_DAY, order.getEndDate().getHours());
            calendar.set(Calendar.MINUTE, order.getEndDate().getMinutes());
            order.setEndDate(calendar.getTime());
            binding.setOrder(order);
        }
    }

    private void setOnlyDate() {
        // Keeps the start as it is (the current time when there is none), clears the end and flags
        // the order as date-only, so the end-time dialog ignores edits.
        order.isOnlyDate = true;
        Calendar calendar = Calendar.getInstance();
        if (order.getStartDate() != null) {
            calendar.setTime(order.getStartDate());
        }
        order.setStartDate(calendar.getTime());
        order.setEndDate(null);
    }

    /**
     * Pages come from event.images, so the adapter works only once the event is set. Each page is
     * a new ImageView that Picasso fills, showing a placeholder while the image loads, and it is
     * removed from the container on destroy.
     */
    class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return event.images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by the view that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picasso.load(event.images.get(position)).placeholder(R.drawable.placeholder_date).fit().centerCrop().into(view);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Places the picked hour and minute on the current start's day (today if there is no start)
     * and leaves date-only mode. correctionDates then pushes a start that is too soon ahead and
     * re-anchors the end.
     */
    class DialogSelectTimeFrom extends DialogSelectTime<ScreenPresentFullBinding> {
        public DialogSelectTimeFrom(Activity activity, String title, ScreenPresentFullBinding editableObject) {
            super(activity, title, editableObject);
        }

        @Override
        protected void editObject(TimePicker picker, ScreenPresentFullBinding editableObject) {
            Calendar calendar = Calendar.getInstance();
            Date oldDate = new Date();
            if (order.startDate != null) {
                oldDate = new Date(order.getStartDate().getTime());
            }
            calendar.setTime(oldDate);
            calendar.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
            calendar.set(Calendar.MINUTE, picker.getCurrentMinute());

            order.setStartDate(calendar.getTime());
            order.isOnlyDate = false;

            correctionDates();
            binding.setOrder(order);
        }

        @Override
        protected void clearParamObject(ScreenPresentFullBinding editableObject) {
            // Clearing the start time returns the order to date-only mode and drops the end.
            PresentFullFragment.this.setOnlyDate();
            binding.setOrder(order);
        }
    }

    class DialogSelectTimeEnd extends DialogSelectTime<ScreenPresentFullBinding> {

        public DialogSelectTimeEnd(Activity activity, String title, ScreenPresentFullBinding editableObject) {
            super(activity, title, editableObject);
        }

        @Override
        protected void editObject(TimePicker picker, ScreenPresentFullBinding editableObject) {
            // End-time edits are ignored while the order is date-only, so a start time must be
            // chosen first.
            if (!order.isOnlyDate) {
                Date oldDate = new Date();
                if (order.startDate != null) {
                    oldDate = new Date(order.getStartDate().getTime());
                }
                Calendar calendar = Calendar.getInstance();
                // The picked time goes on the start's day; correctionDates moves it to the next
                // day if it is not later than the start. For example, start 20:00 and end 18:00
                // give 18:00 on the following day. correctionDates also updates the binding,
                // because an end is present.
                calendar.setTime(oldDate);
                calendar.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
                calendar.set(Calendar.MINUTE, picker.getCurrentMinute());

                order.setEndDate(calendar.getTime());
                correctionDates();
            }
        }

        @Override
        protected void clearParamObject(ScreenPresentFullBinding editableObject) {
            // In date-only mode the end is already null, so nothing needs clearing.
            if (!order.isOnlyDate) {
                order.setEndDate(null);
                binding.setOrder(order);
            }
        }
    }

    class DialogSelectDateForPresents extends DialogSelectDate<ScreenPresentFullBinding> {

        public DialogSelectDateForPresents(Activity activity, String title, ScreenPresentFullBinding editableObject) {
            super(activity, title, editableObject);
        }

        @Override
        protected void editObject(DatePicker picker, ScreenPresentFullBinding editableObject) {
            Calendar calendar = Calendar.getInstance();
            Date oldDate = new Date();
            if (order.startDate != null) {
                oldDate = new Date(order.getStartDate().getTime());
            }
            calendar.setTime(oldDate);
            // Only year, month and day change, so the chosen start time is kept; correctionDates
            // then re-anchors the end to the new day.
            calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            order.setStartDate(calendar.getTime());
            correctionDates();

            binding.setOrder(order);
        }

        @Override
        protected void clearParamObject(ScreenPresentFullBinding editableObject) {
            //Do nothing because calndar init current date and time
        }

        @Override
        protected void notActualDateRange(ScreenPresentFullBinding editableObject) {
            // Shown as a short toast rather than the alert that notValidDate uses.
            showToast(R.string.not_actual_event);
        }
    }
}
