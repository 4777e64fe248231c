package pro.zenroto.lifestory.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemLogBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvMessage;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private pro.zenroto.lifestory.android.ensuring.serializing.LogMessage mMessage;

    /**
     * Starts with all bits set so the first executeBindings always runs, even before invalidateAll
     * has been called.
     */
    private long mDirtyFlags = -1;

    public ItemLogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three bound views: index 0 is the root LinearLayout and 1 and 2 are the two text views,
        // matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[1];
        this.tvDate.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[2];
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flags to 0x2 rather than ORing forces a full rebind the next time bindings
        // run; the 0x1 bit is covered by the same mask.
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 48 is the generated id for the message variable; setMessage passes the same id to
            // notifyPropertyChanged, and any other id returns false.
            case 48 :
                setMessage((pro.zenroto.lifestory.android.ensuring.serializing.LogMessage) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(pro.zenroto.lifestory.android.ensuring.serializing.LogMessage Message) {
        // The field is written before the lock is taken, so it must be set on the thread that
        // drives binding.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.ensuring.serializing.LogMessage getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take and clear the dirty bits under the lock, so a setMessage that arrives during
        // binding sets its bit again and is picked up on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageGetMessage = null;
        java.util.Date messageGetDate = null;
        pro.zenroto.lifestory.android.ensuring.serializing.LogMessage message = mMessage;

        // Mask 0x3 covers bit 0x1 (message changed) and bit 0x2 (invalidateAll), so either one
        // reads the fields again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves both values null, so both text views are cleared rather
                // than keeping the previous item's text.
                if (message != null) {
                    // read message.message
                    messageGetMessage = message.message;
                    // read message.getDate()
                    messageGetDate = message.getDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a date of 5 March 14:07:09 shows as "05.03 14:07:09", with no year.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setDateFormat(this.tvDate, messageGetDate, "dd.MM HH:mm:ss");
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, messageGetMessage);
        }
    }

    /**
     * Inflates the view hierarchy rooted at <code>root</code> and binds
     * variables to the views of the hierarchy.
     */
    public static ItemLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflate(inflater, root, attach, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view hierarchy rooted at <code>root</code> and binds
     * variables to the views of the hierarchy.
     */
    public static ItemLogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemLogBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_log, root, attach, bindingComponent);
    }

    /**
     * Inflates the item_log layout and binds
     * variables to the views of the hierarchy.
     *
     * @param inflater Used to inflate the view hierarchy.
     *     The LayoutInflater from the Application Context is recommended to inflate views
     *     that belong to the Application.
     */
    public static ItemLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the item_log layout and binds
     * variables to the views of the hierarchy.
     *
     * @param inflater Used to inflate the view hierarchy.
     *     The LayoutInflater from the Application Context is recommended to inflate views
     *     that belong to the Application.
     */
    public static ItemLogBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // This inflates with no parent, so the parent's layout params are not applied to the root.
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_log, null, false), bindingComponent);
    }

    /**
     * Binds views in root.
     */
    public static ItemLogBinding bind(View root) {
        return bind(root, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds views in root.
     */
    public static ItemLogBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying the item_log layout tag can be bound here; any other view fails at
        // once instead of casting the wrong children.
        if (!"layout/item_log_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemLogBinding(bindingComponent, root);
    }

}
