/*
 * Keeps two boolean variables, followLocation and viewOnMap, and mirrors them onto the checked
 * state of the two switches in dialog_profile_privacy. Each setter stores its value, sets its own
 * dirty bit and schedules a rebind. executeBindings snapshots and clears the bits, then updates
 * only a switch whose own bit or the full-refresh bit is set. Nothing here reads a toggle back
 * into the variables, so a user's change is visible only on scLocation and scViewOnMap themselves.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pro.zenroto.lifestory.android.R;

/**
 * Binding for dialog_profile_privacy: two switches checked from followLocation and viewOnMap.
 */
public class DialogProfilePrivacyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null since all three views are reached through binding tags, which the constructor then
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    public final SwitchCompat scLocation;
    public final SwitchCompat scViewOnMap;
    // variables
    private boolean mFollowLocation;
    private boolean mViewOnMap;
    /**
     * Bit 0x1 is followLocation, 0x2 is viewOnMap and 0x4 is the full refresh; -1 keeps the
     * binding pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public DialogProfilePrivacyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root layout at 0, scLocation at 1 and scViewOnMap at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scLocation = (SwitchCompat) bindings[1];
        this.scLocation.setTag(null);
        this.scViewOnMap = (SwitchCompat) bindings[2];
        this.scViewOnMap.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        switch (variableId) {
            case 30: // followLocation
                // The cast unboxes, so a null or non-Boolean value throws instead of being stored.
                setFollowLocation((boolean) variable);
                return true;
            case 72: // viewOnMap
                setViewOnMap((boolean) variable);
                return true;
        }
        return false;
    }

    public void setFollowLocation(boolean followLocation) {
        this.mFollowLocation = followLocation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public boolean getFollowLocation() {
        return mFollowLocation;
    }

    public void setViewOnMap(boolean viewOnMap) {
        this.mViewOnMap = viewOnMap;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public boolean getViewOnMap() {
        return mViewOnMap;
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
        // Before any setter runs both fields are false, so the first pass after construction
        // unchecks both switches.
        boolean followLocation = mFollowLocation;
        boolean viewOnMap = mViewOnMap;
        // Example: setViewOnMap(true) alone leaves the flags at 0x2; 0x2 & 0x5 is 0, so scLocation
        // is untouched and only scViewOnMap is checked below.
        if ((dirtyFlags & 0x5L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.scLocation, followLocation);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.scViewOnMap, viewOnMap);
        }
    }

    public static DialogProfilePrivacyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogProfilePrivacyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogProfilePrivacyBinding>inflate(inflater, R.layout.dialog_profile_privacy, root, attachToRoot, bindingComponent);
    }

    public static DialogProfilePrivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogProfilePrivacyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the root to bind for the layout tag check.
        return bind(inflater.inflate(R.layout.dialog_profile_privacy, null, false), bindingComponent);
    }

    public static DialogProfilePrivacyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogProfilePrivacyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's, null included, is refused with
        // RuntimeException.
        if (!"layout/dialog_profile_privacy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogProfilePrivacyBinding(bindingComponent, view);
    }
}
