/*
 * Binds the invoice layout's six views to fields; callers drive the public ones directly, since
 * the layout declares no variables. The constructor maps the view tree into slots 0 to 5, assigns
 * each field from its slot, tags the root and calls invalidateAll. setVariable rejects every id,
 * and executeBindings only clears the dirty flag, so a rebind changes no view. Both bind overloads
 * check the root's tag before constructing.
 */
package pro.zenroto.lifestory.android.databinding;

import android.view.View;

import pro.zenroto.lifestory.android.R;

public class ScreenInvoiceBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 5. Slot 0 is the root FrameLayout, which is not listed here but is still
     * read from bindings[0].
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_invoice, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.rl_button, 3);
        sViewsWithIds.put(R.id.b_save, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }
    // views
    public final android.widget.Button bSave;
    private final android.widget.FrameLayout boundLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.RelativeLayout rlButton;
    public final android.widget.RelativeLayout rlInvoice;
    public final pro.zenroto.lifestory.android.view.BugFixedViewPager pager;
    // dirty flag
    private  long dirtyFlags = -1L;

    public ScreenInvoiceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 6 covers slots 0 to 5. A smaller count would leave the bindings[5] read out of
        // range.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bSave = (android.widget.Button) bindings[4];
        this.boundLayout = (android.widget.FrameLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.pager = (pro.zenroto.lifestory.android.view.BugFixedViewPager) bindings[2];
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.rlButton = (android.widget.RelativeLayout) bindings[3];
        this.rlInvoice = (android.widget.RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only one flag, because nothing but a full invalidation can make this
                // binding dirty.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id falls through to false.
        boolean variableSet = true;
        {
            variableSet= false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flag is the method's only effect; after it, hasPendingBindings returns false
        // until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ScreenInvoiceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScreenInvoiceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ScreenInvoiceBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.screen_invoice, root, attachToRoot, bindingComponent);
    }
    public static ScreenInvoiceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScreenInvoiceBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check below still runs.
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.screen_invoice, null, false), bindingComponent);
    }
    public static ScreenInvoiceBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScreenInvoiceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/screen_invoice_0" is accepted; any other tag, or null, throws
        // a RuntimeException that names the tag found.
        if (!"layout/screen_invoice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenInvoiceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
