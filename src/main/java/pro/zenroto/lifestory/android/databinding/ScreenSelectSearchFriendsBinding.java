/*
 * Ties the screen_select_search_friends layout to typed view fields and one variable, a click
 * listener. The listener arrives through setVariable with id 1 or through setAddFriendsClick,
 * which stores it, sets dirty bit 0x1 and asks for a rebind. executeBindings then installs that
 * single listener on all five text views. The constructor gives each of those views a fixed string
 * tag, which a shared listener can read from the clicked view. invalidateAll uses bit 0x2, and
 * executeBindings treats either bit the same way.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;

public class ScreenSelectSearchFriendsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 6 to 8 are found by id here. The constructor reads the root from slot 0 and
        // the five tagged text views from slots 1 to 5.
        sViewsWithIds.put(R.id.ll_settings_non_blocked, 6);
        sViewsWithIds.put(R.id.tv_settings_share, 7);
        sViewsWithIds.put(R.id.tv_advanced_search, 8);
    }

    @NonNull
    public final LinearLayout llSettingsNonBlocked;
    @NonNull
    public final ScrollView svSettingsBase;
    @NonNull
    public final TextView tvAdvancedSearch;
    @NonNull
    public final TextView tvSettingsFbFriends;
    @NonNull
    public final TextView tvSettingsIgFriends;
    @NonNull
    public final TextView tvSettingsOkFriends;
    @NonNull
    public final TextView tvSettingsShare;
    @NonNull
    public final TextView tvSettingsTwFriends;
    @NonNull
    public final TextView tvSettingsVkFriends;
    /**
     * Stays null until a listener is set. A null value passed to setOnClickListener removes click
     * handling from the five views.
     */
    @Nullable
    private View.OnClickListener mAddFriendsClick;
    /**
     * Bit 0x1 means the listener changed and bit 0x2 means a full invalidate. It starts at -1, so
     * a rebind is pending before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ScreenSelectSearchFriendsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 9 slots hold the root at index 0 and the views at indexes 1 through 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.llSettingsNonBlocked = (LinearLayout) bindings[6];
        this.svSettingsBase = (ScrollView) bindings[0];
        this.svSettingsBase.setTag(null);
        this.tvAdvancedSearch = (TextView) bindings[8];
        this.tvSettingsFbFriends = (TextView) bindings[1];
        // Each of the five clickable views gets its own fixed string tag, which the shared
        // listener can read back with getTag().
        this.tvSettingsFbFriends.setTag("facebook");
        this.tvSettingsIgFriends = (TextView) bindings[3];
        this.tvSettingsIgFriends.setTag("instagram");
        this.tvSettingsOkFriends = (TextView) bindings[4];
        this.tvSettingsOkFriends.setTag("odnoklassniki");
        this.tvSettingsShare = (TextView) bindings[7];
        this.tvSettingsTwFriends = (TextView) bindings[5];
        this.tvSettingsTwFriends.setTag("twitter");
        this.tvSettingsVkFriends = (TextView) bindings[2];
        this.tvSettingsVkFriends.setTag("vkontakte");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces the starting -1 and any pending 0x1. Either bit makes
            // executeBindings reapply the listener, so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the listener. An object of another type fails the cast with a
        // ClassCastException, and unknown ids return false.
        switch (variableId) {
            case 1:
                setAddFriendsClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener before setting the dirty bit under the lock. notifyPropertyChanged tells
     * property listeners about id 1, and requestRebind schedules executeBindings.
     */
    public void setAddFriendsClick(@Nullable android.view.View.OnClickListener AddFriendsClick) {
        this.mAddFriendsClick = AddFriendsClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getAddFriendsClick() {
        return mAddFriendsClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs after this point marks
        // the binding dirty again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the listener after the flags are taken, so a setter that runs after the snapshot
        // still leads to a later pass.
        android.view.View.OnClickListener AddFriendsClick = mAddFriendsClick;
        // Mask 0x3 tests both bits. Example: after the constructor the flags are 0x2 and the
        // listener is null, so null is applied. A later setAddFriendsClick(l) sets 0x1, and the
        // next pass installs l on all five views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvSettingsFbFriends.setOnClickListener(AddFriendsClick);
            this.tvSettingsIgFriends.setOnClickListener(AddFriendsClick);
            this.tvSettingsOkFriends.setOnClickListener(AddFriendsClick);
            this.tvSettingsTwFriends.setOnClickListener(AddFriendsClick);
            this.tvSettingsVkFriends.setOnClickListener(AddFriendsClick);
        }
    }

    @NonNull
    public static ScreenSelectSearchFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSelectSearchFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout; attachToRoot decides whether the new view is added
        // to root.
        return DataBindingUtil.<ScreenSelectSearchFriendsBinding>inflate(inflater, R.layout.screen_select_search_friends, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ScreenSelectSearchFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSelectSearchFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the marker tag is checked.
        return bind(inflater.inflate(R.layout.screen_select_search_friends, null, false), bindingComponent);
    }

    @NonNull
    public static ScreenSelectSearchFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSelectSearchFriendsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without the marker tag "layout/screen_select_search_friends_0" throws a
        // RuntimeException that includes the tag it found.
        if (!"layout/screen_select_search_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenSelectSearchFriendsBinding(bindingComponent, view);
    }
}
