/*
 * Connects the screen_catalog_presents layout to a single boolean that picks the background of its
 * root FrameLayout. The other views are only found by id and exposed as fields for the caller to
 * use. setWhite sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings clears the bits
 * under the lock and applies the chosen color resource when either bit is present.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;

public class ScreenCatalogPresentsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is found through this id map, in slots 1 to 5.
        sViewsWithIds.put(R.id.sv_presents, 1);
        ScreenCatalogPresentsBinding.sViewsWithIds.put(R.id.b_presents_call, 2);
        ScreenCatalogPresentsBinding.sViewsWithIds.put(R.id.view4, 3);
        ScreenCatalogPresentsBinding.sViewsWithIds.put(R.id.tv_support_number, 4);
        ScreenCatalogPresentsBinding.sViewsWithIds.put(R.id.lv_presents, 5);
    }

    public final RelativeLayout bPresentsCall;
    public final FrameLayout flCatalogPresents;
    private long mDirtyFlags;
    /**
     * Defaults to false, so the first pass uses the bg_presents color until setWhite is called.
     */
    private boolean mWhite;
    public final ListView lvPresents;
    public final LinearLayout svPresents;
    public final TextView tvSupportNumber;
    public final View view4;

    public ScreenCatalogPresentsBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots: the root at 0 and the id-mapped views at 1 to 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, ScreenCatalogPresentsBinding.sIncludes, ScreenCatalogPresentsBinding.sViewsWithIds);
        this.bPresentsCall = (RelativeLayout) bindings[2];
        (this.flCatalogPresents = (FrameLayout) bindings[0]).setTag((Object) null);
        this.lvPresents = (ListView) bindings[5];
        this.svPresents = (LinearLayout) bindings[1];
        this.tvSupportNumber = (TextView) bindings[4];
        this.view4 = (View) bindings[3];
        this.setRootTag(root);
        // Turns the -1 start value into the full-refresh bit and schedules the pass that sets the
        // initial background.
        this.invalidateAll();
    }

    public static ScreenCatalogPresentsBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenCatalogPresentsBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, including a null tag, with a
        // RuntimeException naming the tag.
        if ("layout/screen_catalog_presents_0".equals(view.getTag())) {
            return new ScreenCatalogPresentsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ScreenCatalogPresentsBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenCatalogPresentsBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.screen_catalog_presents, (ViewGroup) null, false), bindingComponent);
    }

    public static ScreenCatalogPresentsBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenCatalogPresentsBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ScreenCatalogPresentsBinding) DataBindingUtil.inflate(inflater, R.layout.screen_catalog_presents, root, attachToRoot, bindingComponent);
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
            // 2 is the full-refresh bit; together with setWhite's 0x1 it forms the 0x3 mask tested
            // in executeBindings.
            this.mDirtyFlags = 2L;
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
            // Reading and clearing the flags under the lock means a setWhite call during the pass
            // sets its bit again and schedules another pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean mWhite = this.mWhite;
        int backgroundRes = 0;
        if ((0x3L & mDirtyFlags) != 0x0L) {
            // Example: after setWhite(true) the flags are 1; 0x3 & 1 is nonzero, so t_white is
            // chosen. With false, bg_presents is chosen.
            if (mWhite) {
                backgroundRes = R.color.t_white;
            }
            else {
                backgroundRes = R.color.bg_presents;
            }
        }
        if ((0x3L & mDirtyFlags) != 0x0L) {
            // Both branches give a color resource id, and BindingHelper applies it to the root
            // frame.
            BindingHelper.setBackgroundRes(this.flCatalogPresents, backgroundRes);
        }
    }

    public boolean getWhite() {
        return this.mWhite;
    }

    public void setWhite(final boolean mWhite) {
        this.mWhite = mWhite;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Informs property callbacks using the same id that setVariable routes to setWhite.
        this.notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        switch (n) {
            default: {
                b = false;
                break;
            }
            case 75: {
                // The Boolean cast accepts only a Boolean; a null value fails on unboxing with a
                // NullPointerException, and any other type throws ClassCastException.
                this.setWhite((Boolean) o);
                break;
            }
        }
        return b;
    }
}
