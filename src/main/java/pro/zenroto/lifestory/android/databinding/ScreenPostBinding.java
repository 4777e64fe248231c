/*
 * Connects the views of the screen_post layout to typed public fields and holds no bound
 * variables. The static id table gives each view's slot in the array that mapBindings fills, and
 * the constructor casts each slot to its field. The dirty-flag bookkeeping runs, but
 * executeBindings only clears the flags because no view depends on a variable. The static inflate
 * and bind methods are the entry points, and bind checks the root's tag before it builds the
 * binding.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import pro.zenroto.lifestory.android.R;

public class ScreenPostBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings result. Slot 0 is the root, which needs no
     * id entry, so the six named children take slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_post, 2);
        sViewsWithIds.put(R.id.ll_send, 3);
        sViewsWithIds.put(R.id.sv_new_post, 4);
        sViewsWithIds.put(R.id.et_text, 5);
        sViewsWithIds.put(R.id.b_send, 6);
    }
    public final ImageButton bSend;
    public final EditText etText;
    public final LinearLayout llSend;
    private final LinearLayout mboundView0;
    public final RecyclerView rvPost;
    public final ScrollView svNewPost;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public ScreenPostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 7 here is the slot count: the root at slot 0 plus the six views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bSend = (ImageButton) bindings[6];
        this.etText = (EditText) bindings[5];
        this.llSend = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has served its purpose once mapping is done, so it is cleared;
        // setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        this.rvPost = (RecyclerView) bindings[2];
        this.svNewPost = (ScrollView) bindings[4];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        // Marks the whole binding dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This layout has a single flag bit. Any nonzero value means a pass is pending,
                // which is what hasPendingBindings reports.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so an invalidate that arrives after this
        // point schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ScreenPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.screen_post and returns this binding type for it.
        return (ScreenPostBinding)DataBindingUtil.<ScreenPostBinding>inflate(inflater, R.layout.screen_post, root, attachToRoot, bindingComponent);
    }
    public static ScreenPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.screen_post, null, false), bindingComponent);
    }
    public static ScreenPostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPostBinding bind(View view, DataBindingComponent bindingComponent) {
        // Equals is called on the literal, so a null tag also fails the check and throws, as does
        // a view from any other layout.
        if (!"layout/screen_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenPostBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
