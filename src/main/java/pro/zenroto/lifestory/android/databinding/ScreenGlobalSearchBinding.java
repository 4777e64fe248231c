/*
 * Binds the global search layout and exposes a text field, a close icon and a result list. Static
 * inflate variants either pass through to DataBindingUtil or inflate the layout detached. The
 * detached view goes to bind, which checks the root's layout tag and then calls the constructor.
 * The constructor maps four views, clears that tag, attaches the binding to the root and schedules
 * a first pass. The dirty flag is the only mutable state and is guarded by the instance lock.
 * Because there are no variables, a pass only zeroes it.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import pro.zenroto.lifestory.android.R;

/**
 * Binding for screen_global_search: search field with a clear icon over the result list; no
 * variables.
 */
public class ScreenGlobalSearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close_search, 1);
        sViewsWithIds.put(R.id.et_global_search, 2);
        // The ids occupy slots 1 to 3: the icon at 1, the field at 2 and the list at 3. The
        // constructor reads them back with these same indexes.
        sViewsWithIds.put(R.id.lv_search_global, 3);
    }
    // views
    public final EditText etGlobalSearch;
    public final ImageView ivCloseSearch;
    public final ListView lvSearchGlobal;
    private final LinearLayout mboundView0;
    /**
     * Starting at -1 means hasPendingBindings is already true before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ScreenGlobalSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 4 sizes the array for the root plus three views, so slots 0 through 3 are
        // filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etGlobalSearch = (EditText) bindings[2];
        this.ivCloseSearch = (ImageView) bindings[1];
        this.lvSearchGlobal = (ListView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the marker tag that bind() checks, so a repeated bind() on this view is
        // rejected.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is called last so that a scheduled pass sees every final field assigned.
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
            // True from construction until executeBindings resets the flags to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, change notifications never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and the reset share one lock, so a concurrent invalidateAll is either seen
            // before the reset or applied after it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ScreenGlobalSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenGlobalSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScreenGlobalSearchBinding>inflate(inflater, R.layout.screen_global_search, root, attachToRoot, bindingComponent);
    }

    public static ScreenGlobalSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenGlobalSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with no parent means no layout parameters come from a container, and the
        // result is then validated by bind.
        return bind(inflater.inflate(R.layout.screen_global_search, null, false), bindingComponent);
    }

    public static ScreenGlobalSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenGlobalSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from a different layout carries a different tag string and fails here. A
        // view with no tag also fails, because equals on the literal returns false.
        if (!"layout/screen_global_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenGlobalSearchBinding(bindingComponent, view);
    }
}
