/*
 * Binds one row of a user list to a TinyUserObject. setObject or setVariable stores the user, sets
 * a dirty bit and requests a rebind. executeBindings then reads the name, avatar and online state
 * and writes them to the views. The online indicator is on only for a user who is present and
 * online. A checkbox is located but receives no value from this binding.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.TinyUserObject;

public class ItemInviteUserBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // cb_selected is found by id in slot 4, and nothing in this binding writes to it.
        sViewsWithIds.put(R.id.cb_selected, 4);
    }
    // views
    public final android.widget.CheckBox cbSelected;
    public final android.widget.ImageView ivAvatar;
    private final RelativeLayout mboundView0;
    public final android.view.View onlineIndicator;
    public final TextView tvName;
    // variables
    private TinyUserObject mObject;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemInviteUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 5 slots. Slots 0 to 3 are tagged views and slot 4 is the checkbox found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        cbSelected = (CheckBox) bindings[4];
        ivAvatar = (ImageView) bindings[1];
        ivAvatar.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        onlineIndicator = (View) bindings[2];
        onlineIndicator.setTag(null);
        tvName = (TextView) bindings[3];
        tvName.setTag(null);
        setRootTag(root);
        // The first bind runs with a null object, which leaves the name and avatar null and the
        // indicator off.
        invalidateAll();
    }

    // getters
    public TinyUserObject getObject() {
		return mObject;
	}
    // setters
    public void setObject(TinyUserObject Object) {
        this.mObject = Object;
        synchronized(this) {
            // Set under the lock that executeBindings uses to take and clear the flags. The view
            // update itself is deferred by requestRebind.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 50, the same id that setVariable accepts.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    // methods
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which is enough because every update below
                // tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 50 :
                setObject((TinyUserObject) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field listeners are registered, so a change to the user's online state shows only
        // after setObject or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared atomically, so a setObject during this pass causes
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pro.zenroto.lifestory.android.network.TinyUserObject object = mObject;
        boolean objectOnline = false;
        boolean objectNotOnline = false;
        boolean indicatorVisible = false;
        boolean objectNull1 = false;
        java.lang.String objectName = null;
        java.lang.String avatar = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (object != null) {
                    // read object.name
                    objectName = object.name;
                    // read object.avatar
                    avatar = object.avatar;
                }

                // read object == null
                objectNull1 = (object) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x4 marks a non-null object and gates the online read below. Bit 0x8 marks a
                // null object.
                if(objectNull1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
                if (object != null) {
                    // read object.online
                    objectOnline = object.online;
                }
                // For a null object this branch is skipped and objectNotOnline stays false. The
                // null check below still forces the indicator off.
                objectNotOnline = !objectOnline;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // shown only for a non-null object that is online
                indicatorVisible = !(objectNull1 ? true : objectNotOnline);
        }
            if ((dirtyFlags & 0x3L) != 0) {
                // read object.avatar
                BindingHelper.loadImage(ivAvatar, avatar, getDrawableFromResource(ivAvatar, R.drawable.avatar_placeholder_circle), true);
                BindingHelper.setVisibility(onlineIndicator, indicatorVisible);
                // read object.name
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, objectName);
            }
    }

    public static ItemInviteUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInviteUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ItemInviteUserBinding) DataBindingUtil.inflate(inflater, R.layout.item_invite_user, root, attachToRoot,
                bindingComponent);
    }

    public static ItemInviteUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInviteUserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.item_invite_user, null, false), bindingComponent);
    }

    public static ItemInviteUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInviteUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view that carries this layout's binding tag is accepted. Any other view throws a
        // RuntimeException.
        if (!"layout/item_invite_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInviteUserBinding(bindingComponent, view);
    }
}
