/*
 * Binds one UserObject to an inflated screen layout. The constructor resolves seven view slots,
 * gives the three image buttons and the name text view to the superclass, and schedules a first
 * binding. setObject stores the object and raises a dirty bit. executeBindings later clears those
 * bits and writes the name into tvName and whether a position location exists into two views'
 * visibility.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ScreenUserFromPushBindingPortImpl extends ScreenUserFromPushBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with these ids land in slots 4 to 6 of the bindings array, which the constructor
        // casts to ImageButton, so an index changed here must be changed there too.
        sViewsWithIds.put(pro.zenroto.lifestory.android.R.id.b_call, 4);
        sViewsWithIds.put(pro.zenroto.lifestory.android.R.id.b_message, 5);
        sViewsWithIds.put(pro.zenroto.lifestory.android.R.id.b_route, 6);
    }
    // views
    private final android.widget.LinearLayout boundView0;
    private final android.view.View boundView2;
    private final android.widget.FrameLayout boundView3;

    public ScreenUserFromPushBindingPortImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScreenUserFromPushBindingPortImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView2 = (android.view.View) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (android.widget.FrameLayout) bindings[3];
        this.boundView3.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value of the field; 0x2
                // is the full-refresh bit and still passes the 0x3 test in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 50 is handled; any other id returns false to signal that this binding has no
            // such variable.
            case 50 :
                setObject((pro.zenroto.lifestory.android.network.UserObject) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setObject(pro.zenroto.lifestory.android.network.UserObject Object) {
        this.mObject = Object;
        synchronized(this) {
            // Only the dirty bit is written under the lock; the views change later, when
            // executeBindings runs after requestRebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one locked step means a setObject arriving during
            // this pass leaves a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean objectPositionLocationNotNull = false;
        com.google.android.gms.maps.model.LatLng objectPositionLocation = null;
        java.lang.String objectName = null;
        pro.zenroto.lifestory.android.network.UserObject.Position objectPosition = null;
        pro.zenroto.lifestory.android.network.UserObject object = mObject;

        // Both bits lead to the same work, so a new object and invalidateAll cause the same
        // refresh; a null object, or one without position, leaves name and location null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (object != null) {
                    // read object.name
                    objectName = object.name;
                    // read object.position
                    objectPosition = object.position;
                }


                if (objectPosition != null) {
                    // read object.position.location
                    objectPositionLocation = objectPosition.location;
                }


                // read (object.position.location) != (null)
                objectPositionLocationNotNull = (objectPositionLocation) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views get the same flag: true for a user whose position has a location, false
            // for a null user, a missing position or a null location.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.boundView2, objectPositionLocationNotNull);
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.boundView3, objectPositionLocationNotNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, objectName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): object
        flag 1 (0x2L): null
    flag mapping end*/
}
