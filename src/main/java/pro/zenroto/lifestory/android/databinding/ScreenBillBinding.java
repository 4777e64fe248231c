/*
 * Connects the screen_bill layout to a City and one shared click listener. The static bind and
 * inflate methods check or create the view tree and pass it to the constructor, which picks the
 * views out of the mapped array. Each setter stores its value, sets a dirty bit and asks for a
 * rebind. executeBindings then clears the bits under the lock and refreshes only the views those
 * bits cover: 0x1 for the city, 0x2 for the listener and 0x4 for a full refresh from
 * invalidateAll.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.Film;

public class ScreenBillBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 7 to 11. The root and the bound views take slots 0 to 6 and
     * have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b_presents_call, 7);
        ScreenBillBinding.sViewsWithIds.put(R.id.view4, 8);
        ScreenBillBinding.sViewsWithIds.put(R.id.textView20, 9);
        ScreenBillBinding.sViewsWithIds.put(R.id.b_select_city, 10);
        ScreenBillBinding.sViewsWithIds.put(R.id.ll_liked, 11);
    }

    public final RelativeLayout bPresentsCall;
    public final LinearLayout bSelectCity;
    private City mCity;
    /**
     * Pending-change bits, guarded by synchronizing on this. Zero means every bound view already
     * shows the stored values.
     */
    private long mDirtyFlags;
    private View.OnClickListener mShowClick;
    public final Button llLiked;
    private final Button mboundView3;
    private final Button mboundView4;
    private final Button mboundView5;
    private final Button mboundView6;
    /**
     * Despite their numbers, mboundView7 and mboundView8 come from slots 1 and 2 of the bindings
     * array, and the four buttons from slots 3 to 6.
     */
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final ScrollView scrollRoot;
    public final TextView textView20;
    public final View view4;

    public ScreenBillBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Twelve slots hold the root at 0, the bound views at 1 to 6 and the id-mapped views at 7
        // to 11, so each cast below depends on the layout matching that numbering.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, ScreenBillBinding.sIncludes, ScreenBillBinding.sViewsWithIds);
        this.bPresentsCall = (RelativeLayout) bindings[7];
        this.bSelectCity = (LinearLayout) bindings[10];
        this.llLiked = (Button) bindings[11];
        (this.scrollRoot = (ScrollView) bindings[0]).setTag((Object) null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (TextView) bindings[1];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (TextView) bindings[2];
        this.mboundView8.setTag((Object) null);
        this.textView20 = (TextView) bindings[9];
        this.view4 = (View) bindings[8];
        this.setRootTag(root);
        // Replaces the -1 start value with the full-refresh bit and schedules the first pass, so
        // the label, button tags and listeners are all applied once.
        this.invalidateAll();
    }

    public static ScreenBillBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenBillBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other tag, null included, ends in a
        // RuntimeException that reports the tag found.
        if ("layout/screen_bill_0".equals(view.getTag())) {
            return new ScreenBillBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ScreenBillBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenBillBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.screen_bill, (ViewGroup) null, false), bindingComponent);
    }

    public static ScreenBillBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenBillBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ScreenBillBinding) DataBindingUtil.inflate(inflater, R.layout.screen_bill, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x4 alone matches all three masks in
            // executeBindings.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock and the fields are read afterwards, so a
            // setter running during this pass sets its bit again and gets a later pass instead of
            // being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final City mCity = this.mCity;
        final View.OnClickListener mShowClick = this.mShowClick;
        String name = null;
        boolean cityVisible = false;
        // Mask 0x5 is the city bit plus full refresh. After only setCity the flags are 1, so this
        // block runs while the tag block (0x4) and listener block (0x6) are skipped.
        if ((0x5L & mDirtyFlags) != 0x0L) {
            // A null city leaves name null, which hides the label and sets the text to null.
            if (mCity != null) {
                name = mCity.name;
            }
            // the label is shown only for a city with a non-empty name
            cityVisible = name != null && !name.isEmpty();
        }
        if ((0x5L & mDirtyFlags) != 0x0L) {
            BindingHelper.setVisibility((View) this.mboundView7, cityVisible);
            TextViewBindingAdapter.setText(this.mboundView8, name);
        }
        if ((0x4L & mDirtyFlags) != 0x0L) {
            // All four buttons get the same listener, so these tags are what tell them apart; the
            // values are constant, so they are reapplied only on a full refresh.
            this.mboundView3.setTag((Object) Film.Type.movie);
            this.mboundView4.setTag((Object) Film.Type.concert);
            this.mboundView5.setTag((Object) Film.Type.performance);
            this.mboundView6.setTag((Object) Film.Type.event);
        }
        if ((0x6L & mDirtyFlags) != 0x0L) {
            // After only setShowClick the flags are 2, which matches this mask alone, so the
            // listeners are reattached without touching the city views.
            this.mboundView3.setOnClickListener(mShowClick);
            this.mboundView4.setOnClickListener(mShowClick);
            this.mboundView5.setOnClickListener(mShowClick);
            this.mboundView6.setOnClickListener(mShowClick);
        }
    }

    public City getCity() {
        return this.mCity;
    }

    public View.OnClickListener getShowClick() {
        return this.mShowClick;
    }

    public void setCity(final City mCity) {
        this.mCity = mCity;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setShowClick(final View.OnClickListener mShowClick) {
        this.mShowClick = mShowClick;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns true only for the two ids this layout uses and false for any other. A value of
        // the wrong type fails its cast with a ClassCastException.
        boolean b = true;
        switch (n) {
            default: {
                b = false;
                break;
            }
            case 11: {
                this.setCity((City) o);
                break;
            }
            case 62: {
                this.setShowClick((View.OnClickListener) o);
                break;
            }
        }
        return b;
    }
}
