/*
 * Shows one TinyUserObject in the item_black_list row by loading its avatar into ivAvatar and
 * putting its name into tvName. setObject and invalidateAll raise bits in mDirtyFlags and schedule
 * a rebind. executeBindings then takes the bits, reads name and avatar from the current object and
 * writes both views together. ibRemove is exposed as a field and gets nothing from the object.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.TinyUserObject;

/**
 * Binds the item_black_list row to one user: avatar and name, plus a remove button the adapter
 * wires.
 */
public class ItemBlackListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only ib_remove is found by id, which is why the constructor leaves its tag alone.
        sViewsWithIds.put(R.id.ib_remove, 3);
    }
    // views
    public final ImageButton ibRemove;
    public final ImageView ivAvatar;
    private final RelativeLayout mboundView0;
    public final TextView tvName;
    // variables
    private TinyUserObject mObject;
    /**
     * Bit 0x1 marks a new object and 0x2 the full refresh; -1 keeps the binding pending until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemBlackListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root layout at 0, ivAvatar at 1, tvName at 2 and ibRemove at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ibRemove = (ImageButton) bindings[3];
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            case 50: // object
                // A value of another type fails the cast with ClassCastException; null is
                // accepted.
                setObject((TinyUserObject) variable);
                return true;
        }
        return false;
    }

    public void setObject(TinyUserObject object) {
        this.mObject = object;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public TinyUserObject getObject() {
        return mObject;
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
        TinyUserObject object = mObject;
        String objectName = null;
        String objectAvatar = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null object leaves name and avatar null, so the row is still bound: loadImage gets
            // a null avatar with the placeholder drawable, and the name text is set to null.
            if (object != null) {
                // read object.name
                objectName = object.name;
                // read object.avatar
                objectAvatar = object.avatar;
            }
        }
        // Any object change or full refresh rewrites avatar and name together, so setting an
        // object with the same fields still calls loadImage again.
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder is fetched from resources on every pass and handed to
            // BindingHelper.loadImage alongside the avatar value.
            BindingHelper.loadImage(this.ivAvatar, objectAvatar, getDrawableFromResource(this.ivAvatar, R.drawable.avatar_placeholder_circle), true);
            TextViewBindingAdapter.setText(this.tvName, objectName);
        }
    }

    public static ItemBlackListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBlackListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemBlackListBinding>inflate(inflater, R.layout.item_black_list, root, attachToRoot, bindingComponent);
    }

    public static ItemBlackListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBlackListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_black_list, null, false), bindingComponent);
    }

    public static ItemBlackListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBlackListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects with RuntimeException any view not inflated from item_black_list, including one
        // with a null tag.
        if (!"layout/item_black_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlackListBinding(bindingComponent, view);
    }
}
