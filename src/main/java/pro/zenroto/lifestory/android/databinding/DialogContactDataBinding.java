/*
 * Ties the dialog_contact_data layout to a binding object that exposes its phone and mail fields
 * and its two buttons, and keeps one UserObject variable. Every static inflate and bind method
 * ends in the constructor, which maps the views into fields and then calls invalidateAll.
 * setObject and invalidateAll raise bits in mDirtyFlags and request a rebind, and executeBindings
 * later clears those bits. No view is written from the variable, so a binding pass only resets the
 * pending state.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.UserObject;

/**
 * Binding for dialog_contact_data. The object variable is held for the caller; the fields are
 * filled and read by ContactDataDialogFragment itself.
 */
public class DialogContactDataBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view looked up by id to its slot in the bindings array; the slot numbers must
     * match the casts in the constructor, so et_phone lands in bindings[1] and b_save in
     * bindings[4].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.et_mail, 2);
        sViewsWithIds.put(R.id.b_cancel, 3);
        sViewsWithIds.put(R.id.b_save, 4);
    }
    // views
    public final Button bCancel;
    public final Button bSave;
    public final EditText etMail;
    public final EditText etPhone;
    private final LinearLayout mboundView0;
    // variables
    private UserObject mObject;
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 0x2; bit 0x1 marks a new object.
     */
    private long mDirtyFlags = -1L;

    public DialogContactDataBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 5 is the slot count: the root LinearLayout at index 0 plus the four id-mapped views
        // at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bCancel = (Button) bindings[3];
        this.bSave = (Button) bindings[4];
        this.etMail = (EditText) bindings[2];
        this.etPhone = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root has its binding tag cleared; the four child views are found by id and keep
        // whatever tag the layout gave them.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops any earlier bits and leaves only the full-refresh
            // bit.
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
            // Any other variable id returns false so the caller knows this layout does not declare
            // it; a value of another type fails the cast with ClassCastException.
            case 50: // object
                setObject((UserObject) variable);
                return true;
        }
        return false;
    }

    public void setObject(UserObject object) {
        this.mObject = object;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change before the rebind is requested, and
        // requestRebind only schedules executeBindings rather than running it here.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public UserObject getObject() {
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
            // Reading and zeroing the flags under one lock means a bit set by a later setObject
            // survives to the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogContactDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogContactDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogContactDataBinding>inflate(inflater, R.layout.dialog_contact_data, root, attachToRoot, bindingComponent);
    }

    public static DialogContactDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogContactDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then relies on bind to check the root's
        // layout tag.
        return bind(inflater.inflate(R.layout.dialog_contact_data, null, false), bindingComponent);
    }

    public static DialogContactDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogContactDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from dialog_contact_data, or one whose tag was already cleared, has
        // a different or null tag and is rejected with RuntimeException before any cast.
        if (!"layout/dialog_contact_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogContactDataBinding(bindingComponent, view);
    }
}
