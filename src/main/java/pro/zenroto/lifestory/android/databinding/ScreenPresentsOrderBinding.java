/*
 * Binds the screen_presents_order layout to a City and an Order. The city name fills tvCity, the
 * order's start date fills tvDate and tvTime in two formats, and bSend is enabled only when
 * BindingHelper.isNoAdditionsInOrder(order) is false. Only setCity and setOrder set dirty bits and
 * request a rebind. executeBindings takes and clears those bits under the object lock and
 * recomputes only the affected views. The image URL and event are held for callers but reach no
 * view here.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;

public class ScreenPresentsOrderBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the twelve views with no bound expression, placed in slots 5–16 of the bindings
     * array; slots 0–4 hold the tag-bound root, tvDate, tvTime, tvCity and bSend.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv_comment_order, 5);
        sViewsWithIds.put(R.id.ll_comment_order, 6);
        sViewsWithIds.put(R.id.btn_select_date, 7);
        sViewsWithIds.put(R.id.btn_select_time, 8);
        sViewsWithIds.put(R.id.btn_select_city, 9);
        sViewsWithIds.put(R.id.btn_select_on_map, 10);
        sViewsWithIds.put(R.id.et_address, 11);
        sViewsWithIds.put(R.id.et_sender, 12);
        sViewsWithIds.put(R.id.et_phone_sender, 13);
        sViewsWithIds.put(R.id.et_reciever, 14);
        sViewsWithIds.put(R.id.et_phone_reciever, 15);
        sViewsWithIds.put(R.id.et_comment, 16);
    }
    // views
    public final android.widget.RelativeLayout bSend;
    public final android.widget.LinearLayout btnSelectCity;
    public final android.widget.LinearLayout btnSelectDate;
    public final android.widget.FrameLayout btnSelectOnMap;
    public final android.widget.LinearLayout btnSelectTime;
    public final com.rengwuxian.materialedittext.MaterialEditText etAddress;
    public final com.rengwuxian.materialedittext.MaterialEditText etComment;
    public final pro.zenroto.lifestory.android.view.maskedit.MaskedEditText etPhoneReciever;
    public final pro.zenroto.lifestory.android.view.maskedit.MaskedEditText etPhoneSender;
    public final com.rengwuxian.materialedittext.MaterialEditText etReciever;
    public final com.rengwuxian.materialedittext.MaterialEditText etSender;
    public final android.widget.LinearLayout llCommentOrder;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ScrollView svCommentOrder;
    public final android.widget.TextView tvCity;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvTime;
    // variables
    private pro.zenroto.lifestory.android.network.City mCity;
    private java.lang.String mImageUrl;
    private pro.zenroto.lifestory.android.network.Event mEvent;
    private pro.zenroto.lifestory.android.network.Order mOrder;

    /**
     * Bits: 0x1 means city changed, 0x8 means order changed and 0x10 means full rebind. Starts at
     * -1, with every bit set, until the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1;
    public ScreenPresentsOrderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 17 slots; index 0 is the RelativeLayout root, and each tag-bound view gets setTag(null)
        // after lookup to drop its binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.bSend = (android.widget.RelativeLayout) bindings[4];
        this.bSend.setTag(null);
        this.btnSelectCity = (android.widget.LinearLayout) bindings[9];
        this.btnSelectDate = (android.widget.LinearLayout) bindings[7];
        this.btnSelectOnMap = (android.widget.FrameLayout) bindings[10];
        this.btnSelectTime = (android.widget.LinearLayout) bindings[8];
        this.etAddress = (com.rengwuxian.materialedittext.MaterialEditText) bindings[11];
        this.etComment = (com.rengwuxian.materialedittext.MaterialEditText) bindings[16];
        this.etPhoneReciever = (pro.zenroto.lifestory.android.view.maskedit.MaskedEditText) bindings[15];
        this.etPhoneSender = (pro.zenroto.lifestory.android.view.maskedit.MaskedEditText) bindings[13];
        this.etReciever = (com.rengwuxian.materialedittext.MaterialEditText) bindings[14];
        this.etSender = (com.rengwuxian.materialedittext.MaterialEditText) bindings[12];
        this.llCommentOrder = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.svCommentOrder = (android.widget.ScrollView) bindings[5];
        this.tvCity = (android.widget.TextView) bindings[3];
        this.tvCity.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[1];
        this.tvDate.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[2];
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of both masks tested in executeBindings (0x11 and 0x18), so this
                // single bit refreshes city, date, time and the send button.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps numeric variable ids 11, 24, 39 and 52 to city, event, imageUrl and order. Unknown
        // ids return false, and a value of the wrong type throws ClassCastException on the cast.
        switch(variableId) {
            case 11 :
                setCity((pro.zenroto.lifestory.android.network.City) variable);
                return true;
            case 24 :
                setEvent((pro.zenroto.lifestory.android.network.Event) variable);
                return true;
            case 39 :
                setImageUrl((java.lang.String) variable);
                return true;
            case 52 :
                setOrder((pro.zenroto.lifestory.android.network.Order) variable);
                return true;
        }
        return false;
    }

    /**
     * Sets 0x1 so the next pass refreshes only tvCity; observers of property 11 are notified
     * before the rebind is scheduled.
     */
    public void setCity(pro.zenroto.lifestory.android.network.City city) {
        this.mCity = city;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.City getCity() {
        return mCity;
    }
    /**
     * Only stores the URL: no dirty bit, no notification and no rebind, and executeBindings never
     * reads it.
     */
    public void setImageUrl(java.lang.String imageUrl) {
        this.mImageUrl = imageUrl;
    }
    public java.lang.String getImageUrl() {
        return mImageUrl;
    }
    /**
     * Like setImageUrl, stores the event without marking anything dirty, so setting it alone
     * changes no view.
     */
    public void setEvent(pro.zenroto.lifestory.android.network.Event event) {
        this.mEvent = event;
    }
    public pro.zenroto.lifestory.android.network.Event getEvent() {
        return mEvent;
    }
    /**
     * Sets 0x8, which matches both 0x18 blocks, so date, time and the send button's enabled state
     * are recomputed together on the next pass.
     */
    public void setOrder(pro.zenroto.lifestory.android.network.Order order) {
        this.mOrder = order;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter racing with this pass leaves new bits for a
        // later pass rather than having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the pass uses one city and one order even if a
        // setter replaces them meanwhile.
        pro.zenroto.lifestory.android.network.City city = mCity;
        java.lang.String bindingHelperFormatDateHMDate = null;
        java.lang.String cityName = null;
        pro.zenroto.lifestory.android.network.Order order = mOrder;
        java.util.Date orderStartDate = null;
        java.lang.String bindingHelperFormatDateEDMYDate = null;
        boolean bindingHelperIsNoAdditionsInOrderOrder = false;

        // Mask 0x11 means city changed or a full rebind; a null city leaves cityName null, so
        // tvCity is cleared.
        if ((dirtyFlags & 0x11L) != 0) {
                if (city != null) {
                    // read city.name
                    cityName = city.name;
                }
        }
        // Mask 0x18 means order changed or a full rebind. The start date is read only from a
        // non-null order, but isNoAdditionsInOrder receives the order even when it is null, and
        // both formatters receive the possibly null date.
        if ((dirtyFlags & 0x18L) != 0) {

                if (order != null) {
                    // read order.getStartDate()
                    orderStartDate = order.getStartDate();
                }
                // read BindingHelper.isNoAdditionsInOrder(order)
                bindingHelperIsNoAdditionsInOrderOrder = pro.zenroto.lifestory.android.ensuring.BindingHelper.isNoAdditionsInOrder(order);
                // read BindingHelper.formatDateEDMY(order.getStartDate())
                bindingHelperFormatDateEDMYDate = pro.zenroto.lifestory.android.ensuring.BindingHelper.formatDateEDMY(orderStartDate);
                // read BindingHelper.formatDateHM(order.getStartDate())
                bindingHelperFormatDateHMDate = pro.zenroto.lifestory.android.ensuring.BindingHelper.formatDateHM(orderStartDate);
        }
        // The second 0x18 block applies the values and negates the flag in place. If
        // isNoAdditionsInOrder(order) returns true, the variable becomes false and bSend is
        // disabled; a false result enables it.
        if ((dirtyFlags & 0x18L) != 0) {

                // read !BindingHelper.isNoAdditionsInOrder(order)
                bindingHelperIsNoAdditionsInOrderOrder = !bindingHelperIsNoAdditionsInOrderOrder;
            // read !BindingHelper.isNoAdditionsInOrder(order)
            this.bSend.setEnabled(bindingHelperIsNoAdditionsInOrderOrder);
                // read BindingHelper.formatDateEDMY(order.getStartDate())
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, bindingHelperFormatDateEDMYDate);
                // read BindingHelper.formatDateHM(order.getStartDate())
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, bindingHelperFormatDateHMDate);
        }
        // Sets tvCity from the name read in the first 0x11 block; a change to the order alone
        // (0x8) skips this, leaving the city text as it was.
        if ((dirtyFlags & 0x11L) != 0) {

                // read city.name
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, cityName);
        }
    }
    public static ScreenPresentsOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPresentsOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ScreenPresentsOrderBinding)DataBindingUtil.<ScreenPresentsOrderBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.screen_presents_order, root, attachToRoot, bindingComponent);
    }
    public static ScreenPresentsOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then calls bind, so a detached inflation still passes the
     * layout-tag check.
     */
    public static ScreenPresentsOrderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.screen_presents_order, null, false), bindingComponent);
    }
    public static ScreenPresentsOrderBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPresentsOrderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view fails with a
        // RuntimeException before the constructor casts its children.
        if (!"layout/screen_presents_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenPresentsOrderBinding(bindingComponent, view);
    }
}
