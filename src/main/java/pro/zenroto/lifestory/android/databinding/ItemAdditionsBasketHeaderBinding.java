/*
 * Binds the basket header layout to an image URL, an Event and an Order; each setter marks its own
 * dirty bit and requests a rebind. executeBindings then refreshes only the views tied to changed
 * values. The image is loaded through BindingHelper.loadImage with a placeholder, the name text is
 * taken from event.name, and the date text comes from BindingHelper.getReadableDate over the
 * order's start date and its isOnlyDate flag. Instances come from the static inflate and bind
 * methods, which require this layout's root tag.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;

public class ItemAdditionsBasketHeaderBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings finds all four views through their binding tags and
        // fills slots 0 to 3.
        sViewsWithIds = null;
    }
    // views
    public final FrameLayout flPresentName;
    public final ImageView ivEvents;
    public final TextView tvDate;
    public final TextView tvName;
    // variables
    private String mImageUrl;
    private Event mEvent;
    private Order mOrder;

    /**
     * Pending-work bits: 0x1 means the image URL changed, 0x2 the event, 0x4 the order and 0x8
     * everything. The value starts fully set and is reset to 0x8 by the constructor's call to
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemAdditionsBasketHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flPresentName = (android.widget.FrameLayout) bindings[0];
        this.flPresentName.setTag(null);
        this.ivEvents = (android.widget.ImageView) bindings[1];
        this.ivEvents.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[3];
        this.tvDate.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone is enough, because each mask in executeBindings (0x9, 0xa,
                // 0xc) includes it.
                mDirtyFlags = 0x8L;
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
        // Dispatches by numeric variable id; an unknown id returns false and changes no state.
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
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            // Only the image bit is set, so a new URL reloads the image without recomputing the
            // name or the date.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public String getImageUrl() {
        return mImageUrl;
    }
    public void setEvent(Event Event) {
        this.mEvent = Event;
        // The event feeds only the name text, through mask 0xa.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public Event getEvent() {
        return mEvent;
    }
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside the bound Event or Order appear only after the
        // matching setter is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock; a setter running during this pass then
            // schedules another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String tvDateJavaLangStringInJavaLangStringUnknownOrderIsOnlyDate = null;
        java.lang.String orderName = null;
        java.lang.String imageUrl = mImageUrl;
        java.util.Date orderStartDate = null;
        boolean orderIsOnlyDate = false;
        pro.zenroto.lifestory.android.network.Event event = mEvent;
        pro.zenroto.lifestory.android.network.Order order = mOrder;

        if ((dirtyFlags & 0xaL) != 0) {



                    // A null event leaves the name null, so the name view is given null text.
                    if (event != null) {
                        // read event.name
                        orderName = event.name;
                    }

            }
        if ((dirtyFlags & 0xcL) != 0) {



                    // With a null order, the date stays null and isOnlyDate stays false;
                    // getReadableDate is still called with them, together with R.string.in and
                    // R.string.unknown read from tvDate's resources.
                    if (order != null) {
                        // read order.startDate
                        orderStartDate = order.getStartDate();
                        // read order.isOnlyDate
                        orderIsOnlyDate = order.isOnlyDate;
                    }

                // read getReadableDate(order.startDate, tvDate.getResources().getString(R.string.in), tvDate.getResources().getString(R.string.unknown), order.isOnlyDate)
                tvDateJavaLangStringInJavaLangStringUnknownOrderIsOnlyDate = pro.zenroto.lifestory.android.ensuring.BindingHelper.getReadableDate(orderStartDate, tvDate.getResources().getString(pro.zenroto.lifestory.android.R.string.in), tvDate.getResources().getString(pro.zenroto.lifestory.android.R.string.unknown), orderIsOnlyDate);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // Reloads whenever the URL changed or everything was invalidated, passing the narrow
            // placeholder drawable taken from this view's resources.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.ivEvents, imageUrl, getDrawableFromResource(this.ivEvents, R.drawable.placeholder_narrow));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, tvDateJavaLangStringInJavaLangStringUnknownOrderIsOnlyDate);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, orderName);
        }
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketHeaderBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_additions_basket_header, root, attachToRoot, bindingComponent);
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketHeaderBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no container layout params apply; bind
        // then checks the root tag.
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_additions_basket_header, null, false), bindingComponent);
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketHeaderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketHeaderBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag string throws a RuntimeException instead of
        // being bound to the wrong views.
        if (!"layout/item_additions_basket_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketHeaderBinding(bindingComponent, view);
    }
}
