/*
 * Binds one order row that shows an icon, a name and a price, and takes each of the three from the
 * order's event or, when that value is null, from the addition, field by field. Setters only store
 * a variable, raise a dirty bit and ask for a rebind. executeBindings later takes and clears the
 * bits, resolves each value with its fallback and writes it into the views. The nested Addition is
 * observed, so changes it reports mark the row dirty again without the variables being set again.
 * Instances come from the static inflate and bind methods, which check the root's layout tag and
 * map its tree into five view slots.
 */
package pro.zenroto.lifestory.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.network.FullAdditionOrdered;
import pro.zenroto.lifestory.android.network.Order;

public class ItemAdditionsInfoBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slot in the bindings array; only
     * R.id.view is listed here, at slot 4, while slots 0 to 3 are found through their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 4);
    }
    // views
    public final android.widget.ImageView ivIcon;
    /**
     * Private because the view has no id of its own; it only receives the resolved price text.
     */
    private final android.widget.TextView mboundView3;
    public final android.widget.RelativeLayout rlAditions;
    public final android.widget.TextView tvText;
    public final pro.zenroto.lifestory.android.view.RoubleTextView view;
    // variables
    private FullAdditionOrdered mFullAdditionOrdered;
    private Order mOrder;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any binding runs. Bits 0 to 3 mark changed inputs and bits 4 to 9 are only set on a local
     * copy inside executeBindings to pick ternary branches, as the mapping at the end of the class
     * lists.
     */
    private long mDirtyFlags = -1L;

    public ItemAdditionsInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots; slot 0 is used for the order's
        // Addition.
        super(bindingComponent, root, 1);
        // Walks the root into an array of five views, indexed as the casts below expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        // Clears the binding tag once the view is captured; R.id.view at slot 4 keeps its tag
        // because it was found by id.
        this.ivIcon.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlAditions = (android.widget.RelativeLayout) bindings[0];
        this.rlAditions.setTag(null);
        this.tvText = (android.widget.TextView) bindings[2];
        this.tvText.setTag(null);
        this.view = (pro.zenroto.lifestory.android.view.RoubleTextView) bindings[4];
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Forces the first pass to compute every value, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; any of the low four bits already triggers the full
                // recompute, so the other input bits add nothing.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 32 :
                setFullAdditionOrdered((FullAdditionOrdered) variable);
                break;
            case 52 :
                setOrder((Order) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The nested Addition is not registered here; executeBindings does it when a fallback value is
     * needed.
     */
    public void setFullAdditionOrdered(FullAdditionOrdered FullAdditionOrdered) {
        this.mFullAdditionOrdered = FullAdditionOrdered;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public FullAdditionOrdered getFullAdditionOrdered() {
        return mFullAdditionOrdered;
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
        switch (localFieldId) {
            case 0 : {
                return onChangeFullAdditionOrderedAddition((Addition) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeFullAdditionOrderedAddition(Addition Addition, int fieldId) {
        // Only field id 0 raises the Addition bit; any other id returns false and schedules
        // nothing.
        switch (fieldId) {
            case 0 :
            {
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
        // Reads and clears the flags under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderFullOrderEventImage0 = null;
        boolean orderEventNameNull = false;
        java.lang.String orderFullOrderEventName = null;
        java.util.ArrayList<java.lang.String> orderFullOrderEventImages = null;
        pro.zenroto.lifestory.android.network.FullOrder orderFullOrder = null;
        boolean priceNull = false;
        boolean imageNull = false;
        java.lang.String fullAdditionOrderedAdditionPrice = null;
        java.lang.String orderFullOrderEventPrice = null;
        pro.zenroto.lifestory.android.network.FullAdditionOrdered fullAdditionOrdered = mFullAdditionOrdered;
        java.lang.String fullAdditionOrderedAdditionName = null;
        pro.zenroto.lifestory.android.network.ShortEventOrdered orderFullOrderEvent = null;
        pro.zenroto.lifestory.android.network.Addition fullAdditionOrderedAddition = null;
        pro.zenroto.lifestory.android.network.Order order = mOrder;
        java.util.ArrayList<java.lang.String> fullAdditionOrderedAdditionImages = null;
        java.lang.String fullAdditionOrderedAdditionImage0 = null;

        // 0xf covers the four input bits; any of them reruns the whole null-guarded chain, and a
        // null at any step leaves every later value null.
        if ((dirtyFlags & 0xfL) != 0) {

                if (order != null) {
                    // read order.fullOrder
                    orderFullOrder = order.fullOrder;
                }
                if (orderFullOrder != null) {
                    // read order.fullOrder.event
                    orderFullOrderEvent = orderFullOrder.event;
                }


                if (orderFullOrderEvent != null) {
                    // read order.fullOrder.event.images
                    orderFullOrderEventImages = orderFullOrderEvent.images;
                    // read order.fullOrder.event.name
                    orderFullOrderEventName = orderFullOrderEvent.name;
                    // read order.fullOrder.event.price
                    orderFullOrderEventPrice = orderFullOrderEvent.price;
                }


                // Only the first event image is used.
                if (orderFullOrderEventImages != null) {
                    // read order.fullOrder.event.images.get(0)
                    orderFullOrderEventImage0 = getFromList(orderFullOrderEventImages, 0);
                }

            if(orderFullOrderEventName == null) {
                // read (order.fullOrder.event.name == null ? fullAdditionOrdered.addition.name : order.fullOrder.event.name)
                orderEventNameNull = (orderFullOrderEventName) == (null);
            } else {
                // read (order.fullOrder.event.name == null ? fullAdditionOrdered.addition.name : order.fullOrder.event.name)
                orderEventNameNull = false;
            }
            if(orderFullOrderEventPrice == null) {
                // read (order.fullOrder.event.price == null ? fullAdditionOrdered.addition.price : order.fullOrder.event.price)
                priceNull = (orderFullOrderEventPrice) == (null);
            } else {
                // read (order.fullOrder.event.price == null ? fullAdditionOrdered.addition.price : order.fullOrder.event.price)
                priceNull = false;
            }
            // Records which ternary branch is needed so that only the fallback side is read from
            // the addition below; a null event name sets 0x20, which enables the name read at the
            // 0x20 check.
            if((dirtyFlags & 0xfL) != 0) {
                if(orderEventNameNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(priceNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                // The image fallback is decided on images.get(0), so an event with an image list
                // whose first entry is null still falls back to the addition.
                if(orderFullOrderEventImage0 == null) {
                    // read (order.fullOrder.event.images.get(0) == null ? fullAdditionOrdered.addition.images.get(0) : order.fullOrder.event.images.get(0))
                    imageNull = (orderFullOrderEventImage0) == (null);
                } else {
                    // read (order.fullOrder.event.images.get(0) == null ? fullAdditionOrdered.addition.images.get(0) : order.fullOrder.event.images.get(0))
                    imageNull = false;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(imageNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // 0x2a0 is 0x20 | 0x80 | 0x200, the three "use the addition" bits, so the addition is read
        // and registered only when at least one field falls back.
        if ((dirtyFlags & 0x2a0L) != 0) {
                if (fullAdditionOrdered != null) {
                    // read fullAdditionOrdered.addition
                    fullAdditionOrderedAddition = fullAdditionOrdered.addition;
                }
                // Attaches this binding as listener to the current addition in slot 0, which
                // routes its changes to onFieldChange.
                updateRegistration(0, fullAdditionOrderedAddition);

            if((dirtyFlags & 0x200L) != 0) {

                    if (fullAdditionOrderedAddition != null) {
                        // read fullAdditionOrdered.addition.price
                        fullAdditionOrderedAdditionPrice = fullAdditionOrderedAddition.price;
                    }
            }

            if((dirtyFlags & 0x20L) != 0) {

                    if (fullAdditionOrderedAddition != null) {
                        // read fullAdditionOrdered.addition.name
                        fullAdditionOrderedAdditionName = fullAdditionOrderedAddition.name;
                    }
            }
            if((dirtyFlags & 0x80L) != 0) {

                    if (fullAdditionOrderedAddition != null) {
                        // read fullAdditionOrdered.addition.images
                        fullAdditionOrderedAdditionImages = fullAdditionOrderedAddition.images;
                    }


                    if (fullAdditionOrderedAdditionImages != null) {
                        // read fullAdditionOrdered.addition.images.get(0)
                        fullAdditionOrderedAdditionImage0 = getFromList(fullAdditionOrderedAdditionImages, 0);
                    }
            }
        }
        // Example: event name "A", event price null and event image "x" give name "A", the
        // addition's price and image "x".
        java.lang.String orderEventName = null;
        java.lang.String image = null;
        java.lang.String orderEventPrice = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // read (order.fullOrder.event.name == null ? fullAdditionOrdered.addition.name : order.fullOrder.event.name)
            orderEventName = ((orderEventNameNull) ? (fullAdditionOrderedAdditionName) : (orderFullOrderEventName));
            // read (order.fullOrder.event.images.get(0) == null ? fullAdditionOrdered.addition.images.get(0) : order.fullOrder.event.images.get(0))
            image = ((imageNull) ? (fullAdditionOrderedAdditionImage0) : (orderFullOrderEventImage0));
            // read (order.fullOrder.event.price == null ? fullAdditionOrdered.addition.price : order.fullOrder.event.price)
            orderEventPrice = ((priceNull) ? (fullAdditionOrderedAdditionPrice) : (orderFullOrderEventPrice));
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // A transparent drawable from the framework colours is passed as the placeholder; the
            // image path may be null when neither source has one.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.ivIcon, image, android.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.ivIcon, android.R.color.transparent)));
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setTextNotNull(this.mboundView3, orderEventPrice);
            // The name goes through the standard text adapter, so a null name from both sources
            // reaches the view as null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, orderEventName);
        }
    }

    @NonNull
    public static ItemAdditionsInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdditionsInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create this binding, attaching to root when
        // asked.
        return android.databinding.DataBindingUtil.<ItemAdditionsInfoBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_additions_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAdditionsInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdditionsInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds, so layout params from a parent are not applied.
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_additions_info, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAdditionsInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdditionsInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag comes from the layout; a view from another layout, or one with no tag, throws
        // instead of being bound.
        if (!"layout/item_additions_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdditionsInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fullAdditionOrdered.addition
        flag 1 (0x2L): fullAdditionOrdered
        flag 2 (0x4L): order
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): order.fullOrder.event.name != null
        flag 5 (0x20L): order.fullOrder.event.name == null
        flag 6 (0x40L): order.fullOrder.event.images.get(0) != null
        flag 7 (0x80L): order.fullOrder.event.images.get(0) == null
        flag 8 (0x100L): order.fullOrder.event.price != null
        flag 9 (0x200L): order.fullOrder.event.price == null
    flag mapping end*/
}
