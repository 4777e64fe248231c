/*
 * Binds a ShortUserObject to a list row with an avatar and a name, next to a checkbox that is
 * exposed as a public field but never set here. setObject stores the user and sets dirty bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings writes the avatar and name whenever either bit
 * is set. Instances come from the static inflate and bind methods, and bind requires the root view
 * to carry this layout's tag.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.ShortUserObject;

public class ItemPrivateAddListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // The checkbox has an id but no binding expression, so it is looked up by id into slot 3
        // and its checked state is never touched here.
        viewsWithIds.put(R.id.cb_add_list_private_friends, 3);
    }
    // views
    @NonNull
    public final android.widget.CheckBox cbAddListPrivateFriends;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvName;
    // variables
    @Nullable
    private ShortUserObject mObject;
    // dirty bits: one per variable, the highest one forces a full rebind
    private long mDirtyFlags = -1L;

    public ItemPrivateAddListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, avatar 1, name 2 and checkbox 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        // Because it is found by id rather than by binding tag, the checkbox's tag is not reset,
        // unlike the views below.
        this.cbAddListPrivateFriends = (android.widget.CheckBox) bindings[3];
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        // Starting dirty guarantees the first pass fills the avatar and name, using nulls if no
        // user has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True at first because the flags start at -1L, and false once executeBindings has run
            // with no setter called since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only this id is known; returning false for others lets callers detect a variable
            // this layout lacks.
            case 50 :
                setObject((ShortUserObject) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setObject(@Nullable ShortUserObject Object) {
        this.mObject = Object;
        synchronized(this) {
            // OR-ing keeps a pending full rebind from being overwritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public ShortUserObject getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields of the ShortUserObject are not observed, so call setObject again after changing
        // them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a setter called during this pass mark work for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String objectName = null;
        ShortUserObject object = mObject;
        String objectAvatar = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null user leaves both name and avatar null, so the name view is cleared and
                // loadImage receives a null avatar with the placeholder.
                if (object != null) {
                    objectName = object.name;
                    objectAvatar = object.avatar;
                }

        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingHelper.loadImage(this.ivAvatar, objectAvatar, getDrawableFromResource(ivAvatar, R.drawable.avatar_placeholder_circle), true);
            TextViewBindingAdapter.setText(this.tvName, objectName);
        }
    }

    @NonNull
    public static ItemPrivateAddListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPrivateAddListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemPrivateAddListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_private_add_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPrivateAddListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPrivateAddListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then wraps the view through bind.
        return bind(inflater.inflate(R.layout.item_private_add_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPrivateAddListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPrivateAddListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including an untagged one,
        // with a RuntimeException.
        if (!"layout/item_private_add_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPrivateAddListBinding(bindingComponent, view);
    }

}
