/*
 * Binds the invite-users layout and exposes a list and an invite button. The static inflate
 * overloads either call DataBindingUtil with the given or default component, or inflate detached
 * and pass the view to bind. bind validates the root tag and then calls the constructor. The
 * constructor maps three views, clears the root tag, attaches the binding and marks it dirty. The
 * dirty flag, guarded by the instance lock, is the only state. No variables exist, so the binding
 * pass just resets it.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import pro.zenroto.lifestory.android.R;

/**
 * Binding for screen_invite_users: user list and an invite button; no variables.
 */
public class ScreenInviteUsersBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_list, 1);
        // The button is registered at slot 2 and the list at slot 1, and the constructor casts
        // those exact entries.
        sViewsWithIds.put(R.id.b_invite, 2);
    }
    // views
    public final Button bInvite;
    public final ListView lvList;
    private final LinearLayout mboundView0;
    /**
     * All bits set at creation, so pending work is reported even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ScreenInviteUsersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array holds three entries: the root at 0, the list at 1 and the button at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bInvite = (Button) bindings[2];
        this.lvList = (ListView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag on the root is cleared here, so only the first bind() call on this view
        // can succeed.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that lookups from the view return it.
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
        // No variables exist in this layout, so the result is always false.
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

    public static ScreenInviteUsersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component and reuses the parent-aware overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenInviteUsersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScreenInviteUsersBinding>inflate(inflater, R.layout.screen_invite_users, root, attachToRoot, bindingComponent);
    }

    public static ScreenInviteUsersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenInviteUsersBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and is not attached, and bind then performs the
        // tag check.
        return bind(inflater.inflate(R.layout.screen_invite_users, null, false), bindingComponent);
    }

    public static ScreenInviteUsersBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenInviteUsersBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws, and the message includes the tag that was found.
        if (!"layout/screen_invite_users_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenInviteUsersBinding(bindingComponent, view);
    }
}
