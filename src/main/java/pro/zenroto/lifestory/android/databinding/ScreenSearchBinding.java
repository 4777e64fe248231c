/*
 * Binds the search screen's filter state to its views: a SearchFilter, a click listener and an
 * advanced-search flag. Each setter stores its value, sets its own dirty bit (0x1, 0x2 or 0x4),
 * notifies observers and requests a rebind. invalidateAll sets 0x8, which every mask in
 * executeBindings includes, so a full refresh updates all views. The filter is also observed, so
 * its own property changes set bit 0x1 through onFieldChange. executeBindings takes and clears the
 * flags, computes the derived values only for dirty groups, then applies listeners, visibility and
 * text to the matching views.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.SearchFilter;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.view.SlidingTabLayout;

public class ScreenSearchBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only these two views carry no binding expressions and are found by id; slots 1 to 6 are
        // found through the tags the constructor clears below, and slot 0 is the root.
        sViewsWithIds.put(R.id.tv_parameters, 7);
        sViewsWithIds.put(R.id.vp_users, 8);
    }
    /**
     * Every bit starts set; the constructor's invalidateAll then replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    public final HorizontalScrollView hsvInfoFilter;
    public final ImageView ivCleanFilter;
    public final ImageView ivFilter;
    private final LinearLayout mboundView0;
    public final RelativeLayout rlFiter;
    public final SlidingTabLayout stlUsers;
    public final TextView tvInfoFilter;
    public final TextView tvParameters;
    public final android.support.v4.view.ViewPager vpUsers;
    // variables
    private SearchFilter mFilter;
    /**
     * Stored as a primitive, so it reads false until setIsAdvanEdSearch is called.
     */
    private boolean mIsAdvanEdSearch;
    private android.view.View.OnClickListener mFilterClick;

    public ScreenSearchBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of watched observables: the filter, registered under local id 0.
        super(bindingComponent, root, 1);
        // 9 slots: the root, six tagged views and the two ids from the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.hsvInfoFilter = (HorizontalScrollView) bindings[3];
        this.hsvInfoFilter.setTag(null);
        this.ivCleanFilter = (ImageView) bindings[5];
        this.ivCleanFilter.setTag(null);
        this.ivFilter = (ImageView) bindings[2];
        this.ivFilter.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlFiter = (RelativeLayout) bindings[1];
        this.rlFiter.setTag(null);
        this.stlUsers = (SlidingTabLayout) bindings[6];
        this.stlUsers.setTag(null);
        this.tvInfoFilter = (TextView) bindings[4];
        this.tvInfoFilter.setTag(null);
        // These two views are reached by id and had no marker tag, so there is nothing to clear.
        this.tvParameters = (TextView) bindings[7];
        this.vpUsers = (android.support.v4.view.ViewPager) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is the all-variables bit, contained in the masks 0x9, 0xa and 0xc, so the
                // next pass rebinds every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Starts true and only the default branch clears it, so false means the id is not a
        // variable of this layout.
        boolean variableSet = true;
        switch(variableId) {
            case 28 :
                setFilter((SearchFilter) variable);
                break;
            case 29 :
                setFilterClick((android.view.View.OnClickListener) variable);
                break;
            case 44 :
                // Unboxing a null Boolean here throws NullPointerException.
                setIsAdvanEdSearch((Boolean) variable);
                break;
            default :
                variableSet = false;
            }
            return variableSet;
    }

    //region Setters
        public void setFilter(SearchFilter  Filter) {
            // Moves the change listener at local id 0 onto the new filter, so its property changes
            // reach onFieldChange and stop coming from the old one.
            updateRegistration(0,  Filter);
            this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
            // 28 is the same id setVariable maps to the filter, so observers of this binding learn
            // the filter was replaced.
            notifyPropertyChanged(28);
            super.requestRebind();
        }
        public SearchFilter getFilter() {
            return this.mFilter;
        }
        public void setFilterClick(android.view.View.OnClickListener  FilterClick) {
            this.mFilterClick = FilterClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
            notifyPropertyChanged(29);
            super.requestRebind();
        }
        public android.view.View.OnClickListener getFilterClick() {
            return this.mFilterClick;
        }
        public void setIsAdvanEdSearch(boolean  IsAdvanEdSearch) {
            this.mIsAdvanEdSearch = IsAdvanEdSearch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
            notifyPropertyChanged(44);
            super.requestRebind();
        }
        public boolean getIsAdvanEdSearch() {
            return this.mIsAdvanEdSearch;
        }
    //endregion

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is registered, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFilter((SearchFilter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilter(SearchFilter Filter, int fieldId) {
        switch (fieldId) {
            // Field id 0 is handled as a change of the whole filter and marks bit 0x1; other
            // property ids return false and are ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchFilter filter = mFilter;
        boolean filterIsEmpty = false;
        android.view.View.OnClickListener filterClick = mFilterClick;
        java.lang.String filterGetReadableParameters = null;
        boolean isAdvanEdSearch = mIsAdvanEdSearch;
        boolean IsAdvanEdSearch1 = false;
        boolean FilterIsEmpty1 = false;

        // 0x9 means the filter changed (0x1) or everything was invalidated (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
                // A null filter leaves filterIsEmpty false and the text null, so FilterIsEmpty1
                // becomes true and the info text view receives null.
                if (filter != null) {
                    // read filter.isEmpty()
                    filterIsEmpty = filter.isEmpty();
                    // read filter.getReadableParameters()
                    filterGetReadableParameters = filter.getReadableParameters();
                }
                // read !filter.isEmpty()
                FilterIsEmpty1 = !filterIsEmpty;
        }
        // 0xc covers the advanced-search bit 0x4 or the invalidate-all bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
                // read !isAdvanEdSearch
                IsAdvanEdSearch1 = !isAdvanEdSearch;
        }
        // 0xa covers the listener bit 0x2 or 0x8; the same listener, possibly null, goes to all
        // three filter views.
        if ((dirtyFlags & 0xaL) != 0) {
            this.hsvInfoFilter.setOnClickListener(filterClick);
            this.rlFiter.setOnClickListener(filterClick);
            this.tvInfoFilter.setOnClickListener(filterClick);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The two icons always receive opposite booleans: for a non-empty filter,
            // ivCleanFilter gets true and ivFilter gets false.
            BindingHelper.setVisibility(this.ivCleanFilter, FilterIsEmpty1);
            BindingHelper.setVisibility(this.ivFilter, filterIsEmpty);
            TextViewBindingAdapter.setText(this.tvInfoFilter, filterGetReadableParameters);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // rlFiter gets the raw flag through setVisibilityBind, while stlUsers gets its
            // negation through setVisibility.
            BindingHelper.setVisibilityBind(this.rlFiter, isAdvanEdSearch);
            BindingHelper.setVisibility(this.stlUsers, IsAdvanEdSearch1);
        }
    }

    //region Static Methods

    public static ScreenSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ScreenSearchBinding)DataBindingUtil.inflate(inflater, R.layout.screen_search, root, attachToRoot, bindingComponent);
    }
    public static ScreenSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.screen_search, null, false), bindingComponent);
    }
    public static ScreenSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's marker tag, otherwise the casts in the constructor
        // could hit views of the wrong type.
        if (!"layout/screen_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenSearchBinding(bindingComponent, view);
    }
    //endregion
}
