/*
 * Binds the dialog_pay_order layout to two variables, a click listener and a count string, and
 * shows the count with a currency label on the text view at slot 1. Each setter stores its value,
 * raises its own bit in mDirtyFlags and schedules a rebind. executeBindings takes and clears the
 * bits under the lock, then writes only the views whose inputs changed. Both buttons always
 * receive the same listener instance.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;

/**
 * Binding for dialog_pay_order: the sum to pay and two payment buttons sharing one click
 * listener,
 * which tells them apart by id.
 */
public class DialogPayOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is reached through a binding tag, which is why the constructor
     * clears the tag on all four.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final Button bPayCredits;
    public final Button bPayMoney;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    // variables
    private View.OnClickListener mClick;
    private String mCount;
    /**
     * Bit 0x1 is click, 0x2 is count and 0x4 is the full refresh set by invalidateAll; the initial
     * -1 marks everything pending until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogPayOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root layout at 0, the text view at 1, bPayCredits at 2 and bPayMoney at
        // 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bPayCredits = (Button) bindings[2];
        this.bPayCredits.setTag(null);
        this.bPayMoney = (Button) bindings[3];
        this.bPayMoney.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            case 13: // click
                // A value that is not a listener throws ClassCastException; null passes the cast
                // and is later handed to both buttons as it is.
                setClick((View.OnClickListener) variable);
                return true;
            case 18: // count
                setCount((String) variable);
                return true;
        }
        return false;
    }

    public void setClick(View.OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setCount(String count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public String getCount() {
        return mCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        String count = mCount;
        String countText = null;
        // Mask 0x6 covers a count change or a full refresh. Example: after setCount("150") the
        // flags are 0x2, so the text becomes 150, a space and the R.string.rub text, while 0x2 &
        // 0x5 is 0 and the listeners are left alone. A null count yields the literal text null
        // before the space.
        if ((dirtyFlags & 0x6L) != 0) {
            // read count + ' ' + @string/rub
            countText = count + ' ' + this.mboundView1.getResources().getString(R.string.rub);
        }
        // Mask 0x5 covers a click change or a full refresh, so the first pass after construction
        // sets the listener even if setClick was never called.
        if ((dirtyFlags & 0x5L) != 0) {
            this.bPayCredits.setOnClickListener(click);
            this.bPayMoney.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Uses the same 0x6 test as the text build above, so countText is never null when it
            // is applied here.
            TextViewBindingAdapter.setText(this.mboundView1, countText);
        }
    }

    public static DialogPayOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPayOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogPayOrderBinding>inflate(inflater, R.layout.dialog_pay_order, root, attachToRoot, bindingComponent);
    }

    public static DialogPayOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPayOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent so the root keeps its layout tag for the check in bind.
        return bind(inflater.inflate(R.layout.dialog_pay_order, null, false), bindingComponent);
    }

    public static DialogPayOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPayOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from dialog_pay_order, including one with a null tag, with
        // RuntimeException.
        if (!"layout/dialog_pay_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPayOrderBinding(bindingComponent, view);
    }
}
