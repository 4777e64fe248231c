/*
 * Binds a list row made of a header TextView above an embedded item_user row, and hands all user
 * display to the nested ItemUserBinding. setObject marks bit 2. executeBindings then forwards the
 * object to the nested binding before running that binding's pending work, so the child is bound
 * in the same pass as this row. Invalidation and the pending-binding check both cascade to the
 * child.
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
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.ShortUserObject;

public class ItemUserWithHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that root view 0 holds one include of item_user, stored in slot 1, while
        // tv_header is located by id into slot 2, for 3 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"item_user"},
                new int[]{1},
                new int[]{R.layout.item_user});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_header, 2);
    }

    public final ItemUserBinding iUser;
    public final TextView tvHeader;
    private ShortUserObject mObject;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemUserWithHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, id 0, which receives the nested binding's change
        // notifications.
        super(bindingComponent, root, 1);
        @SuppressWarnings("ConstantConditions") Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iUser = (ItemUserBinding) bindings[1];
        setContainedBinding(this.iUser);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The header is only captured here; nothing in this class writes its text or visibility.
        this.tvHeader = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemUserWithHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserWithHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemUserWithHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.item_user_with_header, root, attachToRoot, bindingComponent);
    }

    public static ItemUserWithHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserWithHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_user_with_header, null, false), bindingComponent);
    }

    public static ItemUserWithHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserWithHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws.
        if ("layout/item_user_with_header_0".equals(view.getTag())) {
            return new ItemUserWithHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // The child is marked dirty too, so a full rebind here also redraws the whole user row.
        this.iUser.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending if either it or the nested user row has work queued.
        return (this.iUser.hasPendingBindings());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 50:
                this.setObject((ShortUserObject) variable);
                return true;
            default:
                return false;
        }
    }

    public void setObject(ShortUserObject object) {
        this.mObject = object;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    public ShortUserObject getObject() {
        return this.mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0, the nested binding, is observed; any other slot is ignored.
                return onChangeIUser((ItemUserBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIUser(ItemUserBinding binding, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the child sets bit 1. executeBindings does not test bit 1, so it
            // only keeps hasPendingBindings true until the next pass.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, because the setters write the same field.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ShortUserObject object = this.mObject;
        // Forwards only when the object changed or after a full invalidation; bit 1 alone skips
        // this step.
        if ((dirtyFlags & 0x6L) != 0) {
            this.iUser.setObject(object);
        }
        // Runs outside the mask so that the child's own pending changes, such as a selfId set
        // directly on iUser, are applied on each pass.
        executeBindingsOn(iUser);
    }
}
