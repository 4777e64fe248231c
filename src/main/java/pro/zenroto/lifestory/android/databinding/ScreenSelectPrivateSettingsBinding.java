/*
 * Ties the screen_select_private_settings layout to typed view fields. The static id table tells
 * mapBindings which array slot each id-bearing view fills, and the constructor casts those slots
 * into the public fields. The static inflate and bind overloads are the only ways the code creates
 * an instance. The binding declares no variables, so setVariable rejects every id and
 * executeBindings only clears the dirty flag that invalidateAll set. Callers inflate or bind once
 * and then work with the view fields directly, for example reading which radio button is checked.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import pro.zenroto.lifestory.android.R;

public class ScreenSelectPrivateSettingsBinding extends ViewDataBinding {

    /**
     * No sub-layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no entry and is read by the
     * constructor as the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rg_select_private, 1);
        sViewsWithIds.put(R.id.tv_ps_all_user, 2);
        sViewsWithIds.put(R.id.tv_ps_only_friends, 3);
        sViewsWithIds.put(R.id.tv_ps_friends_friends, 4);
        sViewsWithIds.put(R.id.tv_ps_only_me, 5);
        sViewsWithIds.put(R.id.tv_ps_allow_same_friends, 6);
        sViewsWithIds.put(R.id.tv_ps_denied_same_friends, 7);
        sViewsWithIds.put(R.id.button_add_friends, 8);
    }

    /**
     * This is the view in slot 8; nothing in this class attaches a listener to it, so callers set
     * their own.
     */
    public final Button buttonAddFriends;
    @NonNull
    public final LinearLayout llSelectPrivate;
    @NonNull
    public final RadioGroup rgSelectPrivate;
    @NonNull
    public final RadioButton tvPsAllUser;
    @NonNull
    public final RadioButton tvPsAllowSameFriends;
    @NonNull
    public final RadioButton tvPsDeniedSameFriends;
    @NonNull
    public final RadioButton tvPsFriendsFriends;
    @NonNull
    public final RadioButton tvPsOnlyFriends;
    @NonNull
    public final RadioButton tvPsOnlyMe;
    /**
     * Starts at -1, with every bit set, so a pending rebind is reported from the start.
     * invalidateAll in the constructor then replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ScreenSelectPrivateSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 9 is the slot count: the root at index 0 plus the ids mapped to 1 through 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.buttonAddFriends = (Button) bindings[8];
        this.llSelectPrivate = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked; setRootTag below then links this binding
        // to the root view.
        this.llSelectPrivate.setTag(null);
        this.rgSelectPrivate = (RadioGroup) bindings[1];
        this.tvPsAllUser = (RadioButton) bindings[2];
        this.tvPsAllowSameFriends = (RadioButton) bindings[6];
        this.tvPsDeniedSameFriends = (RadioButton) bindings[7];
        this.tvPsFriendsFriends = (RadioButton) bindings[4];
        this.tvPsOnlyFriends = (RadioButton) bindings[3];
        this.tvPsOnlyMe = (RadioButton) bindings[5];
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs and clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are written under this lock, and executeBindings takes the same lock to read and
        // reset them.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable ids are declared for this layout, so every call returns false and the object
     * passed in is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the lock. With no bound expressions, nothing else runs,
        // and afterwards hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ScreenSelectPrivateSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSelectPrivateSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout; attachToRoot decides whether the new view is added
        // to root or root only supplies layout parameters.
        return DataBindingUtil.<ScreenSelectPrivateSettingsBinding>inflate(inflater, R.layout.screen_select_private_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ScreenSelectPrivateSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSelectPrivateSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.screen_select_private_settings, null, false), bindingComponent);
    }

    @NonNull
    public static ScreenSelectPrivateSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSelectPrivateSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the marker tag "layout/screen_select_private_settings_0". A view
        // from any other layout, or one with no tag, throws a RuntimeException that includes the
        // tag it found.
        if (!"layout/screen_select_private_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenSelectPrivateSettingsBinding(bindingComponent, view);
    }
}
