/*
 * Binds the three complaint options of layout screen_complaint to a single shared click listener
 * and tags each option with a ServerApi.Complaint constant. The listener can then tell the options
 * apart by the clicked view's tag. setClick stores the listener, sets bit 0x1 and schedules a
 * rebind. executeBindings attaches the listener to all three views, but writes the tags only when
 * the invalidate-all bit 0x2 is set, as on the first pass after construction.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.ServerApi;

public class ScreenComplaintBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all four are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvCensure;
    public final android.widget.TextView tvHypocrisy;
    public final android.widget.TextView tvSpam;
    // variables
    private android.view.View.OnClickListener mClick;
    /**
     * Starts at -1 (every bit) until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ScreenComplaintBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then tvSpam at 1, tvCensure at 2 and tvHypocrisy at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate the views; executeBindings later puts
        // Complaint constants on the three options.
        this.mboundView0.setTag(null);
        this.tvCensure = (android.widget.TextView) bindings[2];
        this.tvCensure.setTag(null);
        this.tvHypocrisy = (android.widget.TextView) bindings[3];
        this.tvHypocrisy.setTag(null);
        this.tvSpam = (android.widget.TextView) bindings[1];
        this.tvSpam.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only variable id 13, the click listener, is accepted; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 13 :
                setClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Changing the listener sets only bit 0x1, so the next pass re-attaches listeners but leaves
     * the tags untouched.
     */
    public void setClick(android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;

        // Mask 0x3 is click or invalidate-all. The same listener instance, null included, is
        // passed to all three views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvCensure.setOnClickListener(click);
            this.tvHypocrisy.setOnClickListener(click);
            this.tvSpam.setOnClickListener(click);
        }
        // Runs only on invalidate-all. Each tag replaces the null set in the constructor, and the
        // listener relies on these tags being present.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvCensure.setTag(ServerApi.Complaint.censure);
            this.tvHypocrisy.setTag(ServerApi.Complaint.hypocrisy);
            this.tvSpam.setTag(ServerApi.Complaint.spam);
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    public static ScreenComplaintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenComplaintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ScreenComplaintBinding>inflate(inflater, R.layout.screen_complaint, root, attachToRoot, bindingComponent);
    }
    public static ScreenComplaintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenComplaintBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.screen_complaint, null, false), bindingComponent);
    }
    public static ScreenComplaintBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenComplaintBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's ends in RuntimeException that names the tag found.
        if (!"layout/screen_complaint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenComplaintBinding(bindingComponent, view);
    }
}
