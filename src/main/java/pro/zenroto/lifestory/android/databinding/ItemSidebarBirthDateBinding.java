/*
 * Shows a sidebar birthday entry driven by a single int, count. The birthdays grid and the count
 * container appear when count is above zero, and the number text appears only when count is above
 * one. setCount, called directly or through setVariable with id 18, stores the value, sets dirty
 * bit 0x1 and requests a rebind; the constructor's invalidateAll sets bit 0x2, so the first pass
 * always runs. executeBindings takes and clears the flags under the lock, derives a string and two
 * comparisons, and applies them through BindingHelper.setVisibility and TextViewBindingAdapter.
 * The inflate and bind factories build instances from the item_sidebar_birth_date layout.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import pro.zenroto.lifestory.android.R;

public class ItemSidebarBirthDateBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The inner birthdays LinearLayout has an id but no binding expression, so it is
        // registered here by id and lands at index 4 of the bindings array.
        sViewsWithIds.put(R.id.ll_sidemenu_item_birthdays, 4);
    }
    // views
    public final pro.zenroto.lifestory.android.view.ExpandableHeightGridView gvBirthdays;
    public final android.widget.LinearLayout llSidemenuItemBirthdays;
    private final android.widget.FrameLayout flRoot;
    private final android.widget.LinearLayout llCount;
    private final android.widget.TextView tvCount;
    // variables
    private int mCount;

    public ItemSidebarBirthDateBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // There are five slots: 0 root FrameLayout, 1 count container, 2 count text, 3 grid, and 4
        // the id-only LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.gvBirthdays = (pro.zenroto.lifestory.android.view.ExpandableHeightGridView) bindings[3];
        this.gvBirthdays.setTag(null);
        // Unlike the other views, this one keeps its tag, since it was mapped by id rather than by
        // a binding marker.
        this.llSidemenuItemBirthdays = (android.widget.LinearLayout) bindings[4];
        this.flRoot = (android.widget.FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.llCount = (android.widget.LinearLayout) bindings[1];
        this.llCount.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[2];
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x2, which the 0x3 mask in
                // executeBindings treats as a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 18 applies. Casting an Object to int unboxes an Integer, so a null value throws
     * NullPointerException and any other type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 18 : // count
                    setCount((int) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Stores the value first, then marks bit 0x1 under the lock, so a pass that runs after this
     * sees both the value and the bit.
     */
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public int getCount() {
        return mCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together keeps a concurrent setCount from being cleared
            // without being applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean countGreaterThanOne = false;
        boolean countGreaterThanZero = false;
        int count = mCount;
        java.lang.String countJavaLangString = null;

        // Mask 0x3 means either the count changed or invalidateAll ran.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read String.valueOf(count)
                    countJavaLangString = java.lang.String.valueOf(count);

                // read count > 1
                countGreaterThanOne = count > 1;
                // read count > 0
                countGreaterThanZero = count > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.gvBirthdays, countGreaterThanZero);
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.llCount, countGreaterThanZero);
            // The text is written even when the view is about to be hidden, so it already holds
            // the current number once count rises above one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, countJavaLangString);
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.tvCount, countGreaterThanOne);
        }
    }

    public static ItemSidebarBirthDateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSidebarBirthDateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSidebarBirthDateBinding>inflate(inflater, R.layout.item_sidebar_birth_date, root, attachToRoot, bindingComponent);
    }
    public static ItemSidebarBirthDateBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSidebarBirthDateBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_sidebar_birth_date, null, false), bindingComponent);
    }
    public static ItemSidebarBirthDateBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSidebarBirthDateBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view tagged layout/item_sidebar_birth_date_0 is accepted. Any other tag, or
        // none, throws RuntimeException.
        if (!"layout/item_sidebar_birth_date_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSidebarBirthDateBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): null
    flag mapping end*/
}
