/*
 * Binds a ShortUserObject's avatar URL to a single image view, which is also the layout root.
 * setObject sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the
 * flags under the instance lock and, when either bit is set, loads the avatar with a circular
 * placeholder drawable. Because the constructor calls invalidateAll, the first pass runs before
 * any object is set and passes a null URL. Instances come from the static inflate and bind
 * methods, and bind checks that the view was inflated from item_birthday.
 */
package pro.zenroto.lifestory.android.databinding;

import pro.zenroto.lifestory.android.R;

public class ItemBirthdayBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView avatarView;
    // variables
    private pro.zenroto.lifestory.android.network.ShortUserObject mObject;

    public ItemBirthdayBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Only one bound view exists, at slot 0, and it is the root itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.avatarView = (android.widget.ImageView) bindings[0];
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 is enough, because executeBindings handles 0x1 and
                // 0x2 alike.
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
            switch (variableId) {
                // Only variable id 50 is accepted; other ids return false.
                case 50 :
                    setObject((pro.zenroto.lifestory.android.network.ShortUserObject) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    public void setObject(pro.zenroto.lifestory.android.network.ShortUserObject Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id as in setVariable is announced, followed by a rebind request for bit 0x1.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.ShortUserObject getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        java.lang.String objectAvatar = null;
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under one lock keeps a concurrent setObject from being
            // cleared without a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        pro.zenroto.lifestory.android.network.ShortUserObject object = mObject;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null object the avatar URL stays null, and only the placeholder drawable
                // is meaningful to the loader.
                if (object != null) {
                    // read object.avatar
                    objectAvatar = object.avatar;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes an extra true argument, selecting a different BindingHelper.loadImage
            // overload from the album row, with avatar_placeholder_circle as the fallback.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.avatarView, objectAvatar, getDrawableFromResource(this.avatarView, R.drawable.avatar_placeholder_circle), true);
        }
    }

    public static ItemBirthdayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemBirthdayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemBirthdayBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_birthday, root, attachToRoot, bindingComponent);
    }

    public static ItemBirthdayBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemBirthdayBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The parentless inflate goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.item_birthday, null, false), bindingComponent);
    }

    public static ItemBirthdayBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemBirthdayBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must name item_birthday; otherwise this throws before any cast of the
        // mapped view.
        if (!"layout/item_birthday_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBirthdayBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
