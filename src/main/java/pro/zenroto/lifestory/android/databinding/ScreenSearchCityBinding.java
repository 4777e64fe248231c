/*
 * Wraps a screen_search_city tree whose root is the ListView itself, exposed as lvSearchCity. Each
 * inflate or bind call builds the object through the constructor. The constructor takes slot 0
 * from mapBindings and queues an initial rebind. With no variables, executeBindings just clears
 * the pending flag.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import pro.zenroto.lifestory.android.R;

/**
 * Binding for screen_search_city, a single city list; no variables.
 */
public class ScreenSearchCityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: the root is the only bound view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ListView lvSearchCity;
    /**
     * -1 marks a rebind as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ScreenSearchCityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Single slot holding the root, so the layout's root has to be a ListView for this cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.lvSearchCity = (ListView) bindings[0];
        // Clears the layout tag on the list; setRootTag then stores the binding there.
        this.lvSearchCity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; requestRebind below schedules the pass.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock turns hasPendingBindings false; nothing is bound to
            // the list.
            mDirtyFlags = 0;
        }
    }

    public static ScreenSearchCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenSearchCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScreenSearchCityBinding>inflate(inflater, R.layout.screen_search_city, root, attachToRoot, bindingComponent);
    }

    public static ScreenSearchCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenSearchCityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then bind verifies the root tag.
        return bind(inflater.inflate(R.layout.screen_search_city, null, false), bindingComponent);
    }

    public static ScreenSearchCityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenSearchCityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view that is not this layout's root, including one with a null tag.
        if (!"layout/screen_search_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenSearchCityBinding(bindingComponent, view);
    }
}
