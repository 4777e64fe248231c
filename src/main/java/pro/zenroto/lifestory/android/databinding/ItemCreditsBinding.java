/*
 * Binds a scrollable credits menu whose four entries (the add-users, answer-questions,
 * fill-questionnaire and invite-from-social views) all share one click listener. setClick, or
 * setVariable with id 13, stores the listener, raises a dirty bit and schedules a rebind.
 * executeBindings then reads and clears the bits under the object's lock and installs the current
 * listener on each entry. No data is displayed and only the listener is bound, so the one handler
 * receives clicks from all four entries and must tell them apart by the clicked view.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemCreditsBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * There are no id-only views; every view this class exposes is located through its binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout llAddUsers;
    public final android.widget.FrameLayout llAnswerQuestions;
    public final android.widget.FrameLayout llFillQuestionnaire;
    public final android.widget.LinearLayout llInviteFromSocial;
    private final android.widget.ScrollView mboundView0;
    // variables
    private android.view.View.OnClickListener mClick;

    public ItemCreditsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the scroll view root, and 1 to 4 are the clickable entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llAddUsers = (android.widget.FrameLayout) bindings[4];
        this.llAddUsers.setTag(null);
        this.llAnswerQuestions = (android.widget.FrameLayout) bindings[3];
        this.llAnswerQuestions.setTag(null);
        this.llFillQuestionnaire = (android.widget.FrameLayout) bindings[2];
        this.llFillQuestionnaire.setTag(null);
        this.llInviteFromSocial = (android.widget.LinearLayout) bindings[1];
        this.llInviteFromSocial.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The 0x2 bit makes the first pass install mClick even if setClick was never called; with no
     * listener set, that installs null on all four entries.
     */
    public void invalidateAll() {
        synchronized(this) {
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
     * Only id 13 is accepted; an object of another type passed with that id fails the cast with a
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 13 :
                    setClick((android.view.View.OnClickListener) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }

    /**
     * Passing null removes the listener from all four entries at the next pass.
     */
    public void setClick(android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setClick that races with this
            // pass sets a fresh bit and is bound again later.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
         // read click
        clickAndroidViewViewOnClickListener = (((dirtyFlags & 0x3L) != 0) ? ((mClick)) : (clickAndroidViewViewOnClickListener));

        if ((dirtyFlags & 0x3L) != 0) {

            this.llAddUsers.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.llAnswerQuestions.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.llFillQuestionnaire.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.llInviteFromSocial.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/

    public static ItemCreditsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreditsBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCreditsBinding)DataBindingUtil.<ItemCreditsBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_credits, root, attachToRoot, bindingComponent);
    }
    public static ItemCreditsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreditsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout parameters are not applied; the result still
        // passes through the tag check in bind.
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_credits, null, false), bindingComponent);
    }
    public static ItemCreditsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreditsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, an untagged view included,
        // before the constructor runs.
        if (!"layout/item_credits_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreditsBinding(bindingComponent, view);
    }
    
}
