/*
 * Wraps a screen_select_user tree (a LinearLayout root holding the tvNo text over the lvSelectUser
 * list) and exposes both views. Every inflate and bind overload lands in the constructor. The
 * constructor finds the views once via mapBindings and schedules a first rebind. No variables are
 * bound, so the dirty flag only shows whether that rebind is still outstanding.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;

/**
 * Binding for screen_select_user: a "no one" row over the user list; no variables.
 */
public class ScreenSelectUserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // tv_no gets slot 1 and lv_select_user slot 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_no, 1);
        sViewsWithIds.put(R.id.lv_select_user, 2);
    }
    // views
    public final ListView lvSelectUser;
    private final LinearLayout mboundView0;
    public final TextView tvNo;
    /**
     * All bits set, so pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ScreenSelectUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots; lvSelectUser reads slot 2 and tvNo slot 1 per the table, though the fields
        // are assigned in a different order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.lvSelectUser = (ListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once lookup is done; setRootTag then records the
        // binding.
        this.mboundView0.setTag(null);
        this.tvNo = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single bit because no variables exist to track.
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
        // Returns false for every id; nothing is stored.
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
            // Reads and clears under one lock, so hasPendingBindings becomes false; no view is
            // changed.
            mDirtyFlags = 0;
        }
    }

    public static ScreenSelectUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenSelectUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScreenSelectUserBinding>inflate(inflater, R.layout.screen_select_user, root, attachToRoot, bindingComponent);
    }

    public static ScreenSelectUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenSelectUserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.screen_select_user, null, false), bindingComponent);
    }

    public static ScreenSelectUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenSelectUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag passes; a null tag or another layout's root
        // throws.
        if (!"layout/screen_select_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenSelectUserBinding(bindingComponent, view);
    }
}
