/*
 * Concrete binding for one variant of screen_user_from_push. It maps six view slots, passes the
 * three buttons and the name view to the base class, and keeps the root LinearLayout and a
 * FrameLayout for itself. setObject, or setVariable with id 50, stores a UserObject and sets dirty
 * bit 0x1. executeBindings then writes object.name into tvName. It also passes
 * BindingHelper.setVisibility the FrameLayout with a boolean that is true only when
 * object.position.location is non-null. invalidateAll uses bit 0x2, and either bit makes the pass
 * run.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.UserObject;

public class ScreenUserFromPushBindingLandImpl extends ScreenUserFromPushBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 5 are the buttons found by id. Slots 0 to 2 are the root, the name view and
        // the FrameLayout.
        sViewsWithIds.put(R.id.b_call, 3);
        sViewsWithIds.put(R.id.b_message, 4);
        sViewsWithIds.put(R.id.b_route, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;
    /**
     * Bit 0x1 means the object changed and bit 0x2 means a full invalidate. It starts at -1 until
     * the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ScreenUserFromPushBindingLandImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Mapping happens inside the argument list because the views must reach the super
        // constructor, and that call has to come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScreenUserFromPushBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observed field count, then the buttons from slots 3 to 5 and tvName from
        // slot 1.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[5]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Clears the tags on the bound views; setRootTag then links this binding to the root.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 50 is the user object. An object of another type fails the cast with a
            // ClassCastException, and other ids return false.
            case 50:
                setObject((UserObject) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObject(@Nullable UserObject Object) {
        this.mObject = Object;
        synchronized (this) {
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
        LatLng positionLocation = null;
        boolean positionLocationNull = false;
        java.lang.String objectName = null;
        UserObject.Position objectPosition = null;
        // The object field is read before the flags are snapshotted under the lock.
        UserObject Object = mObject;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // A null object leaves both the name and the position null, so tvName gets null
                // text and the visibility flag stays false.
                if (Object != null) {
                    // read object.name
                    objectName = Object.name;
                    // read object.position
                    objectPosition = Object.position;
                }
                // A null position gives the same false result as a missing location.
                if (objectPosition != null) {
                    // read object.position.location
                    positionLocation = objectPosition.location;
                }


                // read object.position.location != null
                positionLocationNull = (positionLocation) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both updates use values from the same snapshot of the object, so the name and the
            // FrameLayout state stay consistent.
            BindingHelper.setVisibility(this.mboundView2, positionLocationNull);
            TextViewBindingAdapter.setText(this.tvName, objectName);
        }
    }
}
