/*
 * Shows the gifts screen: it keeps an EventsFilter holding a date and a city, binds it to the
 * layout, and opens a presents catalog for the tapped event type. The filter survives recreation
 * through Icepick; when none comes back, onViewCreated builds a default one with a later date and
 * a fixed city. Date edits come from the inner DialogSelectDateForPresents, which writes into the
 * same filter object and rebinds it. City edits come back through onActivityResult. onCreateView
 * must run before onViewCreated, because the latter uses the binding.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import icepick.Icicle;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.EventsFilter;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ScreenPresentsBinding;
import pro.zenroto.lifestory.android.dialogs.DialogSelectDate;
import pro.zenroto.lifestory.android.ensuring.CallSupportClick;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.events.BaseEventsFragment;

public class PresentsFragment extends BaseEventsFragment {

    @Inject User user;
    @Inject ServerApi api;

    /**
     * Restored by PresentsFragment$$Icicle; it is null on a first start, and that is what triggers
     * the defaults in onViewCreated.
     */
    @Icicle EventsFilter eventsFilter;

    /**
     * The dialog receives eventsFilter itself, so its edits change the same object that the
     * binding and the catalog use.
     */
    DialogSelectDateForPresents dialogSelectDateForPresents;

    UserObject userObject;

    ScreenPresentsBinding binding;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_presents, container, false);
        titleId = R.string.t_gifts;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userObject = user.get();
        if (eventsFilter == null) {
            eventsFilter = new EventsFilter();
            Calendar c = Calendar.getInstance();
            // default date is two hours from now
            c.setTimeInMillis(c.getTime().getTime() + PresentFullFragment.TABU_IN_MS);
            eventsFilter.date = c.getTime();
            // The default city is set by name and id; a city picked later replaces both through
            // onActivityResult.
            eventsFilter.setCityParams("\u0421\u0430\u043d\u043a\u0442-\u041f\u0435\u0442\u0435\u0440\u0431\u0443\u0440\u0433",
                    "55d34ae7e4b5a16c428f5fb2");
        }
        // Built after the filter exists, so the dialog edits the restored or default filter and
        // never a null one.
        dialogSelectDateForPresents = new DialogSelectDateForPresents(getActivity(), getString(R.string.set_date), eventsFilter.date);

        binding.setEventsFilter(eventsFilter);
        binding.bSelectDate.setOnClickListener(dateSelectClickListener);
        binding.bSelectCity.setOnClickListener(citySelectClickListener);
        binding.bPresentsCall.setOnClickListener(new CallSupportClick());
        binding.setGoClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The tapped button carries its ServerApi.EventType in its view tag. The like type
                // gets a fresh, empty EventsFilter, so the chosen date and city are not applied;
                // other types share this fragment's filter object.
                ServerApi.EventType eventType = (ServerApi.EventType) v.getTag();
                getFragmentStack().push(new CatalogPresentsFragment()
                        .setEventType(eventType)
                        .setParametrs(eventType == ServerApi.EventType.like ? new EventsFilter() : eventsFilter));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogS.v();
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is handled, and only for the city request; a result
        // without a city extra leaves the filter unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQ_CODE_CITY:
                    City city = data.getParcelableExtra("city");
                    if (city != null) {
                        eventsFilter.setCityParams(city.name, city.id);
                        LogS.v("" + city.name);
                    }
                    break;
            }
        }
    }

    View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialogSelectDateForPresents.showDatePicker(eventsFilter.date, false, null, null);
        }
    };

    // the selected time must be at least two hours ahead of now
    private long correctionTime(long time) {
        Calendar calendar = Calendar.getInstance();
        // Returns now plus TABU_IN_MS when the time is less than that far ahead, or in the past;
        // otherwise it returns the time unchanged. With two hours and now at 10:00, 11:00 becomes
        // 12:00, while 15:00 stays 15:00.
        return (time - calendar.getTimeInMillis()) < PresentFullFragment.TABU_IN_MS ?
                calendar.getTimeInMillis() + PresentFullFragment.TABU_IN_MS :
                time;
    }

    class DialogSelectDateForPresents extends DialogSelectDate<EventsFilter> {

        public DialogSelectDateForPresents(Activity context, String title, Date initialDate) {
            super(context, title, eventsFilter);
        }

        @Override
        protected void clearParamObject(EventsFilter editableObject) {
            // Clearing sets the date to null and rebinds, so the layout shows the empty date.
            editableObject.date = null;
            binding.setEventsFilter(editableObject);
        }

        @Override
        protected void editObject(DatePicker dp, EventsFilter editableObject) {
            Calendar c = Calendar.getInstance();
            // Calendar.set keeps the current time of day. Picking today at 10:00 gives today
            // 10:00, which correctionTime then raises to 12:00.
            c.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
            c.setTimeInMillis(correctionTime(c.getTime().getTime()));
            editableObject.date = c.getTime();
            binding.setEventsFilter(editableObject);
        }

        @Override
        protected void notActualDateRange(EventsFilter editableObject) {

        }
    }
}
