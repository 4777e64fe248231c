/*
 * Binds a row that shows an addition's name in tvText and exposes a delete button and other views
 * to the caller by id only. setAddition registers the Addition in observable slot 0 at once, so
 * changes it reports arrive through onFieldChange, set the same dirty bit and rebind the name.
 * executeBindings takes and clears the flags and rewrites the name whenever either bit is set.
 */
package pro.zenroto.lifestory.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.Addition;

public class ItemAdditionsOrderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views carry no binding expression, so they are found by id into slots 2, 3
        // and 4; slots 0 and 1 come from layout tags.
        sViewsWithIds.put(R.id.textView15, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.ib_delete, 4);
    }
    // views
    public final android.widget.ImageButton ibDelete;
    public final android.widget.RelativeLayout rlAditions;
    public final android.widget.TextView textView15;
    public final android.widget.TextView tvText;
    public final pro.zenroto.lifestory.android.view.RoubleTextView view;
    // variables
    private Addition mAddition;
    private long mDirtyFlags = -1L;

    public ItemAdditionsOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Views found by id keep their tags; only the root and tvText, found by tag, are cleared.
        this.ibDelete = (android.widget.ImageButton) bindings[4];
        this.rlAditions = (android.widget.RelativeLayout) bindings[0];
        this.rlAditions.setTag(null);
        this.textView15 = (android.widget.TextView) bindings[2];
        this.tvText = (android.widget.TextView) bindings[1];
        this.tvText.setTag(null);
        this.view = (pro.zenroto.lifestory.android.view.RoubleTextView) bindings[3];
        setRootTag(root);
        // Makes the first pass write the name even if setAddition is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings treats it like a changed
                // addition.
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
            // The only variable id this layout accepts; any other id returns false.
            case 2 :
                setAddition((Addition) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setAddition(Addition Addition) {
        // Moves the listener from any earlier Addition in slot 0 to the new one before it is
        // stored, so only the current addition can trigger rebinds.
        updateRegistration(0, Addition);
        this.mAddition = Addition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the addition variable itself was replaced.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public Addition getAddition() {
        return mAddition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddition((Addition) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddition(Addition Addition, int fieldId) {
        // Only field id 0 marks the name dirty; other field ids return false and cause no rebind.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock keeps changes made during the pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String additionName = null;
        pro.zenroto.lifestory.android.network.Addition addition = mAddition;

        // 0x3 is both the addition bit and the invalidate-all bit; with a null addition the name
        // stays null and null is written to tvText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (addition != null) {
                    // read addition.name
                    additionName = addition.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, additionName);
        }
    }

    @NonNull
    public static ItemAdditionsOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdditionsOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemAdditionsOrderBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_additions_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAdditionsOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdditionsOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_additions_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAdditionsOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdditionsOrderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from item_additions_order, including one with no tag.
        if (!"layout/item_additions_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdditionsOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): addition
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
