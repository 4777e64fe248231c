/*
 * Binds one row that shows an invited user and the invitation's status. setInvition or setVariable
 * stores the Invition, sets a dirty bit and requests a rebind. executeBindings then reads the
 * user's avatar and name and the status's description resource and color. It writes them to the
 * avatar, name and status views in one pass. The user and the status are each read only when
 * present.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Invition;

public class ItemInviteUserStatusBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; all four come from binding tags.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView ivAvatar;
    private final RelativeLayout mboundView0;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvStatus;
    // variables
    private Invition mInvition;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemInviteUserStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 4 slots: the root, the avatar, the name and the status.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ivAvatar = (ImageView) bindings[1];
        ivAvatar.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        tvName = (TextView) bindings[2];
        tvName.setTag(null);
        tvStatus = (TextView) bindings[3];
        tvStatus.setTag(null);
        setRootTag(root);
        // Schedules a first bind, which runs with a null invitation until setInvition is called.
        invalidateAll();
    }

    // getters
    public Invition getInvition() {
		return mInvition;
	}
    // setters
    public void setInvition(Invition Invition) {
        this.mInvition = Invition;
        synchronized(this) {
            // Bit 0x1 marks a new invitation and 0x2 a full invalidation. The bit is set under the
            // lock that executeBindings uses, and the views are updated only on the later pass
            // that requestRebind schedules.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 43, which is also the id that setVariable routes here.
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    // methods
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of ORing it in. Every update below tests 0x3, so this bit
                // alone rewrites all views.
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
            case 43 :
                setInvition((Invition) variable);
                break;
            default:
                // Any other id is rejected, so the caller learns that this binding has no such
                // variable.
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field listeners are registered, so a status change inside an invitation shows only
        // after setInvition or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setInvition during this pass is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pro.zenroto.lifestory.android.network.Invition invition = mInvition;
        int invitionStatusColor = 0;
        int invitionStatusDescriptionResource = 0;
        java.lang.String invitionUserAvatar = null;
        pro.zenroto.lifestory.android.network.ShortUserObject invitionUser = null;
        java.lang.String invitionUserName = null;
        pro.zenroto.lifestory.android.network.Invition.Status invitionStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (invition != null) {
                    // read invition.status
                    invitionStatus = invition.status;
                    // read invition.user
                    invitionUser = invition.user;
                }

                // The status and the user are checked independently, so a missing user still lets
                // the status bind, and the reverse also holds. Any part that is missing leaves its
                // color or resource at 0, or its strings null.
                if (invitionStatus != null) {
                    // read invition.status.color
                    invitionStatusColor = invitionStatus.color;
                    // read invition.status.descriptionResource
                    invitionStatusDescriptionResource = invitionStatus.descriptionResource;
                }
                if (invitionUser != null) {
                    // read invition.user.avatar
                    invitionUserAvatar = invitionUser.avatar;
                    // read invition.user.name
                    invitionUserName = invitionUser.name;
                }
        }
            if ((dirtyFlags & 0x3L) != 0) {
                BindingHelper.loadImage(ivAvatar, invitionUserAvatar, getDrawableFromResource(ivAvatar, R.drawable.avatar_placeholder_circle), true);
                // read invition.user.name
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, invitionUserName);
                // read invition.status.descriptionResource
                this.tvStatus.setText(invitionStatusDescriptionResource);
                // read invition.status.color
                BindingHelper.setTextColor(tvStatus, invitionStatusColor);
            }
    }

    public static ItemInviteUserStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInviteUserStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil selects the binding class from the layout id, and the result is cast to
        // this type.
        return (ItemInviteUserStatusBinding) DataBindingUtil.inflate(inflater, R.layout.item_invite_user_status, root,
                attachToRoot, bindingComponent);
    }

    public static ItemInviteUserStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInviteUserStatusBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.item_invite_user_status, null, false), bindingComponent);
    }

    public static ItemInviteUserStatusBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInviteUserStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view throws a RuntimeException.
        if (!"layout/item_invite_user_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInviteUserStatusBinding(bindingComponent, view);
    }
}
