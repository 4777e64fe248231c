/*
 * Binds one search-result grid cell to a ShortUserObject: an avatar with a compatibility
 * percentage drawable, the user's name, and an online indicator. The constructor picks the four
 * views out of the inflated layout and calls invalidateAll, so a first rebind is always scheduled.
 * setObject, called directly or through setVariable, marks flag 0x1 and requests another rebind.
 * executeBindings takes and clears mDirtyFlags under the lock, then pushes the object's fields
 * onto the views when flag 0x1 or 0x2 is set. The static inflate and bind methods build an
 * instance from the item_search_grid layout.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import pro.zenroto.lifestory.android.R;

public class ItemSearchGridBinding extends ViewDataBinding  {

    /**
     * There are no included layouts and no id-only views here, so both tables stay null and
     * mapBindings finds every view through its binding marker.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView ivAvatar;
    private final android.widget.LinearLayout llRoot;
    private final android.widget.TextView tvName;
    public final android.view.View viewUserOnline;
    // variables
    private pro.zenroto.lifestory.android.network.ShortUserObject mObject;

    public ItemSearchGridBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns 4 views indexed by binding position: 0 root, 1 avatar, 2 online dot,
        // 3 name. The casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        // Each mapped view has its tag cleared, so the binding markers no longer sit on the views
        // once they are held in fields.
        this.ivAvatar.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvName.setTag(null);
        this.viewUserOnline = (android.view.View) bindings[2];
        this.viewUserOnline.setTag(null);
        // setRootTag records this binding against the root view, so the binding can be looked up
        // from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing it replaces the all-ones start value with the
                // single rebind-all bit. executeBindings treats 0x2 like 0x1 through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains, that is, between a setter or invalidateAll and the
     * next executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 50 is recognised. Any other id returns false, so the caller learns that the variable
     * is not part of this layout. A value that is not a ShortUserObject makes the cast throw
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 50 : // object
                    setObject((pro.zenroto.lifestory.android.network.ShortUserObject) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * The object is stored before the dirty bit is set, so the next executeBindings reads the new
     * value. notifyPropertyChanged(50) informs observers of this binding, and requestRebind
     * schedules the view update.
     */
    public void setObject(pro.zenroto.lifestory.android.network.ShortUserObject Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one synchronized block means a setter that runs
            // during this method leaves its bit set for the following pass, instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int objectCompatibility = 0;
        java.lang.String objectName = null;
        int ViewUserOnlineViewVISIBLEViewGONE = 0;
        java.lang.String objectAvatar = null;
        // With a null object the defaults below stay in place: compatibility 0, a null name and
        // avatar, and offline.
        pro.zenroto.lifestory.android.network.ShortUserObject object = mObject;
        boolean objectOnline = false;

        // Mask 0x3 covers flag 0 (object changed) and flag 1 (invalidateAll), the only two
        // triggers for this layout.
        if ((dirtyFlags & 0x3L) != 0) {



                if (object != null) {
                    // read object.compatibility
                    objectCompatibility = object.compatibility;
                    // read object.name
                    objectName = object.name;
                    // read object.avatar
                    objectAvatar = object.avatar;
                    // read object.online
                    objectOnline = object.online;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(objectOnline) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read object.online ? View.VISIBLE : View.GONE
                ViewUserOnlineViewVISIBLEViewGONE = ((objectOnline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            pro.zenroto.lifestory.android.ensuring.BindingHelper.setPercentDrawable(this.ivAvatar, objectCompatibility);
            // The placeholder is resolved from resources on every pass and handed to
            // BindingHelper.loadImage together with the avatar value, which is null when no object
            // is set.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.ivAvatar, objectAvatar, getDrawableFromResource(this.ivAvatar, R.drawable.avatar_placeholder_circle), true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, objectName);
            this.viewUserOnline.setVisibility(ViewUserOnlineViewVISIBLEViewGONE);
        }
    }

    public static ItemSearchGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSearchGridBinding>inflate(inflater, R.layout.item_search_grid, root, attachToRoot, bindingComponent);
    }
    public static ItemSearchGridBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchGridBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so that the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.item_search_grid, null, false), bindingComponent);
    }
    public static ItemSearchGridBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchGridBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view tagged layout/item_search_grid_0 is accepted. Any other view, including
        // one with a null tag, throws RuntimeException.
        if (!"layout/item_search_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchGridBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll overwrites it with 0x2 before any
     * binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): object
        flag 1 (0x2L): null
        flag 2 (0x4L): object.online ? View.VISIBLE : View.GONE (false)
        flag 3 (0x8L): object.online ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
