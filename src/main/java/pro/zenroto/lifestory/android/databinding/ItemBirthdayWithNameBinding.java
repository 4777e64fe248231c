/*
 * Binds a ShortUserObject to a row showing its avatar image and its name inside a linear
 * container. setObject sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings snapshots
 * and clears those flags under the instance lock, then, if either bit is set, loads the avatar
 * with a circular placeholder and writes the name text. The constructor maps three views and calls
 * invalidateAll, so the views are filled once even before an object arrives. The static inflate
 * and bind methods produce the instance, and bind accepts only a view tagged as
 * item_birthday_with_name.
 */
package pro.zenroto.lifestory.android.databinding;

import pro.zenroto.lifestory.android.R;

public class ItemBirthdayWithNameBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout container;
    private final android.widget.ImageView avatarView;
    public final android.widget.TextView textView22;
    // variables
    private pro.zenroto.lifestory.android.network.ShortUserObject mObject;

    public ItemBirthdayWithNameBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped: slot 0 is the container root, 1 the avatar and 2 the name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        // The tags of the mapped views are cleared once captured.
        this.container.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.textView22 = (android.widget.TextView) bindings[2];
        this.textView22.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 because a full refresh subsumes a pending object
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has zeroed the flags.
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
                // Only id 50 maps to setObject; every other id yields false.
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
        // Announces the change under the id that setVariable accepts, then asks for the rebind
        // that consumes bit 0x1.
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
        java.lang.String objectName = null;
        java.lang.String objectAvatar = null;
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setObject racing with this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        pro.zenroto.lifestory.android.network.ShortUserObject object = mObject;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null object leaves both the name and the avatar null, so the name text is
                // cleared and the avatar loader gets a null URL.
                if (object != null) {
                    // read object.name
                    objectName = object.name;
                    // read object.avatar
                    objectAvatar = object.avatar;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same loader call as the plain birthday item: the extra true argument and
            // avatar_placeholder_circle as fallback.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.avatarView, objectAvatar, getDrawableFromResource(this.avatarView, R.drawable.avatar_placeholder_circle), true);
            // The name text is written in the same pass as the avatar, so the two never show
            // different objects.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView22, objectName);
        }
    }

    public static ItemBirthdayWithNameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemBirthdayWithNameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_birthday_with_name via DataBindingUtil and casts to this binding.
        return (ItemBirthdayWithNameBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_birthday_with_name, root, attachToRoot, bindingComponent);
    }

    public static ItemBirthdayWithNameBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemBirthdayWithNameBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The parentless path funnels through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_birthday_with_name, null, false), bindingComponent);
    }

    public static ItemBirthdayWithNameBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemBirthdayWithNameBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's name throws before construction casts the three
        // slots.
        if (!"layout/item_birthday_with_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBirthdayWithNameBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
