/*
 * Binds an order-comment screen's views to three inputs: an image URL, an Event and an Order. Each
 * setter stores its value, sets a bit in mDirtyFlags and schedules a rebind. executeBindings later
 * takes and clears those bits under the object's lock and refreshes only the view groups whose
 * inputs changed; bit 0x8 forces every group. The two checkboxes show checked only when the
 * matching Order flag is Boolean.TRUE. Instances come from the static inflate and bind methods,
 * and bind checks the root view's tag before wrapping it.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;

/**
 * Holds direct references to the sixteen views of layout screen_comment_order, plus the current
 * values of the three bound variables.
 */
public class ScreenCommentOrderBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null and looks only at this layout's own views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 8 to 15 of the array built by mapBindings. Slots 0 to 7 hold the
     * views that take bound values, and mapBindings finds those through their tags rather than
     * through this table.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_comment_order, 8);
        sViewsWithIds.put(R.id.ll_price_all, 9);
        sViewsWithIds.put(R.id.ll_aditions_group, 10);
        sViewsWithIds.put(R.id.et_text, 11);
        sViewsWithIds.put(R.id.et_email, 12);
        sViewsWithIds.put(R.id.et_phone, 13);
        sViewsWithIds.put(R.id.cb_agree, 14);
        sViewsWithIds.put(R.id.b_send, 15);
    }
    // views
    public final android.widget.Button bSend;
    public final android.widget.CheckBox cbAgree;
    public final android.widget.CheckBox cbLetCallMe;
    public final android.widget.CheckBox cbRemind;
    public final android.widget.EditText etEmail;
    public final android.widget.EditText etPhone;
    public final android.widget.EditText etText;
    public final android.widget.ImageView ivEvents;
    public final android.widget.LinearLayout llAditionsGroup;
    public final android.widget.LinearLayout llCommentOrder;
    public final android.widget.RelativeLayout llPriceAll;
    public final android.widget.RelativeLayout rlAddress;
    public final android.widget.ScrollView svCommentOrder;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvName;
    // variables
    private String mImageUrl;
    private pro.zenroto.lifestory.android.network.Event mEvent;
    private pro.zenroto.lifestory.android.network.Order mOrder;
    /**
     * Bit 0x1 is imageUrl, 0x2 event, 0x4 order and 0x8 invalidate-all. It starts as -1 (every
     * bit) until the constructor's invalidateAll replaces it with 0x8. It is read and written only
     * inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ScreenCommentOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 16-slot array from the root's hierarchy; slot 0 is the root ScrollView itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bSend = (android.widget.Button) bindings[15];
        this.cbAgree = (android.widget.CheckBox) bindings[14];
        this.cbLetCallMe = (android.widget.CheckBox) bindings[6];
        // Clears the tag that mapBindings used to locate this view; every bound view in slots 0 to
        // 7 gets the same treatment.
        this.cbLetCallMe.setTag(null);
        this.cbRemind = (android.widget.CheckBox) bindings[7];
        this.cbRemind.setTag(null);
        this.etEmail = (android.widget.EditText) bindings[12];
        this.etPhone = (android.widget.EditText) bindings[13];
        this.etText = (android.widget.EditText) bindings[11];
        this.ivEvents = (android.widget.ImageView) bindings[1];
        this.ivEvents.setTag(null);
        this.llAditionsGroup = (android.widget.LinearLayout) bindings[10];
        this.llCommentOrder = (android.widget.LinearLayout) bindings[8];
        this.llPriceAll = (android.widget.RelativeLayout) bindings[9];
        this.rlAddress = (android.widget.RelativeLayout) bindings[4];
        this.rlAddress.setTag(null);
        this.svCommentOrder = (android.widget.ScrollView) bindings[0];
        this.svCommentOrder.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[3];
        this.tvDate.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every bound view, even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending bits. That is harmless because every
                // test mask in executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including branch bits never stored here, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for any id this layout does not
     * declare. A value of the wrong type fails at the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 39 :
                setImageUrl((String) variable);
                break;
            case 24 :
                setEvent((pro.zenroto.lifestory.android.network.Event) variable);
                break;
            case 52 :
                setOrder((pro.zenroto.lifestory.android.network.Order) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value before marking the bit, so the snapshot taken in executeBindings always
     * sees the value the bit announces.
     */
    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object that property 39 changed; the rebind request
        // follows.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public String getImageUrl() {
        return mImageUrl;
    }
    public void setEvent(pro.zenroto.lifestory.android.network.Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.Event getEvent() {
        return mEvent;
    }
    public void setOrder(pro.zenroto.lifestory.android.network.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.Order getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags atomically, so a setter running during this pass sets fresh
        // bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local, so every view in this pass is computed from the
        // same values.
        java.lang.String imageUrl = mImageUrl;
        java.lang.String eventType = null;
        java.lang.String orderAddress = null;
        boolean orderIsOnlyDate = false;
        java.lang.String eventName = null;
        android.graphics.drawable.Drawable tvAddressPinDrawable = null;
        boolean orderRemindNull = false;
        boolean eventTypeEqualsSurprise = false;
        java.lang.Boolean orderRemind = null;
        boolean orderShouldCallNull = false;
        java.lang.Boolean orderShouldCall = null;
        java.lang.String orderAddressAddPlace = null;
        java.lang.String bindingHelperGetReadableDate = null;
        boolean orderAddressNull = false;
        boolean cbLetCallMeAndOrderShouldCallBoolean0 = false;
        boolean cbRemindAndOrderRemindBoolean0 = false;
        pro.zenroto.lifestory.android.network.Event event = mEvent;
        java.util.Date orderGetStartDate = null;
        boolean cbLetCallMeAndOrderShouldCallBoolean1 = false;
        boolean cbRemindAndOrderRemindBoolean1 = false;
        boolean boxUnboxOrderRemind = false;
        pro.zenroto.lifestory.android.network.Order order = mOrder;

        // Mask 0xa is event or invalidate-all. With a null event, type and name stay null, so
        // eventTypeEqualsSurprise ends up false.
        if ((dirtyFlags & 0xaL) != 0) {



                if (event != null) {
                    // read event.type
                    eventType = event.type;
                    // read event.name
                    eventName = event.name;
                }


                // read "surprise".equals(event.type)
                eventTypeEqualsSurprise = "surprise".equals(eventType);
        }
        // Mask 0xc is order or invalidate-all; all order-derived values are recomputed together in
        // this block.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null order the defaults stand: address, start date, remind and shouldCall
                // are null, and isOnlyDate is false.
                if (order != null) {
                    // read order.address
                    orderAddress = order.address;
                    // read order.getStartDate()
                    orderGetStartDate = order.getStartDate();
                    // read order.isOnlyDate
                    orderIsOnlyDate = order.isOnlyDate;
                    // read order.remind
                    orderRemind = order.remind;
                    // read order.shouldCall
                    orderShouldCall = order.shouldCall;
                }


                // read order.address == null
                orderAddressNull = (orderAddress) == (null);
                // read BindingHelper.getReadableDate(order.getStartDate(), @string/in, @string/unknown, order.isOnlyDate)
                bindingHelperGetReadableDate = pro.zenroto.lifestory.android.ensuring.BindingHelper.getReadableDate(orderGetStartDate, tvDate.getResources().getString(R.string.in), tvDate.getResources().getString(R.string.unknown), orderIsOnlyDate);
                // read DynamicUtil.safeUnbox(order.remind)
                boxUnboxOrderRemind = android.databinding.DynamicUtil.safeUnbox(orderRemind);
                // read order.remind == null
                orderRemindNull = (orderRemind) == (null);
                // read order.shouldCall == null
                orderShouldCallNull = (orderShouldCall) == (null);
            // These branch bits are recorded only in the local copy. Of them, only 0x4000 (remind
            // non-null) and 0x1000 (shouldCall non-null) are tested later, and each gates a
            // negation.
            if((dirtyFlags & 0xcL) != 0) {
                if(orderAddressNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(orderRemindNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(orderShouldCallNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // A null address selects the ic_olesa_pin_big drawable, otherwise ic_pin_orange;
                // the same null test picks the text further down.
                if (orderAddressNull) {
                    // read @drawable/ic_olesa_pin_big
                    tvAddressPinDrawable = getDrawableFromResource(tvAddress, R.drawable.ic_olesa_pin_big);
                } else {
                    // read @drawable/ic_pin_orange
                    tvAddressPinDrawable = getDrawableFromResource(tvAddress, R.drawable.ic_pin_orange);
                }

            // Runs only when remind is non-null. It inverts the unboxed value, so
            // boxUnboxOrderRemind becomes true when remind is Boolean.FALSE.
            if ((dirtyFlags & 0x4000L) != 0) {

                    // read !DynamicUtil.safeUnbox(order.remind)
                    boxUnboxOrderRemind = !(boxUnboxOrderRemind);
            }
            // A null address shows the add_place string in its place; otherwise the address itself
            // is shown.
            if ((dirtyFlags & 0xcL) != 0) {
                if (orderAddressNull) {
                    // read @string/add_place
                    orderAddressAddPlace = tvAddress.getResources().getString(R.string.add_place);
                } else {
                    // read order.address
                    orderAddressAddPlace = orderAddress;
                }
            }
            // Reuses orderShouldCallNull to hold the negated value. This is reached only for a
            // non-null shouldCall, so afterwards the variable is true when shouldCall is FALSE.
            if ((dirtyFlags & 0x1000L) != 0) {

                    // read !DynamicUtil.safeUnbox(order.shouldCall)
                    orderShouldCallNull = !(DynamicUtil.safeUnbox(orderShouldCall));
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    // read order.shouldCall == null ? true : !DynamicUtil.safeUnbox(order.shouldCall)
                    cbLetCallMeAndOrderShouldCallBoolean0 = ((orderShouldCallNull)? (true) : (orderShouldCallNull));
                    // read order.remind == null ? true : !DynamicUtil.safeUnbox(order.remind)
                    cbRemindAndOrderRemindBoolean0 = ((orderRemindNull)? (true) : (boxUnboxOrderRemind));
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(cbLetCallMeAndOrderShouldCallBoolean0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(cbRemindAndOrderRemindBoolean0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read order.shouldCall == null ? true : !DynamicUtil.safeUnbox(order.shouldCall) ? false : true
                cbLetCallMeAndOrderShouldCallBoolean1 = (cbLetCallMeAndOrderShouldCallBoolean0) ? (false) : (true);
                // read order.remind == null ? true : !DynamicUtil.safeUnbox(order.remind) ? false : true
                cbRemindAndOrderRemindBoolean1 = (cbRemindAndOrderRemindBoolean0) ? (false) : (true);
        }

        // Order-driven views are written only when the order or invalidate-all bit was set.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbLetCallMe, cbLetCallMeAndOrderShouldCallBoolean1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbRemind, cbRemindAndOrderRemindBoolean1);
            // The pin drawable and the address text come from the same null test, so they always
            // agree.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setDrawableLeft(this.tvAddress, tvAddressPinDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, orderAddressAddPlace);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, bindingHelperGetReadableDate);
        }
        // Mask 0x9 is imageUrl or invalidate-all. The image is loaded through BindingHelper with
        // the narrow placeholder, the value 8 and the gray background color from resources.
        if ((dirtyFlags & 0x9L) != 0) {

            pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImageRoundedCorner(this.ivEvents, imageUrl, getDrawableFromResource(ivEvents, R.drawable.placeholder_narrow), 8, getColorFromResource(ivEvents, R.color.bg_presents_gray));
        }
        // rlAddress visibility follows whether the event type is "surprise", and tvName shows the
        // event name (null when there is no event).
        if ((dirtyFlags & 0xaL) != 0) {

            pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.rlAddress, eventTypeEqualsSurprise);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, eventName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): event
        flag 2 (0x4L): order
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    public static ScreenCommentOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenCommentOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding for it.
        return android.databinding.DataBindingUtil.<ScreenCommentOrderBinding>inflate(inflater, R.layout.screen_comment_order, root, attachToRoot, bindingComponent);
    }
    public static ScreenCommentOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenCommentOrderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then wraps the result through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.screen_comment_order, null, false), bindingComponent);
    }
    public static ScreenCommentOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenCommentOrderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's tag and throws RuntimeException naming the
        // tag it found otherwise.
        if (!"layout/screen_comment_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenCommentOrderBinding(bindingComponent, view);
    }
}
