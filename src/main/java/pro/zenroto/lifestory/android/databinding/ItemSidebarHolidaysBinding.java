/*
 * Binds the item_sidebar_holidays layout only to expose its icon, title and subtitle views as
 * fields. It declares no variables, so nothing is ever written to those views here. The dirty-flag
 * cycle still runs: the constructor calls invalidateAll, which sets the single full-refresh bit
 * and schedules a rebind, and executeBindings merely clears it so hasPendingBindings turns false.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;

/**
 * Binding for the item_sidebar_holidays row; no variables, SidebarAdapter fills the views.
 */
public class ItemSidebarHolidaysBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_sidebar_icon, 1);
        sViewsWithIds.put(R.id.tv_sidebar_title, 2);
        // Slot numbers must match the constructor casts: icon at 1, title at 2 and subtitle at 3.
        sViewsWithIds.put(R.id.tv_sidebar_subtitle, 3);
    }
    // views
    public final ImageView ivSidebarIcon;
    private final LinearLayout mboundView0;
    public final TextView tvSidebarSubtitle;
    public final TextView tvSidebarTitle;
    /**
     * 0x1 is the only bit in use, set by invalidateAll; the initial -1 keeps the binding pending
     * until then.
     */
    private long mDirtyFlags = -1L;

    public ItemSidebarHolidaysBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root layout plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivSidebarIcon = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The three child views are found by id, so only the root's binding tag needs clearing.
        this.mboundView0.setTag(null);
        this.tvSidebarSubtitle = (TextView) bindings[3];
        this.tvSidebarTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false because the layout declares no variables, so setVariable cannot push data
        // into this row.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; no view depends on them.
            mDirtyFlags = 0;
        }
    }

    public static ItemSidebarHolidaysBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSidebarHolidaysBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSidebarHolidaysBinding>inflate(inflater, R.layout.item_sidebar_holidays, root, attachToRoot, bindingComponent);
    }

    public static ItemSidebarHolidaysBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSidebarHolidaysBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent so the root's layout tag reaches the check in bind.
        return bind(inflater.inflate(R.layout.item_sidebar_holidays, null, false), bindingComponent);
    }

    public static ItemSidebarHolidaysBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSidebarHolidaysBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or with a null tag, is refused with RuntimeException.
        if (!"layout/item_sidebar_holidays_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSidebarHolidaysBinding(bindingComponent, view);
    }
}
