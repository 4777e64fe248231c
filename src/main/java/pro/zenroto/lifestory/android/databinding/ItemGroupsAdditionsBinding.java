/*
 * Binds a TypeParameter's image and name onto a row made of an icon, a name label and a three-dot
 * area. setTypeAdditions stores the value, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets 0x2 instead. executeBindings takes and clears the flags under the lock and,
 * if either bit was set, loads the image and sets the name. The static inflate and bind methods
 * create the binding, and bind refuses views that are not tagged as this layout.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import pro.zenroto.lifestory.android.R;

public class ItemGroupsAdditionsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 3 to 5 are found by id only. The binding writes no values to them but exposes them
        // as public fields so callers can reach them.
        sViewsWithIds.put(R.id.ll_item_type_additions, 3);
        sViewsWithIds.put(R.id.fl_three_dots, 4);
        sViewsWithIds.put(R.id.iv_threedots, 5);
    }

    public final android.widget.FrameLayout flThreeDots;
    public final android.widget.ImageView ivThreedots;
    public final android.widget.ImageView ivTypeAdditions;
    public final android.widget.LinearLayout llItemTypeAdditions;
    private long mDirtyFlags = -1;
    private pro.zenroto.lifestory.android.network.TypeParameter mTypeAdditions;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView tvName;

    public ItemGroupsAdditionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots: 0 is the root, 1 the icon, 2 the name and 3 to 5 the id-only views.
        // Only slots 0 to 2 have their tags cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flThreeDots = (android.widget.FrameLayout) bindings[4];
        this.ivThreedots = (android.widget.ImageView) bindings[5];
        this.ivTypeAdditions = (android.widget.ImageView) bindings[1];
        this.ivTypeAdditions.setTag(null);
        this.llItemTypeAdditions = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 0x2 replaces any earlier bits. This full pass is what fills the
            // views the first time, from the constructor.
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
        boolean variableSet = true;
        switch (variableId) {
            // Only id 70 is accepted. Other ids return false and leave the binding unchanged.
            case 70:
                setTypeAdditions((pro.zenroto.lifestory.android.network.TypeParameter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTypeAdditions(pro.zenroto.lifestory.android.network.TypeParameter typeAdditions) {
        this.mTypeAdditions = typeAdditions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public pro.zenroto.lifestory.android.network.TypeParameter getTypeAdditions() {
        return mTypeAdditions;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so only setTypeAdditions or invalidateAll can cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock keeps a bit set by a concurrent
            // setTypeAdditions for a later pass.
            mDirtyFlags = 0;
        }
        pro.zenroto.lifestory.android.network.TypeParameter typeAdditions = mTypeAdditions;
        java.lang.String typeAdditionsImage = null;
        java.lang.String typeAdditionsName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null typeAdditions leaves the image and name null, so the name label is
                // cleared and loadImage receives a null image.
                if (typeAdditions != null) {
                    // read typeAdditions.image
                    typeAdditionsImage = typeAdditions.image;
                    // read typeAdditions.name
                    typeAdditionsName = typeAdditions.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // No placeholder is given here; the drawable argument is null.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.ivTypeAdditions, typeAdditionsImage, (android.graphics.drawable.Drawable) null, true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, typeAdditionsName);
        }
    }
    public static ItemGroupsAdditionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGroupsAdditionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGroupsAdditionsBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_groups_additions, root, attachToRoot, bindingComponent);
    }
    public static ItemGroupsAdditionsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGroupsAdditionsBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind so the item_groups_additions tag is
        // checked.
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_groups_additions, null, false), bindingComponent);
    }
    public static ItemGroupsAdditionsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGroupsAdditionsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws a RuntimeException that includes the tag, so views from
        // another layout are never cast.
        if (!"layout/item_groups_additions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGroupsAdditionsBinding(bindingComponent, view);
    }
}
