/*
 * Wraps a screen_tour tree (a FrameLayout root holding the vpPager pager, the ciDots
 * CircleIndicator and the tvFinish text) and exposes the three as final fields. All inflate and
 * bind overloads end in the constructor. The constructor resolves the views once through
 * mapBindings and then requests a rebind. There are no variables, so the flag word only tracks
 * whether that rebind has run.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import me.relex.circleindicator.CircleIndicator;

import pro.zenroto.lifestory.android.R;

/**
 * Binding for screen_tour: the tour pager, its dots and the skip button; no variables.
 */
public class ScreenTourBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 go to vp_pager, ci_dots and tv_finish in that order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_pager, 1);
        sViewsWithIds.put(R.id.ci_dots, 2);
        sViewsWithIds.put(R.id.tv_finish, 3);
    }
    // views
    public final CircleIndicator ciDots;
    private final FrameLayout mboundView0;
    public final TextView tvFinish;
    public final ViewPager vpPager;
    /**
     * -1 keeps hasPendingBindings true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ScreenTourBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the root plus three id-mapped views; ciDots takes slot 2, tvFinish 3 and vpPager 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ciDots = (CircleIndicator) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag after lookup; setRootTag then attaches this binding to it.
        this.mboundView0.setTag(null);
        this.tvFinish = (TextView) bindings[3];
        this.vpPager = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1, since nothing else is observed.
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
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Swaps the flags to zero under the lock; afterwards hasPendingBindings is false and
            // no view is written.
            mDirtyFlags = 0;
        }
    }

    public static ScreenTourBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenTourBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScreenTourBinding>inflate(inflater, R.layout.screen_tour, root, attachToRoot, bindingComponent);
    }

    public static ScreenTourBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenTourBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent; bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.screen_tour, null, false), bindingComponent);
    }

    public static ScreenTourBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenTourBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the tag matches this layout's root tag; a null tag fails too.
        if (!"layout/screen_tour_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenTourBinding(bindingComponent, view);
    }
}
