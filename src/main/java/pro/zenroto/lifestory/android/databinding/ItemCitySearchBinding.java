/*
 * Binds a city search row to a City object, showing its name and region in two text views. The
 * constructor captures the root and both text views and forces a full bind. setCity stores the
 * city and sets dirty bit 0x1, and executeBindings, run later, snapshots and clears the flags and
 * copies the two strings whenever bit 0x1 or 0x2 is set. The inflate and bind helpers create
 * instances, and bind refuses views that lack this layout's tag.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.City;

public class ItemCitySearchBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView tvCityName;
    private final android.widget.TextView tvCityRegion;
    private City mCity;

    public ItemCitySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots: the root at 0, the name at 1 and the region at 2. The casts below
        // depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCityName = (android.widget.TextView) bindings[1];
        this.tvCityName.setTag(null);
        this.tvCityRegion = (android.widget.TextView) bindings[2];
        this.tvCityRegion.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so both texts are set once even if setCity is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because executeBindings only tests the 0x3 mask.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 11 is the only variable this layout accepts; other ids return false, and a value
            // that is not a City fails the cast.
            case 11 :
                setCity((City) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCity(City City) {
        this.mCity = City;
        synchronized(this) {
            // The bit is set under the same lock executeBindings clears it under, so an update
            // made during a bind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public City getCity() {
        return mCity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and reset together, so later changes wait for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String cityName = null;
        City city = mCity;
        java.lang.String cityRegion = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null city both strings stay null, and null is passed to both text views,
                // which clears any text left from a previous city.
                if (city != null) {
                    // read city.region
                    cityRegion = city.region;
                    // read city.name
                    cityName = city.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvCityName, cityName);
            TextViewBindingAdapter.setText(this.tvCityRegion, cityRegion);
        }
    }

    public static ItemCitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCitySearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ItemCitySearchBinding) DataBindingUtil.inflate(inflater, R.layout.item_city_search, root, attachToRoot,
                bindingComponent);
    }

    public static ItemCitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCitySearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag on the new root.
        return bind(inflater.inflate(R.layout.item_city_search, null, false), bindingComponent);
    }

    public static ItemCitySearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCitySearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws RuntimeException instead of binding the wrong layout.
        if (!"layout/item_city_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCitySearchBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
