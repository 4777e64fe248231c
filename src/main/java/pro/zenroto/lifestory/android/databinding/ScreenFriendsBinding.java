/*
 * Binds the friends layout and exposes a sliding tab strip and a view pager. The static inflate
 * methods either pass through to DataBindingUtil, or inflate with no parent and route the result
 * through bind. bind requires the root's layout tag before it calls the constructor. The
 * constructor fills the view fields from the mapped array, clears the tag, attaches the binding to
 * the root and marks it dirty. With no variables, each binding pass only resets that lock-guarded
 * flag.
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
 * Binding for screen_friends, a tab strip over a pager; no variables.
 */
public class ScreenFriendsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stl_friends, 1);
        // The pager is registered under slot 2, after the tab strip at slot 1. The constructor's
        // casts depend on this order.
        sViewsWithIds.put(R.id.vp_frinds, 2);
    }
    // views
    private final LinearLayout mboundView0;
    public final SlidingTabLayout stlFriends;
    public final ViewPager vpFrinds;
    /**
     * Every bit starts set, which signals pending work until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ScreenFriendsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 3 fits the root LinearLayout plus the two registered views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These casts throw ClassCastException if the layout places a different view type under
        // these ids.
        this.stlFriends = (SlidingTabLayout) bindings[1];
        this.vpFrinds = (ViewPager) bindings[2];
        // Stores the binding on the root view after its layout tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is set inside the lock and the rebind is requested outside it, so the lock is
        // not held while the pass is being scheduled.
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
        // No variables are declared, so every set attempt reports false.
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

    public static ScreenFriendsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenFriendsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passes the layout id, the parent, the attach choice and the component through to
        // DataBindingUtil, which creates the binding.
        return DataBindingUtil.<ScreenFriendsBinding>inflate(inflater, R.layout.screen_friends, root, attachToRoot, bindingComponent);
    }

    public static ScreenFriendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenFriendsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then depends on bind to check the tag and
        // build the binding.
        return bind(inflater.inflate(R.layout.screen_friends, null, false), bindingComponent);
    }

    public static ScreenFriendsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenFriendsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than the exact marker for this layout, null included, ends in a
        // RuntimeException that shows the tag found.
        if (!"layout/screen_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenFriendsBinding(bindingComponent, view);
    }
}
