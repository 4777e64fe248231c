/*
 * Binds one credits history row: a CreditsHistoryItem supplied through setItem, or variable id 47,
 * fills a count text and a description text. setItem stores the item, raises a dirty bit and
 * schedules a rebind. executeBindings clears the bits under the object's lock and derives a signed
 * amount string and a selected state from item.amount. It writes these, with item.title, into the
 * two text views. The static inflate and bind methods create instances from the layout or from an
 * already inflated view.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemCreditsHistoryBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvDescription;
    // variables
    private pro.zenroto.lifestory.android.network.CreditsHistoryItem mItem;

    public ItemCreditsHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the row's LinearLayout root, 1 is the count and 2 is the description.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[1];
        this.tvCount.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[2];
        this.tvDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the 0x2 bit, which executeBindings handles like a changed item, so both texts and
     * the selected state are recomputed from mItem.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each setItem
     * until the scheduled pass runs.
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
     * Only id 47 is accepted; any other id returns false without touching the item.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 47 :
                    setItem((pro.zenroto.lifestory.android.network.CreditsHistoryItem) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }

    /**
     * A null item is allowed; the next pass then shows a null description and treats the missing
     * amount as zero in the sign test.
     */
    public void setItem(pro.zenroto.lifestory.android.network.CreditsHistoryItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.CreditsHistoryItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never needs a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags under the lock lets a setItem made during this pass
            // raise a fresh bit and get its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String boolean0 = null;
        java.lang.String titleInt1 = null;
        java.lang.Integer amount = null;
        boolean amountSafeUnboxInt0GreaterThanEquals0Boolean0 = false;
        pro.zenroto.lifestory.android.network.CreditsHistoryItem item = mItem;
        java.lang.String title = null;


        // Either the item bit or the invalidate bit recomputes every derived value; with neither
        // set, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, title and amount both stay null.
                if (item != null) {
                    // read item.title
                    title = item.title;
                    // read item.amount
                    amount = item.amount;
                }

            // read (item.amount) >= 0, a missing amount counts as 0
            amountSafeUnboxInt0GreaterThanEquals0Boolean0 = DynamicUtil.safeUnbox(amount) >= 0;
        // The outcome of the sign test is also recorded in the local flag copy, 0x8 for
        // non-negative and 0x4 for negative, as the flag mapping below lists.
        if((dirtyFlags & 0x3L) != 0) {
            if(amountSafeUnboxInt0GreaterThanEquals0Boolean0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


            // read (item.amount) >= 0 ? "+" : ""
            boolean0 = ((amountSafeUnboxInt0GreaterThanEquals0Boolean0) ? ("+") : (""));

            // read ((item.amount) >= 0 ? "+" : "") + (item.amount)
            titleInt1 = (boolean0) + (amount);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Worked examples: an amount of 50 gives "+50" and a selected count view; -20
                // gives "" + -20, that is "-20", and not selected; 0 gives "+0" and selected,
                // since zero passes the >= 0 test.
                this.tvCount.setSelected(amountSafeUnboxInt0GreaterThanEquals0Boolean0);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, titleInt1);
            // The title goes to the description as is, null included.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.amount < 0
        flag 3 (0x8L): item.amount >= 0
    flag mapping end*/

    public static ItemCreditsHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreditsHistoryBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCreditsHistoryBinding)DataBindingUtil.<ItemCreditsHistoryBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_credits_history, root, attachToRoot, bindingComponent);
    }
    public static ItemCreditsHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreditsHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout parameters are not applied; the view
        // still has to pass the tag check in bind.
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_credits_history, null, false), bindingComponent);
    }
    public static ItemCreditsHistoryBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreditsHistoryBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag; any other tag, or none, throws with the
        // actual tag in the message instead of failing in the constructor's casts.
        if (!"layout/item_credits_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreditsHistoryBinding(bindingComponent, view);
    }
    
}
