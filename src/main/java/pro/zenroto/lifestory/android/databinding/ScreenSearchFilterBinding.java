/*
 * Binds a search-filter screen to a SearchFilter object and a shared click listener, keeping 22
 * mapped views in step with the filter's properties. Setters and change callbacks only set bits in
 * a long dirty mask under the object lock and then request a rebind. executeBindings later takes
 * and clears that mask, reads only the filter properties whose bits are set, and writes texts,
 * colours, backgrounds, switch state and click listeners to the matching views. The filter and its
 * compatibilityString field are observed as local fields 1 and 0, so their change events reach the
 * same mask through onFieldChange. Instances come from the static inflate and bind factories,
 * which construct the binding and start a full first bind.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Set;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.SearchFilter;

public class ScreenSearchFilterBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding indices for views that have an id but no bound expression, so
     * mapBindings can locate them by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ScrollView filterLayout;
    public final TextView genderM;
    public final TextView genderW;
    public final RelativeLayout panelAge;
    public final RelativeLayout panelCity;
    public final LinearLayout panelCompatibility;
    public final RelativeLayout panelDistance;
    public final RelativeLayout panelGender;
    public final RelativeLayout panelInterest;
    public final RelativeLayout panelOnline;
    public final SwitchCompat swIsOnline;
    public final TextView textView10;
    public final TextView textView12;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView9;
    public final TextView tvAge;
    public final TextView tvCity;
    public final TextView tvFilterCompatibility;
    public final TextView tvInterestIntercect;
    public final TextView tvRadius;
    @Nullable
    private View.OnClickListener mClick;
    @Nullable
    private SearchFilter mFilter;
    /**
     * Bits 1 to 2048 stand for the compatibility string (1), the filter object (2), the click
     * listener (4), single filter properties (8 to 1024) and full invalidation (2048);
     * executeBindings adds higher bits only to its local copy. The initial -1 is replaced by 2048
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {

        // Indices 14 to 21 come after the bound views at 0 to 13, so the 22 slots passed to
        // mapBindings are all filled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.panelGender, 14);
        sViewsWithIds.put(R.id.textView5, 15);
        sViewsWithIds.put(R.id.textView7, 16);
        sViewsWithIds.put(R.id.textView10, 17);
        sViewsWithIds.put(R.id.panelOnline, 18);
        sViewsWithIds.put(R.id.textView9, 19);
        sViewsWithIds.put(R.id.textView12, 20);
        sViewsWithIds.put(R.id.textView6, 21);
    }

    public ScreenSearchFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 tells the base class how many observable local fields to track: 0 is the
        // compatibility string and 1 is the filter.
        super(bindingComponent, root, 2);
        // Returns one array slot per view; each cast below must match the view type found at that
        // index in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.filterLayout = (ScrollView) bindings[0];
        // Bound views carry binding tags only so that mapBindings can find them, so the tag is
        // cleared once the view is mapped.
        this.filterLayout.setTag(null);
        this.genderM = (TextView) bindings[1];
        this.genderM.setTag(null);
        this.genderW = (TextView) bindings[2];
        this.genderW.setTag(null);
        this.panelAge = (RelativeLayout) bindings[5];
        this.panelAge.setTag(null);
        this.panelCity = (RelativeLayout) bindings[3];
        this.panelCity.setTag(null);
        this.panelCompatibility = (LinearLayout) bindings[12];
        this.panelCompatibility.setTag(null);
        this.panelDistance = (RelativeLayout) bindings[7];
        this.panelDistance.setTag(null);
        // Views found through sViewsWithIds had no binding tag, so nothing is cleared here.
        this.panelGender = (RelativeLayout) bindings[14];
        this.panelInterest = (RelativeLayout) bindings[10];
        this.panelInterest.setTag(null);
        this.panelOnline = (RelativeLayout) bindings[18];
        this.swIsOnline = (SwitchCompat) bindings[9];
        this.swIsOnline.setTag(null);
        this.textView10 = (TextView) bindings[17];
        this.textView12 = (TextView) bindings[20];
        this.textView5 = (TextView) bindings[15];
        this.textView6 = (TextView) bindings[21];
        this.textView7 = (TextView) bindings[16];
        this.textView9 = (TextView) bindings[19];
        this.tvAge = (TextView) bindings[6];
        this.tvAge.setTag(null);
        this.tvCity = (TextView) bindings[4];
        this.tvCity.setTag(null);
        this.tvFilterCompatibility = (TextView) bindings[13];
        this.tvFilterCompatibility.setTag(null);
        this.tvInterestIntercect = (TextView) bindings[11];
        this.tvInterestIntercect.setTag(null);
        this.tvRadius = (TextView) bindings[8];
        this.tvRadius.setTag(null);
        this.setRootTag(root);

        // Starts the first full bind, which fills every view before the screen is shown.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask instead of OR-ing into it; 2048 is part of every mask tested
            // in executeBindings, so the next pass refreshes all views.
            this.mDirtyFlags = 2048L;
        }

        this.requestRebind();
    }

    /**
     * Any set bit, including one set by a change during an earlier pass, counts as pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    /**
     * Returns false for ids this layout does not declare, so a generic caller can tell the
     * variable was not applied.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        switch (variableId) {
            case 13:
                this.setClick((View.OnClickListener) variable);
                break;
            case 28:
                this.setFilter((SearchFilter) variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setFilter(@Nullable SearchFilter Filter) {
        // Moves the property listener from the old filter to the new one (or drops it when null),
        // so later property changes arrive at onFieldChange as local field 1.
        this.updateRegistration(1, Filter);
        this.mFilter = Filter;
        synchronized (this) {
            // Bit 2 is in every filter-dependent mask, so swapping the filter re-reads all of its
            // properties.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Nullable
    public SearchFilter getFilter() {
        return this.mFilter;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 4 is tested only by the 2052 mask, which reattaches the listener to the seven
            // clickable views.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return this.mClick;
    }

    /**
     * The local field id is the index passed to updateRegistration; false means the change is
     * ignored and no rebind follows.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeFilterCompatibilityString((ObservableField) object, fieldId);
                break;
            case 1:
                changed = this.onChangeFilter((SearchFilter) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeFilterCompatibilityString(ObservableField<String> filterCompatibilityString, int fieldId) {
        boolean changed;
        switch (fieldId) {
            // Only field id 0 marks the string as changed; other ids return false and leave the
            // mask untouched.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeFilter(SearchFilter Filter, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            // Field id 0 means the whole filter object notified a change, so it is treated like a
            // new filter.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                break;
            // Each property id maps to one bit: 3 and 4 both feed the age text, 12 city, 22
            // distance, 34 the female button, 35 the male button, 41 interests and 51 online; any
            // other id returns false.
            case 3:
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }
                break;
            case 4:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                break;
            case 12:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                break;
            case 22:
                synchronized (this) {
                    this.mDirtyFlags |= 256L;
                }
                break;
            case 34:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                break;
            case 35:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                break;
            case 41:
                synchronized (this) {
                    this.mDirtyFlags |= 1024L;
                }
                break;
            case 51:
                synchronized (this) {
                    this.mDirtyFlags |= 512L;
                }
                break;
            default:
                changed = false;
        }

        return changed;
    }

    // Each bit of the dirty flags marks a changed property; only the views depending on it are refreshed.
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a copy and clearing under the lock means a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // These defaults are used when the filter is null: zero distance and age give the noMatter
        // text, a null city gives noMatter, both gender buttons look inactive and the switch is
        // unchecked.
        ObservableField<String> filterCompatibilityString = null;
        int filterAgeTo = 0;
        int genderWTextColor = 0;
        int filterDistance = 0;
        boolean filterCityNameIsNull = false;
        String radiusText = null;
        SearchFilter Filter = this.mFilter;
        Set<String> interestSet = null;
        Drawable genderMBackground = null;
        int genderMTextColor = 0;
        String ageText = null;
        Drawable genderWBackground = null;
        String filterCityNameForText = null;
        View.OnClickListener mClick = this.mClick;
        String filterCompatibilityStringGet = null;
        String ageRangeText = null;
        boolean filterAgeToPositive = false;
        boolean genderFemaleActive = false;
        String cityText = null;
        boolean filterDistancePositive = false;
        boolean online = false;
        int filterAgeFrom = 0;
        boolean genderMaleActive = false;
        String distanceText = null;
        // 4091 is every bit up to 2048 except 4, so a change to the click listener alone skips
        // reading the filter.
        if ((4091L & dirtyFlags) != 0L) {
            // Mask 3075 is 2048 | 1024 | 2 | 1. The compatibility text is re-read when everything,
            // the filter, the interest set or the string field itself changed.
            if ((3075L & dirtyFlags) != 0L) {
                if (Filter != null) {
                    filterCompatibilityString = Filter.compatibilityString;
                }

                // Called on every pass through this block, so replacing the filter moves the
                // listener to the new filter's string field, or removes it when there is none.
                this.updateRegistration(0, filterCompatibilityString);
                if (filterCompatibilityString != null) {
                    filterCompatibilityStringGet = filterCompatibilityString.get();
                }
            }

            // 2242 is 2048 | 128 | 64 | 2, the age properties plus a new filter or full refresh.
            if ((2242L & dirtyFlags) != 0L) {
                if (Filter != null) {
                    filterAgeTo = Filter.getAgeTo();
                }

                if (filterAgeTo > 0) {
                    filterAgeToPositive = true;
                } else {
                    filterAgeToPositive = false;
                }

                if ((2242L & dirtyFlags) != 0L) {
                    if (filterAgeToPositive) {
                        // Bit 2097152 on the local copy asks the later block to build the "from
                        // ... to ..." text. A non-positive ageTo takes the noMatter branch
                        // instead.
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }
            }

            // 2306 is 2048 | 256 | 2; a positive distance sets bit 32768 so the kilometre text is
            // built below.
            if ((2306L & dirtyFlags) != 0L) {
                if (Filter != null) {
                    filterDistance = Filter.getDistance();
                }

                if (filterDistance > 0) {
                    filterDistancePositive = true;
                } else {
                    filterDistancePositive = false;
                }

                if ((2306L & dirtyFlags) != 0L) {
                    if (filterDistancePositive) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }
            }

            // 3074 adds the interest property bit 1024 to the filter and full-refresh bits.
            if ((3074L & dirtyFlags) != 0L && Filter != null) {
                interestSet = Filter.getInterestSet();
            }

            // 2082 is 2048 | 32 | 2; a null city name is what switches the text to noMatter.
            if ((2082L & dirtyFlags) != 0L) {
                if (Filter != null) {
                    filterCityNameForText = Filter.getCityNameForText();
                }

                if (filterCityNameForText == null) {
                    filterCityNameIsNull = true;
                } else {
                    filterCityNameIsNull = false;
                }

                if ((2082L & dirtyFlags) != 0L) {
                    if (filterCityNameIsNull) {
                        dirtyFlags |= 33554432L;
                    } else {
                        dirtyFlags |= 16777216L;
                    }
                }
            }

            // 2066 is 2048 | 16 | 2. The female button gets white text on the activate background
            // when active, and mid text on the unactivate background otherwise.
            if ((2066L & dirtyFlags) != 0L) {
                if (Filter != null) {
                    genderFemaleActive = Filter.isGenderFemaleButtonActive();
                }

                if ((2066L & dirtyFlags) != 0L) {
                    if (genderFemaleActive) {
                        dirtyFlags |= 8192L | 8388608L;
                    } else {
                        dirtyFlags |= 4096L | 4194304L;
                    }
                }

                if (genderFemaleActive) {
                    genderWTextColor = getColorFromResource(this.genderW, R.color.t_white);
                } else {
                    genderWTextColor = getColorFromResource(this.genderW, R.color.t_middle);
                }

                if (genderFemaleActive) {
                    genderWBackground = getDrawableFromResource(this.genderW, R.drawable.bg_gender_activate);
                } else {
                    genderWBackground = getDrawableFromResource(this.genderW, R.drawable.bg_gender_unactivate);
                }
            }

            // 2562 is 2048 | 512 | 2 and drives only the online switch.
            if ((2562L & dirtyFlags) != 0L && Filter != null) {
                online = Filter.isOnline();
            }

            // 2058 is 2048 | 8 | 2 and mirrors the female block for the male button.
            if ((2058L & dirtyFlags) != 0L) {
                if (Filter != null) {
                    genderMaleActive = Filter.isGenderMaleButtonActive();
                }

                if ((2058L & dirtyFlags) != 0L) {
                    if (genderMaleActive) {
                        dirtyFlags |= 131072L | 524288L;
                    } else {
                        dirtyFlags |= 65536L | 262144L;
                    }
                }

                if (genderMaleActive) {
                    genderMBackground = getDrawableFromResource(this.genderM, R.drawable.bg_gender_activate);
                } else {
                    genderMBackground = getDrawableFromResource(this.genderM, R.drawable.bg_gender_unactivate);
                }

                if (genderMaleActive) {
                    genderMTextColor = getColorFromResource(this.genderM, R.color.t_white);
                } else {
                    genderMTextColor = getColorFromResource(this.genderM, R.color.t_middle);
                }
            }
        }

        // For example, a distance of 25 gives "25 " followed by the unitKm string.
        if ((32768L & dirtyFlags) != 0L) {
            String distanceWithSpace = String.valueOf(filterDistance) + " ";
            distanceText = distanceWithSpace + this.tvRadius.getResources().getString(R.string.unitKm);
        }

        if ((2082L & dirtyFlags) != 0L) {
            // The city property's own value is shown as it is unless it is null.
            if (filterCityNameIsNull) {
                cityText = this.tvCity.getResources().getString(R.string.noMatter);
            } else {
                cityText = filterCityNameForText;
            }
        }

        // Only runs when ageTo is positive. For example, ageFrom 18 and ageTo 30 give the from
        // string, " 18 ", the to string, " 30". ageFrom is read only here, so it is shown only
        // alongside a positive ageTo.
        if ((2097152L & dirtyFlags) != 0L) {
            if (Filter != null) {
                filterAgeFrom = Filter.getAgeFrom();
            }

            String fromPart = this.tvAge.getResources().getString(R.string.from) + " " + filterAgeFrom + " ";
            String toPart = fromPart + this.tvAge.getResources().getString(R.string.to) + " ";
            ageRangeText = toPart + filterAgeTo;
        }

        // With distance 0 or less, radiusText becomes noMatter and any distanceText is not used.
        if ((2306L & dirtyFlags) != 0L) {
            if (filterDistancePositive) {
                radiusText = distanceText;
            } else {
                radiusText = this.tvRadius.getResources().getString(R.string.noMatter);
            }
        }

        if ((2242L & dirtyFlags) != 0L) {
            if (filterAgeToPositive) {
                ageText = ageRangeText;
            } else {
                ageText = this.tvAge.getResources().getString(R.string.noMatter);
            }
        }

        // Background, text colour and the SearchFilter.customDrawable hook are applied together,
        // so the male button's look follows a single active flag.
        if ((2058L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.genderM, genderMBackground);
            this.genderM.setTextColor(genderMTextColor);
            SearchFilter.customDrawable(this.genderM, genderMaleActive);
        }

        // Every clickable view shares one listener, so that listener must tell the views apart,
        // for example by view id; passing null removes the listener from all seven views.
        if ((2052L & dirtyFlags) != 0L) {
            this.genderM.setOnClickListener(mClick);
            this.genderW.setOnClickListener(mClick);
            this.panelAge.setOnClickListener(mClick);
            this.panelCity.setOnClickListener(mClick);
            this.panelCompatibility.setOnClickListener(mClick);
            this.panelDistance.setOnClickListener(mClick);
            this.panelInterest.setOnClickListener(mClick);
        }

        if ((2066L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.genderW, genderWBackground);
            this.genderW.setTextColor(genderWTextColor);
            SearchFilter.customDrawable(this.genderW, genderFemaleActive);
        }

        // Sets only the checked state; no listener for user toggles is attached here.
        if ((2562L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.swIsOnline, online);
        }

        if ((2242L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvAge, ageText);
        }

        if ((2082L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvCity, cityText);
        }

        // The same interest set is passed to both views. Because every bit in 3074 is also in
        // 3075, the compatibility-string text below is always written to tvFilterCompatibility
        // after this call in the same pass.
        if ((3074L & dirtyFlags) != 0L) {
            SearchFilter.setToString(this.tvFilterCompatibility, interestSet);
            SearchFilter.setToString(this.tvInterestIntercect, interestSet);
        }

        // A change to the string field alone (bit 1) updates this view without touching the
        // interest views.
        if ((3075L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvFilterCompatibility, filterCompatibilityStringGet);
        }

        if ((2306L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvRadius, radiusText);
        }

    }

    @NonNull
    public static ScreenSearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so the layout's generated binding class is looked up and
        // constructed there; the cast relies on it being this class.
        return (ScreenSearchFilterBinding) DataBindingUtil.inflate(inflater, R.layout.screen_search_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ScreenSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and no attachment, and then binds, so the caller must
        // add the root view to a hierarchy itself.
        return bind(inflater.inflate(R.layout.screen_search_filter, null, false), bindingComponent);
    }

    @NonNull
    public static ScreenSearchFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSearchFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag records which layout produced the view; a view from any other layout, or
        // one with no tag, fails here before any casts in the constructor could throw.
        if (!"layout/screen_search_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ScreenSearchFilterBinding(bindingComponent, view);
    }
}
