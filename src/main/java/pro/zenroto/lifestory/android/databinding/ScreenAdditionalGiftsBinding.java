/*
 * Binds the additional-gifts layout and exposes its grid view. One set of static inflate overloads
 * passes through to DataBindingUtil with a given or default component. The other inflates the
 * layout with no parent and hands the view to bind. bind checks the root's layout tag before
 * calling the constructor. The constructor maps the views, clears that tag, attaches the binding
 * to the root and schedules a first pass. After that the only state is the dirty flag, read and
 * cleared under the instance lock.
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
import android.widget.GridView;

import pro.zenroto.lifestory.android.R;

/**
 * Binding for screen_additional_gifts, a grid of gifts; no variables.
 */
public class ScreenAdditionalGiftsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The grid is the only view with a registered id, and it takes slot 1 next to the root at
        // slot 0.
        sViewsWithIds.put(R.id.gv_gifts, 1);
    }
    // views
    public final GridView gvGifts;
    private final FrameLayout mboundView0;
    /**
     * The initial -1 makes hasPendingBindings true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ScreenAdditionalGiftsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The views are mapped after super() returns, because Java requires super to be called
        // first in this constructor.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.gvGifts = (GridView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // This clears the tag that bind() tests, so calling bind() a second time on the same view
        // throws.
        this.mboundView0.setTag(null);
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
        // There are no variables to accept, so every id is rejected.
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
            mDirtyFlags = 0;
        }
    }

    public static ScreenAdditionalGiftsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component that DataBindingUtil holds, then follows the parent-aware
        // path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenAdditionalGiftsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root. When it is false, root
        // only supplies layout parameters.
        return DataBindingUtil.<ScreenAdditionalGiftsBinding>inflate(inflater, R.layout.screen_additional_gifts, root, attachToRoot, bindingComponent);
    }

    public static ScreenAdditionalGiftsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenAdditionalGiftsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The null parent and false mean the view is inflated detached, without a parent's layout
        // parameters, and then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.screen_additional_gifts, null, false), bindingComponent);
    }

    public static ScreenAdditionalGiftsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenAdditionalGiftsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Because equals is called on the literal, a view with no tag gives false instead of a
        // NullPointerException and throws with "null" in the message. A view from another layout
        // is rejected the same way.
        if (!"layout/screen_additional_gifts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenAdditionalGiftsBinding(bindingComponent, view);
    }
}
