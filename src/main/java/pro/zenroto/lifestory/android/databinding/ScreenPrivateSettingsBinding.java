/*
 * Holds typed references to the views of the private settings screen layout; no variables or
 * expressions are bound to them. The static inflate and bind methods either inflate the layout or
 * check an existing view's layout tag, then call the constructor. The constructor walks the view
 * tree with mapBindings, using the id-to-slot table, and casts each slot into its field. The only
 * state is mDirtyFlags: invalidateAll sets it and requests a rebind, and executeBindings just
 * clears it, so after the first pass hasPendingBindings reports false.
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
import android.widget.ScrollView;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;

public class ScreenPrivateSettingsBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to expand.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array the constructor reads; slot 0 is not listed
     * because it holds the root ScrollView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lv_ps_position, 1);
        sViewsWithIds.put(R.id.tv_ps_position, 2);
        sViewsWithIds.put(R.id.lv_ps_profile, 3);
        sViewsWithIds.put(R.id.tv_ps_profile, 4);
        sViewsWithIds.put(R.id.lv_ps_events, 5);
        sViewsWithIds.put(R.id.tv_ps_events, 6);
        sViewsWithIds.put(R.id.lv_ps_presents, 7);
        sViewsWithIds.put(R.id.tv_ps_presents, 8);
        sViewsWithIds.put(R.id.lv_ps_posts, 9);
        sViewsWithIds.put(R.id.tv_ps_posts, 10);
        sViewsWithIds.put(R.id.lv_ps_message, 11);
        sViewsWithIds.put(R.id.tv_ps_message, 12);
        sViewsWithIds.put(R.id.lv_ps_invites, 13);
        sViewsWithIds.put(R.id.tv_ps_invites, 14);
        sViewsWithIds.put(R.id.lv_ps_friends, 15);
        sViewsWithIds.put(R.id.tv_ps_friends, 16);
        sViewsWithIds.put(R.id.lv_ps_searchable, 17);
        sViewsWithIds.put(R.id.tv_ps_searchable, 18);
        sViewsWithIds.put(R.id.ll_ps_calls, 19);
        sViewsWithIds.put(R.id.tv_ps_calls, 20);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout llPsCalls;
    public final LinearLayout lvPsEvents;
    public final LinearLayout lvPsFriends;
    public final LinearLayout lvPsInvites;
    public final LinearLayout lvPsMessage;
    public final LinearLayout lvPsPosition;
    public final LinearLayout lvPsPosts;
    public final LinearLayout lvPsPresents;
    public final LinearLayout lvPsProfile;
    public final LinearLayout lvPsSearchable;
    public final ScrollView svPrivateSettings;
    public final TextView tvPsCalls;
    public final TextView tvPsEvents;
    public final TextView tvPsFriends;
    public final TextView tvPsInvites;
    public final TextView tvPsMessage;
    public final TextView tvPsPosition;
    public final TextView tvPsPosts;
    public final TextView tvPsPresents;
    public final TextView tvPsProfile;
    public final TextView tvPsSearchable;

    public ScreenPrivateSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable objects this binding watches, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // 21 slots: the root in slot 0 plus the 20 ids from the table, so every index cast below
        // must match that table.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.llPsCalls = (LinearLayout) bindings[19];
        this.lvPsEvents = (LinearLayout) bindings[5];
        this.lvPsFriends = (LinearLayout) bindings[15];
        this.lvPsInvites = (LinearLayout) bindings[13];
        this.lvPsMessage = (LinearLayout) bindings[11];
        this.lvPsPosition = (LinearLayout) bindings[1];
        this.lvPsPosts = (LinearLayout) bindings[9];
        this.lvPsPresents = (LinearLayout) bindings[7];
        this.lvPsProfile = (LinearLayout) bindings[3];
        this.lvPsSearchable = (LinearLayout) bindings[17];
        this.svPrivateSettings = (ScrollView) bindings[0];
        // Clears the layout marker tag that bind checked, and setRootTag then links this binding
        // to the root view.
        this.svPrivateSettings.setTag(null);
        this.tvPsCalls = (TextView) bindings[20];
        this.tvPsEvents = (TextView) bindings[6];
        this.tvPsFriends = (TextView) bindings[16];
        this.tvPsInvites = (TextView) bindings[14];
        this.tvPsMessage = (TextView) bindings[12];
        this.tvPsPosition = (TextView) bindings[2];
        this.tvPsPosts = (TextView) bindings[10];
        this.tvPsPresents = (TextView) bindings[8];
        this.tvPsProfile = (TextView) bindings[4];
        this.tvPsSearchable = (TextView) bindings[18];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A single bit is enough because there are no variables whose changes need
                // separate tracking.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every id is rejected with false and callers can tell this
     * binding doesn't own it.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observable was registered, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting under the lock means a concurrent invalidateAll sets a fresh
            // bit instead of being lost; there are no expressions to apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    //region Static Methods

    public static ScreenPrivateSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPrivateSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding type for it.
        return (ScreenPrivateSettingsBinding)DataBindingUtil.inflate(inflater, R.layout.screen_private_settings, root, attachToRoot, bindingComponent);
    }
    public static ScreenPrivateSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPrivateSettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout params, then goes through
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.screen_private_settings, null, false), bindingComponent);
    }
    public static ScreenPrivateSettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPrivateSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; a view from another layout, or one already
        // bound whose tag was replaced, fails here.
        if (!"layout/screen_private_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenPrivateSettingsBinding(bindingComponent, view);
    }
    //endregion
}
