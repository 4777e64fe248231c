/*
 * Binds the screen_presents layout to an EventsFilter and one shared click listener. The filter's
 * city name and formatted date go into three text views, and the listener plus an EventType tag go
 * onto four buttons. Setters record changes as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose inputs changed. The static inflate and bind factories build an instance over a view
 * tree whose root carries the expected layout tag.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.EventsFilter;
import pro.zenroto.lifestory.android.network.ServerApi;

public class ScreenPresentsBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 8–12 of the bindings array, for views that have an id but no bound
     * expression; slots 0–7 are filled by mapBindings from the views' binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.b_presents_call, 8);
        sViewsWithIds.put(R.id.view4, 9);
        sViewsWithIds.put(R.id.textView20, 10);
        sViewsWithIds.put(R.id.b_select_city, 11);
        sViewsWithIds.put(R.id.b_select_date, 12);
    }
    // views
    public final android.widget.Button bIliket;
    public final android.widget.Button bInvite;
    public final android.widget.RelativeLayout bPresentsCall;
    public final android.widget.LinearLayout bSelectCity;
    public final android.widget.LinearLayout bSelectDate;
    public final android.widget.Button bSurprise;
    public final android.widget.Button llCorporative;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    public final android.widget.ScrollView svPresents;
    public final android.widget.TextView textView20;
    public final android.view.View view4;
    // variables
    private EventsFilter mEventsFilter;
    private android.view.View.OnClickListener mGoClick;

    /**
     * Bit layout: 0x1 means eventsFilter changed, 0x2 means goClick changed and 0x4 means full
     * rebind. 0x8 and 0x10 are only ever set on the local copy inside executeBindings, to mark the
     * non-null and null filter branches. Starts at -1, so every bit is set until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;
    public ScreenPresentsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The final 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 13 slots: indices 0–7 are tag-bound views whose tags are cleared below with
        // setTag(null), and 8–12 come from sViewsWithIds; index 0 is the ScrollView root.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bIliket = (android.widget.Button) bindings[7];
        this.bIliket.setTag(null);
        this.bInvite = (android.widget.Button) bindings[4];
        this.bInvite.setTag(null);
        this.bPresentsCall = (android.widget.RelativeLayout) bindings[8];
        this.bSelectCity = (android.widget.LinearLayout) bindings[11];
        this.bSelectDate = (android.widget.LinearLayout) bindings[12];
        this.bSurprise = (android.widget.Button) bindings[5];
        this.bSurprise.setTag(null);
        this.llCorporative = (android.widget.Button) bindings[6];
        this.llCorporative.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.svPresents = (android.widget.ScrollView) bindings[0];
        this.svPresents.setTag(null);
        this.textView20 = (android.widget.TextView) bindings[10];
        this.view4 = (android.view.View) bindings[9];
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views, including the
        // EventType tags that only a full rebind sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full refresh because each mask tested in
                // executeBindings (0x5, 0x6, 0x4) includes it, and 0x8 is derived from the 0x5
                // block when the filter is non-null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes numeric variable ids to the typed setters: 25 goes to setEventsFilter and 37 to
        // setGoClick. Any other id returns false and stores nothing, and a value of the wrong type
        // fails on the cast.
        switch(variableId) {
            case 25 :
                setEventsFilter((EventsFilter) variable);
                return true;
            case 37 :
                setGoClick((android.view.View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setEventsFilter(EventsFilter eventsFilter) {
        // Stores the filter, sets bit 0x1, notifies observers of property 25 and schedules a
        // rebind; the views change later in executeBindings, not during this call.
        this.mEventsFilter = eventsFilter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public EventsFilter getEventsFilter() {
        return mEventsFilter;
    }
    public void setGoClick(android.view.View.OnClickListener goClick) {
        this.mGoClick = goClick;
        synchronized(this) {
            // Bit 0x2 only matches the listener block (mask 0x6), so replacing the listener leaves
            // texts, visibility and tags untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getGoClick() {
        return mGoClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags in one locked step, so a setter that runs during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works from one filter and one
        // listener even if a setter replaces them meanwhile.
        pro.zenroto.lifestory.android.data.EventsFilter eventsFilter = mEventsFilter;
        java.lang.String dateEventsFilterCityName = null;
        java.lang.String bindingHelperFormatDateDMYDateEventsFilter = null;
        android.view.View.OnClickListener goClick = mGoClick;
        java.lang.String eventsFilterCityName = null;
        boolean eventsFilterNullEventsFilterCityName1InvisibleEventsFilterNullEventsFilterCityName = false;
        java.util.Date dateEventsFilterDate = null;
        boolean eventsFilterNull = false;

        // Mask 0x5 means the filter changed or a full rebind. Example: setEventsFilter(f) with a
        // non-null f gives flags 0x1; 0x1 & 0x5 is nonzero, so the city name is read and 0x8 is
        // added, while 0x1 & 0x6 is zero and the listeners are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                if (eventsFilter != null) {
                    // read eventsFilter.cityName
                    eventsFilterCityName = eventsFilter.getCityName();
                }


                // read eventsFilter == null
                eventsFilterNull = (eventsFilter) == (null);
            // Records which side of eventsFilter == null applies, so the date is read and
            // formatted only when the filter exists (bit 0x8).
            if((dirtyFlags & 0x5L) != 0) {
                if(eventsFilterNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read eventsFilter.cityName != null
                eventsFilterNullEventsFilterCityName1InvisibleEventsFilterNullEventsFilterCityName = (eventsFilterCityName) != (null);
        }
        // Only reached for a non-null filter; eventsFilter.date itself may be null and is passed
        // to formatDateDMY as it is.
        if ((dirtyFlags & 0x8L) != 0) {

                if (eventsFilter != null) {
                    // read eventsFilter.date
                    dateEventsFilterDate = eventsFilter.date;
                }

                // read BindingHelper.formatDateDMY(eventsFilter.date)
                bindingHelperFormatDateDMYDateEventsFilter = pro.zenroto.lifestory.android.ensuring.BindingHelper.formatDateDMY(dateEventsFilterDate);
        }
        // dateEventsFilterCityName ends up holding the formatted date text, or null for a null
        // filter, because the 0x8 block was skipped in that case.
        if ((dirtyFlags & 0x5L) != 0) {

                // read eventsFilter == null ? null : BindingHelper.formatDateDMY(eventsFilter.date)
                dateEventsFilterCityName = ((eventsFilterNull) ? (null) : (bindingHelperFormatDateDMYDateEventsFilter));
        }
        // Mask 0x6 means goClick changed or a full rebind; all four buttons get the same listener,
        // and a null listener is applied as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.bIliket.setOnClickListener(goClick);
            this.bInvite.setOnClickListener(goClick);
            this.bSurprise.setOnClickListener(goClick);
            this.llCorporative.setOnClickListener(goClick);
        }
        // Runs only on a full rebind: each button gets a distinct ServerApi.EventType as its tag,
        // so the shared goClick listener can read the clicked view's tag to tell the buttons
        // apart.
        if ((dirtyFlags & 0x4L) != 0) {

                // read ServerApi.EventType.like
                this.bIliket.setTag(ServerApi.EventType.like);
                // read ServerApi.EventType.date
                this.bInvite.setTag(ServerApi.EventType.date);
                // read ServerApi.EventType.surprise
                this.bSurprise.setTag(ServerApi.EventType.surprise);
                // read ServerApi.EventType.corporate
                this.llCorporative.setTag(ServerApi.EventType.corporate);
        }
        // mboundView1's visibility follows whether the city name is non-null, mboundView2 shows
        // the name and mboundView3 the date. With a null filter, the three views get false, null
        // and null.
        if ((dirtyFlags & 0x5L) != 0) {

                // read BindingHelper.setVisibility(mboundView1,eventsFilter.cityName != null)
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.mboundView1, eventsFilterNullEventsFilterCityName1InvisibleEventsFilterNullEventsFilterCityName);
            // read eventsFilter.cityName
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, eventsFilterCityName);
                // read eventsFilter == null ? null : BindingHelper.formatDateDMY(eventsFilter.date)
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dateEventsFilterCityName);
        }
    }
    public static ScreenPresentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPresentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ScreenPresentsBinding)DataBindingUtil.<ScreenPresentsBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.screen_presents, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates detached, with no parent, and then goes through bind, so the same layout-tag check
     * applies.
     */
    public static ScreenPresentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPresentsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.screen_presents, null, false), bindingComponent);
    }
    public static ScreenPresentsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPresentsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. A view from any other layout fails here
        // with a RuntimeException before the constructor casts anything.
        if (!"layout/screen_presents_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenPresentsBinding(bindingComponent, view);
    }
}
