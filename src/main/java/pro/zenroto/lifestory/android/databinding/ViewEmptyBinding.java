/*
 * Wraps a view_empty tree (a FrameLayout root holding progressBar and tvEmpty) and exposes both
 * views. Every inflate or bind path constructs the object through the constructor. The constructor
 * finds the views once by id and schedules an initial rebind. Nothing is bound, so the dirty flag
 * only shows whether that rebind is pending.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;

/**
 * Binding for view_empty: a progress and an empty-state text; no variables.
 */
public class ViewEmptyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // progress_bar is slot 1 and tv_empty slot 2 of the lookup array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
    }
    // views
    private final FrameLayout mboundView0;
    public final ProgressBar progressBar;
    public final TextView tvEmpty;
    /**
     * Every bit set, so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public ViewEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, root plus two views; the casts below rely on the layout's view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag records this binding instead.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.tvEmpty = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is needed without variables.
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
            // Reads and zeroes the flags in one lock; afterwards hasPendingBindings is false and
            // the views keep their state.
            mDirtyFlags = 0;
        }
    }

    public static ViewEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewEmptyBinding>inflate(inflater, R.layout.view_empty, root, attachToRoot, bindingComponent);
    }

    public static ViewEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewEmptyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind verifies the tag.
        return bind(inflater.inflate(R.layout.view_empty, null, false), bindingComponent);
    }

    public static ViewEmptyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewEmptyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view lacking this layout's root tag, including a null tag.
        if (!"layout/view_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewEmptyBinding(bindingComponent, view);
    }
}
