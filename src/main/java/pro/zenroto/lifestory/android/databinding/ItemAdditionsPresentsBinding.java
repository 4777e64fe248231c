/*
 * Binds a layout whose root is a single TextView and shows a Parameter's name in it. The setter
 * stores the Parameter, sets bit 0x1 and asks for a rebind. The Parameter is not observed, because
 * there are no observable slots and onFieldChange always returns false, so later changes to its
 * fields appear only after setParameter or invalidateAll is called again.
 */
package pro.zenroto.lifestory.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import pro.zenroto.lifestory.android.network.Parameter;

public class ItemAdditionsPresentsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id; the only view is the root.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.TextView tvText;
    // variables
    private Parameter mParameter;
    private long mDirtyFlags = -1L;

    public ItemAdditionsPresentsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so the base class never calls onFieldChange with a registered
        // object.
        super(bindingComponent, root, 0);
        // One slot, holding the root, which is also tvText.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvText = (android.widget.TextView) bindings[0];
        this.tvText.setTag(null);
        setRootTag(root);
        // Ensures the text is written on the first pass even before a Parameter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings treats it like a changed
                // parameter.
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
            // The only variable id this layout accepts; other ids return false and leave the
            // binding unchanged.
            case 53 :
                setParameter((Parameter) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setParameter(Parameter Parameter) {
        // Stored without registration, unlike observable variables, since nothing listens to the
        // Parameter.
        this.mParameter = Parameter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public Parameter getParameter() {
        return mParameter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no field is observed and no change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock so that a setParameter during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pro.zenroto.lifestory.android.network.Parameter parameter = mParameter;
        java.lang.String parameterName = null;

        // 0x3 is either input bit; a null parameter leaves the name null, and null is written to
        // the text view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (parameter != null) {
                    // read parameter.name
                    parameterName = parameter.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, parameterName);
        }
    }

    @NonNull
    public static ItemAdditionsPresentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdditionsPresentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemAdditionsPresentsBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_additions_presents, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAdditionsPresentsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdditionsPresentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_additions_presents, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAdditionsPresentsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdditionsPresentsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from item_additions_presents, including one with no tag.
        if (!"layout/item_additions_presents_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdditionsPresentsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): parameter
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
