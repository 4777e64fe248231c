/*
 * Wraps a screen_orders tree (a LinearLayout root holding the SlidingTabLayout stlOrders over the
 * ViewPager vpOrders) and exposes both as final fields. All inflate and bind entry points go
 * through the constructor. The constructor resolves the views once through mapBindings and
 * requests an initial rebind. Since nothing is bound, the flag word only tracks whether that
 * rebind is pending.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.view.SlidingTabLayout;

/**
 * Binding for screen_orders, a tab strip over a pager; no variables.
 */
public class ScreenOrdersBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // stl_orders is slot 1 and vp_orders slot 2 of the lookup array; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stl_orders, 1);
        sViewsWithIds.put(R.id.vp_orders, 2);
    }
    // views
    private final LinearLayout mboundView0;
    public final SlidingTabLayout stlOrders;
    public final ViewPager vpOrders;
    /**
     * Every bit set, so a new binding reports pending work until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ScreenOrdersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots for the root and two views; the casts below assume the layout's view types
        // match.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after lookup; setRootTag then ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.stlOrders = (SlidingTabLayout) bindings[1];
        this.vpOrders = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, as there are no variables.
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
        // Always false: this layout declares no variables, so any id is unknown here.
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
            // Reading and zeroing in one synchronized block lets hasPendingBindings go false; no
            // views change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ScreenOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScreenOrdersBinding>inflate(inflater, R.layout.screen_orders, root, attachToRoot, bindingComponent);
    }

    public static ScreenOrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenOrdersBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.screen_orders, null, false), bindingComponent);
    }

    public static ScreenOrdersBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenOrdersBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the view's tag is not this layout's root tag; a null tag also throws.
        if (!"layout/screen_orders_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenOrdersBinding(bindingComponent, view);
    }
}
