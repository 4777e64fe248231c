/*
 * Wraps layout screen_comments in a binding object that exposes five of its views as fields. The
 * layout binds no variables or expressions, so the invalidateAll, hasPendingBindings and
 * executeBindings cycle only sets and clears one invalidate-all bit. Instances come from inflate,
 * which inflates and wraps, or from bind, which accepts an existing root only when its tag matches
 * this layout.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;

public class ScreenCommentsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the five view ids to slots 1 to 5; slot 0 is the root, which is found through its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ev_comments, 1);
        sViewsWithIds.put(R.id.ll_send, 2);
        sViewsWithIds.put(R.id.sv_new_post, 3);
        sViewsWithIds.put(R.id.et_text, 4);
        sViewsWithIds.put(R.id.b_send, 5);
    }
    // views
    public final android.widget.ImageButton bSend;
    public final android.widget.EditText etText;
    public final pro.zenroto.lifestory.android.view.EmptyView evComments;
    public final android.widget.LinearLayout llSend;
    /**
     * The root RelativeLayout is kept private; its tag is the only one cleared in the constructor.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ScrollView svNewPost;
    /**
     * Starts at -1 (every bit) until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ScreenCommentsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bSend = (android.widget.ImageButton) bindings[5];
        this.etText = (android.widget.EditText) bindings[4];
        this.evComments = (pro.zenroto.lifestory.android.view.EmptyView) bindings[1];
        this.llSend = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.svNewPost = (android.widget.ScrollView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only consumes the flag, since there is nothing to write to the views. After the
        // first pass, hasPendingBindings reports false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
    public static ScreenCommentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenCommentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ScreenCommentsBinding>inflate(inflater, R.layout.screen_comments, root, attachToRoot, bindingComponent);
    }
    public static ScreenCommentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenCommentsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.screen_comments, null, false), bindingComponent);
    }
    public static ScreenCommentsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenCommentsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout, or one with no tag, ends in RuntimeException.
        if (!"layout/screen_comments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenCommentsBinding(bindingComponent, view);
    }
}
