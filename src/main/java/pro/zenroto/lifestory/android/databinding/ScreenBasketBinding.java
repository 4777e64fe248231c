/*
 * Binds a basket screen to an Order and enables the order button only when BindingHelper judges
 * the order to have additions. Of the four variables, only setOrder marks a dirty bit and requests
 * a rebind; the image URL, event and credits setters just store values that executeBindings never
 * reads. executeBindings takes and clears the pending bits under the lock. When the order bit or
 * the invalidate bit is set, it asks BindingHelper about the order and updates the button's
 * enabled state. Instances come from the inflate and bind factories, which check the root view's
 * layout tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;

public class ScreenBasketBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The swipe layout, the list and the order label are found by id into slots 2 to 4; only
        // the root and the button are bound views.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_additions, 3);
        sViewsWithIds.put(R.id.tv_basket_order, 4);
    }
    // views
    public final RelativeLayout btnOrder;
    private final RelativeLayout rootLayout;
    public final RecyclerView rvAdditions;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvBasketOrder;
    // variables
    private String mImageUrl;
    private Event mEvent;
    private Order mOrder;
    private Integer mCredits;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pro.zenroto.lifestory.android.network.Order order = mOrder;
        boolean orderHasAdditions = false;
        // The && short-circuit calls BindingHelper only when setOrder (0x4) or invalidateAll
        // (0x10) marked this pass; otherwise the value stays false and is not used.
        final boolean checkerOrder = (dirtyFlags & 0x14L) != 0 && BindingHelper.isNoAdditionsInOrder(order);

        // Example: if the helper reports no additions in the order, checkerOrder is true,
        // orderHasAdditions becomes false and the button below is disabled.
        if ((dirtyFlags & 0x14L) != 0) {

            // read checkerOrder ? false : true
            orderHasAdditions = (checkerOrder) ? (false) : (true);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.btnOrder.setEnabled(orderHasAdditions);
        }
    }
    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScreenBasketBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root and 1 is the order button, whose tags are cleared; 2 to 4 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnOrder = (RelativeLayout) bindings[1];
        this.btnOrder.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvAdditions = (RecyclerView) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.tvBasketOrder = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches the 0x14 mask, so the first pass always evaluates the order
                // and sets the button state.
                mDirtyFlags = 0x10L;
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

    /**
     * Returns true for any of the four known ids, even when the matching setter only stores the
     * value; unknown ids return false, and a wrong type fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (39 == variableId) {
                setImageUrl((String) variable);
            }
            else if (24 == variableId) {
                setEvent((Event) variable);
            }
            else if (52 == variableId) {
                setOrder((Order) variable);
            }
            else if (19 == variableId) {
                setCredits((Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
    }
    public String getImageUrl() {
        return mImageUrl;
    }
    public void setEvent(Event Event) {
        this.mEvent = Event;
    }
    public Event getEvent() {
        return mEvent;
    }
    /**
     * Sets bit 0x4 under the lock before requesting the rebind, so the pass that follows reads
     * this order with its bit visible.
     */
    public void setOrder(Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public Order getOrder() {
        return mOrder;
    }
    public void setCredits(Integer Credits) {
        this.mCredits = Credits;
    }
    public Integer getCredits() {
        return mCredits;
    }
    /**
     * No observable fields are registered (the constructor passes 0), so field changes are never
     * handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ScreenBasketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenBasketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ScreenBasketBinding) DataBindingUtil.inflate(inflater, R.layout.screen_basket, root, attachToRoot, bindingComponent);
    }
    public static ScreenBasketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and binds the result through the tag-checked bind below.
     */
    public static ScreenBasketBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.screen_basket, null, false), bindingComponent);
    }
    public static ScreenBasketBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenBasketBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag other than this layout's marker, including a missing tag, throws before any
        // binding is created.
        if (!"layout/screen_basket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenBasketBinding(bindingComponent, view);
    }
}
