/*
 * Wraps a screen_only_recycler_view tree whose root is itself the RecyclerView, and exposes it as
 * rv. All inflate and bind overloads reach the constructor. The constructor takes the view from
 * slot 0 of mapBindings and schedules a first rebind. There are no variables, so executeBindings
 * only clears the pending flag.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;

/**
 * Binding for a layout that holds a single RecyclerView, rv; no variables.
 */
public class ScreenOnlyRecyclerViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookups are needed because the only bound view is the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final RecyclerView rv;
    /**
     * -1 sets every bit, so a rebind counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ScreenOnlyRecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root, which is the RecyclerView, so the cast below relies on the layout's
        // root type.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rv = (RecyclerView) bindings[0];
        // Removes the layout tag from rv; setRootTag then stores this binding on it.
        this.rv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings after setting the single used bit.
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
            // Zeroing under the lock makes hasPendingBindings return false; there is nothing to
            // write to rv.
            mDirtyFlags = 0;
        }
    }

    public static ScreenOnlyRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenOnlyRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScreenOnlyRecyclerViewBinding>inflate(inflater, R.layout.screen_only_recycler_view, root, attachToRoot, bindingComponent);
    }

    public static ScreenOnlyRecyclerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenOnlyRecyclerViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.screen_only_recycler_view, null, false), bindingComponent);
    }

    public static ScreenOnlyRecyclerViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenOnlyRecyclerViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view is this layout's root; equals on the literal side also handles a
        // null tag.
        if (!"layout/screen_only_recycler_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenOnlyRecyclerViewBinding(bindingComponent, view);
    }
}
