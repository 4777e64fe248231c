/*
 * Binds the private-settings friends layout and exposes a list and a save button. The static
 * inflate overloads go either through DataBindingUtil or through a detached inflation followed by
 * bind. bind requires the root's layout tag and then calls the constructor. The constructor maps
 * the list, the button and the root, clears that tag, attaches the binding to the root and
 * schedules an initial pass. The instance lock guards the dirty flag, which is the only state.
 * Because there are no variables, a pass only clears it.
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
 * Binding for screen_list_friends_private_settings: friend list and a save button; no
 * variables.
 */
public class ScreenListFriendsPrivateSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 1);
        // The save button maps to slot 2 and the list to slot 1, the same indexes the constructor
        // casts.
        sViewsWithIds.put(R.id.b_save, 2);
    }
    // views
    public final Button bSave;
    public final ListView listView;
    private final LinearLayout mboundView0;
    /**
     * Starts fully set so that hasPendingBindings is true from the moment the object is created.
     */
    private long mDirtyFlags = -1L;

    public ScreenListFriendsPrivateSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers the root plus both registered views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // A layout that puts a non-Button view under b_save fails this cast with
        // ClassCastException.
        this.bSave = (Button) bindings[2];
        this.listView = (ListView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag, so this class's bind() refuses the same view afterwards.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind once all fields are assigned.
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
            // Stays true until executeBindings zeroes the flags under the same lock.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no notification leads to a rebind.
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

    public static ScreenListFriendsPrivateSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenListFriendsPrivateSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent, attaching it only when
        // attachToRoot is true.
        return DataBindingUtil.<ScreenListFriendsPrivateSettingsBinding>inflate(inflater, R.layout.screen_list_friends_private_settings, root, attachToRoot, bindingComponent);
    }

    public static ScreenListFriendsPrivateSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenListFriendsPrivateSettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Detached inflation: the parent is null and attach is false, so the view has no parent
        // until the caller adds it.
        return bind(inflater.inflate(R.layout.screen_list_friends_private_settings, null, false), bindingComponent);
    }

    public static ScreenListFriendsPrivateSettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenListFriendsPrivateSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the marker for this exact layout passes. A null tag makes equals return false, so
        // that case throws too.
        if (!"layout/screen_list_friends_private_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenListFriendsPrivateSettingsBinding(bindingComponent, view);
    }
}
