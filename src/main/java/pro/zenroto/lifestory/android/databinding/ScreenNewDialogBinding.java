/*
 * Binds the new-dialog layout and exposes a create-conversation row and a user container. The
 * static inflate methods either pass through to DataBindingUtil or inflate the layout detached and
 * send it to bind. bind checks the root's layout tag before calling the constructor. The
 * constructor maps three views, clears the tag, attaches the binding to the root and flags a first
 * pass. With no variables, each pass only resets the lock-guarded dirty flag.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.view.EmptyView;

/**
 * Binding for screen_new_dialog: a create-conversation row over the friends container; no
 * variables.
 */
public class ScreenNewDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_create_conversation, 1);
        // The user container takes slot 2 and the row takes slot 1. The constructor's casts read
        // those same indexes.
        sViewsWithIds.put(R.id.ev_users, 2);
    }
    // views
    public final EmptyView evUsers;
    public final LinearLayout llCreateConversation;
    private final LinearLayout mboundView0;
    /**
     * The initial -1 reports pending work until the first pass zeroes the flags.
     */
    private long mDirtyFlags = -1L;

    public ScreenNewDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 sizes the array for the root and the two registered views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // If the layout holds a different type under ev_users, this cast throws
        // ClassCastException.
        this.evUsers = (EmptyView) bindings[2];
        this.llCreateConversation = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag that bind() checks, so a second bind() on this view throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the first scheduled pass finds them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing together under the lock keeps a concurrent invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ScreenNewDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenNewDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScreenNewDialogBinding>inflate(inflater, R.layout.screen_new_dialog, root, attachToRoot, bindingComponent);
    }

    public static ScreenNewDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenNewDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the tag and construct the
        // binding.
        return bind(inflater.inflate(R.layout.screen_new_dialog, null, false), bindingComponent);
    }

    public static ScreenNewDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenNewDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag from another layout, or no tag at all, throws a RuntimeException whose message
        // names the tag found.
        if (!"layout/screen_new_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenNewDialogBinding(bindingComponent, view);
    }
}
