/*
 * Shows one order on the full-info screen. It binds a FullOrder and a network-error flag onto the
 * views of R.layout.screen_order_full_info. The static inflate and bind methods build the binding,
 * and the constructor maps the layout's views into fields and marks everything dirty. Each setter
 * ORs its own bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under a lock, derives texts, drawables and visibilities from the current order and
 * flag, and writes to the views only in the groups whose inputs changed. Branch bits computed
 * along the way let it skip values that the short-circuit expressions would never use.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.FullOrder;
import pro.zenroto.lifestory.android.network.Payment;
import pro.zenroto.lifestory.android.network.ShortEventOrdered;

/**
 * Every view reference is final and assigned once in the constructor, so callers can use the
 * public view fields without null checks after bind or inflate returns.
 */
public class ScreenOrderFullInfoBinding extends ViewDataBinding {

    /**
     * sIncludes stays null because no included layouts are mapped; sViewsWithIds maps each view
     * that has an id but no bound expression to its slot in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots 18 to 24 follow the bound views in slots 0 to 17, so that every one of the 25
        // views gets its own index in the array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_pictures, 18);
        sViewsWithIds.put(R.id.iv_head_left, 19);
        sViewsWithIds.put(R.id.b_presents_call, 20);
        sViewsWithIds.put(R.id.view4, 21);
        sViewsWithIds.put(R.id.textView20, 22);
        sViewsWithIds.put(R.id.linearLayout, 23);
        sViewsWithIds.put(R.id.b_pay, 24);
    }

    public final android.widget.Button bInvite;
    public final android.widget.Button bPay;
    public final android.widget.RelativeLayout bPresentsCall;
    public final me.relex.circleindicator.CircleIndicator ciPresents;
    public final android.widget.ImageView ivHeadLeft;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.RelativeLayout llFullInfo;
    public final android.widget.LinearLayout llParticipants;
    /**
     * The mboundView fields are private because their views have no id in the layout and are
     * reached only through binding expressions.
     */
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.view.View mboundView11;
    private final android.widget.TextView mboundView17;
    private final android.widget.ScrollView mboundView2;
    private final android.view.View mboundView9;
    public final android.widget.RelativeLayout rlInvoice;
    public final android.widget.TextView textView17;
    public final android.widget.TextView textView20;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvNumber;
    public final android.widget.TextView tvParticipants;
    public final android.widget.TextView tvPlaceName;
    public final android.widget.TextView tvStatusPaided;
    public final android.view.View view4;
    public final android.support.v4.view.ViewPager vpPictures;
    /**
     * mNetworkError and mOrder hold the latest values given to the setters; executeBindings reads
     * them into locals once per pass.
     */
    private boolean mNetworkError;
    private FullOrder mOrder;
    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces this with the
     * single full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public ScreenOrderFullInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 25 is the total number of views to locate; the returned array is indexed by the slot
        // numbers used in the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.bInvite = (android.widget.Button) bindings[14];
        // Clearing the tag after mapping leaves the view's tag free; views mapped only through
        // sViewsWithIds, such as bPay, keep theirs untouched.
        this.bInvite.setTag(null);
        this.bPay = (android.widget.Button) bindings[24];
        this.bPresentsCall = (android.widget.RelativeLayout) bindings[20];
        this.ciPresents = (me.relex.circleindicator.CircleIndicator) bindings[4];
        this.ciPresents.setTag(null);
        this.ivHeadLeft = (android.widget.ImageView) bindings[19];
        this.linearLayout = (android.widget.LinearLayout) bindings[23];
        this.llFullInfo = (android.widget.RelativeLayout) bindings[10];
        this.llFullInfo.setTag(null);
        this.llParticipants = (android.widget.LinearLayout) bindings[13];
        this.llParticipants.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.rlInvoice = (android.widget.RelativeLayout) bindings[15];
        this.rlInvoice.setTag(null);
        this.textView17 = (android.widget.TextView) bindings[16];
        this.textView17.setTag(null);
        this.textView20 = (android.widget.TextView) bindings[22];
        this.tvDate = (android.widget.TextView) bindings[7];
        this.tvDate.setTag(null);
        this.tvName = (android.widget.TextView) bindings[6];
        this.tvName.setTag(null);
        this.tvNumber = (android.widget.TextView) bindings[3];
        this.tvNumber.setTag(null);
        this.tvParticipants = (android.widget.TextView) bindings[12];
        this.tvParticipants.setTag(null);
        this.tvPlaceName = (android.widget.TextView) bindings[8];
        this.tvPlaceName.setTag(null);
        this.tvStatusPaided = (android.widget.TextView) bindings[5];
        this.tvStatusPaided.setTag(null);
        this.view4 = (android.view.View) bindings[21];
        this.vpPictures = (android.support.v4.view.ViewPager) bindings[18];
        // Tagging the root with this binding lets the data binding library find it again from the
        // view.
        setRootTag(root);
        // Ensures the first executeBindings pass fills every view even before any setter has been
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters may change on any thread while
        // executeBindings reads and clears it.
        synchronized(this) {
                // 0x4 falls inside the 0x5, 0x6 and 0x7 masks in executeBindings, so one full
                // invalidate runs both the network-error group and the order group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a change has been recorded that no executeBindings pass has
            // applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The two ids match the ones each setter passes to notifyPropertyChanged; any other id
        // leaves state untouched and reports false.
        if (49 == variableId) {
            // The Boolean is unboxed for setNetworkError, so passing null here throws
            // NullPointerException.
            setNetworkError((Boolean) variable);
        }
        else if (52 == variableId) {
            setOrder((pro.zenroto.lifestory.android.network.FullOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock, and only the dirty bit is set under it; bit 0x1 then
     * selects the network-dependent views on the next pass.
     */
    public void setNetworkError(boolean NetworkError) {
        this.mNetworkError = NetworkError;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public boolean getNetworkError() {
        return mNetworkError;
    }
    /**
     * A null order is accepted; executeBindings then hides the content and invoice areas and
     * evaluates every order-derived value from null reads.
     */
    public void setOrder(FullOrder Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public FullOrder getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter called during this
            // pass sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 0x1 (networkError) and 0x2 (order) mark changed variables; higher bits record
        // which branch each expression took so that dependent values are only computed when needed.
        String orderEventType = null;
        boolean orderIsHaveShowedAddress = false;
        Date orderStartDate = null;
        int participantsVisibility = 0;
        int orderEventImagesSize = 0;
        boolean orderIsOnlyDate = false;
        boolean orderUpdateDateNull = false;
        boolean orderNull = false;
        boolean orderStatusCreated = false;
        boolean orderEventTypeEqualsSurprise = false;
        String invoiceText = null;
        String tvNumberAndroidStringOrderNumberOrderPaymentNumber = null;
        boolean orderEventPositionLocationNull = false;
        String updatedDateText = null;
        Event.Position orderEventPosition = null;
        String startDateText = null;
        String orderPaymentNumber = null;
        int placeNameVisibility = 0;
        int networkErrorViewGONEViewVISIBLE = 0;
        int inviteVisibility = 0;
        String orderInvoice = null;
        boolean orderEventImagesNull = false;
        boolean orderStatusNotUnpaid = false;
        List<Double> orderEventPositionLocation = null;
        int presentsIndicatorVisibility = 0;
        String orderReadableAddress = null;
        boolean orderEventPositionNull = false;
        String orderEventName = null;
        boolean orderEventImagesFewerThanTwo = false;
        int statusCreatedVisibility = 0;
        Payment orderPayment = null;
        FullOrder.Status orderStatus = null;
        boolean orderStatusPaid = false;
        Drawable placeNameDrawable = null;
        ArrayList<String> orderEventImages = null;
        int updateDateVisibility = 0;
        String updateDateText = null;
        boolean orderInvoiceNull = false;
        boolean networkError = mNetworkError;
        ShortEventOrdered orderEvent = null;
        int networkErrorOrderNullViewGONEViewVISIBLE = 0;
        FullOrder order = mOrder;
        Date orderUpdateDate = null;
        String numberText = null;
        int invoiceTextVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            if (((dirtyFlags & 0x7L) != 0)) {
                    // When there is no network error, bit 0x80000 is set, and only then is order
                    // == null evaluated further down, matching the short-circuit of networkError
                    // || order == null.
                    dirtyFlags |= networkError ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                boolean noNetworkError = !networkError;
                if (((dirtyFlags & 0x5L) != 0)) {
                        dirtyFlags |= noNetworkError ? 0x10000L : 0x8000L;
                }
                // Inverted on purpose: with networkError true, mboundView1 becomes VISIBLE as the
                // error view; with false it is GONE.
                networkErrorViewGONEViewVISIBLE = noNetworkError ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null order every read below keeps its default, so status is null. That
                // gives created false, not-unpaid true, paid false and updateDate null true, and
                // the place name ends up GONE because addressHidden is true.
                if (order != null) {
                    // read order.isHaveShowedAddress()
                    orderIsHaveShowedAddress = order.isHaveShowedAddress();
                    // read order.startDate
                    orderStartDate = order.getStartDate();
                    // read order.isOnlyDate
                    orderIsOnlyDate = order.isOnlyDate;
                    // read order.getReadebleAddress()
                    orderReadableAddress = order.getReadebleAddress();
                    // read order.status
                    orderStatus = order.status;
                    // read order.event
                    orderEvent = order.event;
                    // read order.updateDate
                    orderUpdateDate = order.updateDate;
                }
            // read !order.isHaveShowedAddress()
            boolean addressHidden = !orderIsHaveShowedAddress;
            // read BindingHelper.getReadableDate(order.startDate, tvDate.getResources().getString(R.string.in), tvDate.getResources().getString(R.string.unknown), order.isOnlyDate)
            startDateText = BindingHelper.getReadableDate(orderStartDate, this.tvDate.getResources().getString(R.string.in), this.tvDate.getResources().getString(R.string.unknown), orderIsOnlyDate);
            // read (order.status == FullOrder.Status.created)
            orderStatusCreated = (orderStatus) == (FullOrder.Status.created);
            // read (order.status != FullOrder.Status.unpaid)
            orderStatusNotUnpaid = (orderStatus) != (FullOrder.Status.unpaid);
            // read (order.status == FullOrder.Status.paid)
            orderStatusPaid = (orderStatus) == (FullOrder.Status.paid);
            // read (order.updateDate == null)
            orderUpdateDateNull = (orderUpdateDate) == (null);

            // Each of these blocks records which branch a condition took, so that later blocks,
            // which test a single bit, read only the values that branch actually uses.
            if (((dirtyFlags & 0x6L) != 0)) {
                if(addressHidden) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderStatusCreated) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000L;
                        // Bit 0x800000000 in the else branch is what later allows order.payment to
                        // be read; a created order never reads the payment, because its number
                        // text is replaced by the inviting string.
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x800000000L;
                }
            }
            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderStatusNotUnpaid) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        // Bit 0x800 marks an unpaid order, and only in that case is order.invoice
                        // read further down, since a non-unpaid status already decides the invoice
                        // text.
                        dirtyFlags |= 0x800L;
                }
            }
            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderStatusPaid) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderUpdateDateNull) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            // A null event leaves type, position, name and images null, so the event is treated as
            // not a surprise and both the participants block and the invite button stay VISIBLE.
            if (orderEvent != null) {
                // read order.event.type
                orderEventType = orderEvent.type;
                // read order.event.position
                orderEventPosition = orderEvent.position;
                // read order.event.name
                orderEventName = orderEvent.name;
                // read order.event.images
                orderEventImages = orderEvent.images;
            }
            // read !order.isHaveShowedAddress() ? View.GONE : View.VISIBLE
            placeNameVisibility = addressHidden ? View.GONE : View.VISIBLE;
            // read (order.status == FullOrder.Status.created) ? View.GONE : View.VISIBLE
            statusCreatedVisibility = orderStatusCreated ? View.GONE : View.VISIBLE;
            // read order.event.position == null
            orderEventPositionNull = (orderEventPosition) == (null);
            // read order.event.images == null
            orderEventImagesNull = (orderEventImages) == (null);
            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderEventPositionNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderEventImagesNull) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            // The equals call is made only on a non-null type; a missing type counts as not a
            // surprise.
            if (orderEventType != null) {
                // read order.event.type.equals("surprise")
                orderEventTypeEqualsSurprise = orderEventType.equals("surprise");
            }
            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderEventTypeEqualsSurprise) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                }
            }
            participantsVisibility = orderEventTypeEqualsSurprise ? View.GONE : View.VISIBLE;
            // The invite button uses INVISIBLE rather than GONE, so it keeps its space in the
            // layout while the participants views collapse.
            inviteVisibility = orderEventTypeEqualsSurprise ? View.INVISIBLE : View.VISIBLE;
        }
        if (((dirtyFlags & 0x6L) != 0)) {
            // read (order.status == FullOrder.Status.paid) || (order.status == FullOrder.Status.created)
            boolean orderStatusPaidOrCreated = orderStatusPaid ? true : orderStatusCreated;
            // read (order.status == FullOrder.Status.created) || (order.updateDate == null)
            boolean orderStatusCreatedOrUpdateDateNull = orderStatusCreated ? true : orderUpdateDateNull;

            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderStatusPaidOrCreated) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderStatusCreatedOrUpdateDateNull) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            invoiceTextVisibility = orderStatusPaidOrCreated ? View.GONE : View.VISIBLE;
            updateDateVisibility = orderStatusCreatedOrUpdateDateNull ? View.GONE : View.VISIBLE;
        }
        // This bit is set only when images is non-null, so size() runs only on an existing list.
        if (((dirtyFlags & 0x8000000000L) != 0)) {

                if (orderEventImages != null) {
                    // read order.event.images.size()
                    orderEventImagesSize = orderEventImages.size();
                }
            // read order.event.images.size() < 2
            orderEventImagesFewerThanTwo = (orderEventImagesSize) < (2);
        }
        // This bit is set only when the event position is non-null, so the location read cannot go
        // through a null position.
        if (((dirtyFlags & 0x8L) != 0)) {

                if (orderEventPosition != null) {
                    // read order.event.position.location
                    orderEventPositionLocation = orderEventPosition.location;
                }
            // read order.event.position.location == null
            orderEventPositionLocationNull = (orderEventPositionLocation) == (null);
        }
        // This bit is set only when updateDate is non-null, so this three-argument getReadableDate
        // overload is never given a null date from here.
        if (((dirtyFlags & 0x80000000L) != 0)) {
            // read BindingHelper.getReadableDate(order.updateDate, mboundView17.getResources().getString(R.string.in), mboundView17.getResources().getString(R.string.unknown))
            String readableUpdateDate = BindingHelper.getReadableDate(orderUpdateDate, this.mboundView17.getResources().getString(R.string.in), this.mboundView17.getResources().getString(R.string.unknown));
            // read mboundView17.getResources().getString(R.string.updated) + " " + readableUpdateDate
            updatedDateText = new StringBuilder().append(this.mboundView17.getResources().getString(R.string.updated)).append(" ").append(readableUpdateDate).toString();
        }
        // The mask combines the three bits for no network error, unpaid status and not-created
        // status. The block is skipped when none of the three reads below is needed.
        if (((dirtyFlags & 0x800080800L) != 0)) {
            if (((dirtyFlags & 0x80000L) != 0)) {
                // read order == null
                orderNull = (order) == (null);
            }
            if (((dirtyFlags & 0x800L) != 0)) {

                    if (order != null) {
                        // read order.invoice
                        orderInvoice = order.invoice;
                    }
                // read order.invoice == null
                orderInvoiceNull = (orderInvoice) == (null);
            }
            if (((dirtyFlags & 0x800000000L) != 0)) {

                    if (order != null) {
                        // read order.payment
                        orderPayment = order.payment;
                    }
                if (orderPayment != null) {
                    // read order.payment.number
                    orderPaymentNumber = orderPayment.number;
                }
                // read tvNumber.getResources().getString(R.string.order_number) + order.payment.number
                tvNumberAndroidStringOrderNumberOrderPaymentNumber = new StringBuilder().append(this.tvNumber.getResources().getString(R.string.order_number)).append(orderPaymentNumber).toString();
            }
        }
        if (((dirtyFlags & 0x6L) != 0)) {
            // read (order.event.position == null) || (order.event.position.location == null)
            boolean orderEventPositionOrLocationNull = orderEventPositionNull ? true : orderEventPositionLocationNull;
            // read (order.status != FullOrder.Status.unpaid) || (order.invoice == null)
            boolean orderStatusNotUnpaidOrInvoiceNull = orderStatusNotUnpaid ? true : orderInvoiceNull;
            // read (order.updateDate == null) ? "" : updatedDateText
            updateDateText = orderUpdateDateNull ? "" : updatedDateText;
            // read (order.status == FullOrder.Status.created) ? tvNumber.getResources().getString(R.string.inviting) : orderNumberText
            if (orderStatusCreated) {
                // A created order shows the inviting text in place of an order number.
                numberText = this.tvNumber.getResources().getString(R.string.inviting);
            }
            else {
                numberText = tvNumberAndroidStringOrderNumberOrderPaymentNumber;
            }
            // read (order.event.images == null) || (order.event.images.size() < 2)
            boolean orderEventImagesNullOrFewerThanTwo = orderEventImagesNull ? true : orderEventImagesFewerThanTwo;

            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderEventPositionOrLocationNull) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderStatusNotUnpaidOrInvoiceNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if (((dirtyFlags & 0x6L) != 0)) {
                if(orderEventImagesNullOrFewerThanTwo) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // The pin drawable is loaded only when the event has a position with a location.
            placeNameDrawable = orderEventPositionOrLocationNull ? null : getDrawableFromResource(tvPlaceName, R.drawable.ic_pin_post);
            if (orderStatusNotUnpaidOrInvoiceNull) {
                invoiceText = this.textView17.getResources().getString(R.string.invoice_processing);
            }
            else {
                invoiceText = this.textView17.getResources().getString(R.string.show_invoice);
            }
            presentsIndicatorVisibility = orderEventImagesNullOrFewerThanTwo ? View.GONE : View.VISIBLE;
        }
        if (((dirtyFlags & 0x7L) != 0)) {
            // read networkError || (order == null)
            boolean networkErrorOrOrderNull = networkError ? true : orderNull;
            if (((dirtyFlags & 0x7L) != 0)) {
                if(networkErrorOrOrderNull) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            // Example: networkError false with a non-null order gives VISIBLE for both the scroll
            // content and the invoice row; either a network error or a missing order hides both.
            networkErrorOrderNullViewGONEViewVISIBLE = networkErrorOrOrderNull ? View.GONE : View.VISIBLE;
        }
        // This group runs for an order change or a full invalidate; it writes the view properties
        // that depend only on the order.
        if ((dirtyFlags & 0x6L) != 0) {

            this.bInvite.setVisibility(inviteVisibility);
            this.ciPresents.setVisibility(presentsIndicatorVisibility);
            this.llFullInfo.setVisibility(statusCreatedVisibility);
            this.llParticipants.setVisibility(participantsVisibility);
            // One created-status visibility drives llFullInfo, mboundView9, mboundView11 and
            // tvStatusPaided, so a created order hides all four together.
            this.mboundView11.setVisibility(statusCreatedVisibility);
            TextViewBindingAdapter.setText(this.mboundView17, updateDateText);
            this.mboundView17.setVisibility(updateDateVisibility);
            this.mboundView9.setVisibility(statusCreatedVisibility);
            TextViewBindingAdapter.setText(this.textView17, invoiceText);
            this.textView17.setVisibility(invoiceTextVisibility);
            TextViewBindingAdapter.setText(this.tvDate, startDateText);
            TextViewBindingAdapter.setText(this.tvName, orderEventName);
            TextViewBindingAdapter.setText(this.tvNumber, numberText);
            this.tvParticipants.setVisibility(participantsVisibility);
            this.tvPlaceName.setVisibility(placeNameVisibility);
            // The readable address and the optional pin drawable are handed to BindingHelper
            // together, so the icon is applied along with the address text.
            BindingHelper.setDrawableSpan(this.tvPlaceName, orderReadableAddress, placeNameDrawable);
            this.tvStatusPaided.setVisibility(statusCreatedVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This view depends only on networkError, so it is updated for a network change or a
            // full invalidate but not for an order change.
            this.mboundView1.setVisibility(networkErrorViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // These two depend on both variables and are updated whenever either changes.
            this.mboundView2.setVisibility(networkErrorOrderNullViewGONEViewVISIBLE);
            this.rlInvoice.setVisibility(networkErrorOrderNullViewGONEViewVISIBLE);
        }
    }

    public static ScreenOrderFullInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the overload below takes an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenOrderFullInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent, attaching only when
        // attachToRoot is true, and returns the binding cast to this class.
        return (ScreenOrderFullInfoBinding)DataBindingUtil.<ScreenOrderFullInfoBinding>inflate(inflater, R.layout.screen_order_full_info, root, attachToRoot, bindingComponent);
    }
    public static ScreenOrderFullInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenOrderFullInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, and the resulting view is then
        // passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.screen_order_full_info, null, false), bindingComponent);
    }
    public static ScreenOrderFullInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenOrderFullInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry the layout's binding tag; any other view, or one with no tag,
        // fails here before the constructor runs.
        if (!"layout/screen_order_full_info_0".equals(view.getTag())) {
            // The message includes the tag that was found, and prints null when the view has no
            // tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenOrderFullInfoBinding(bindingComponent, view);
    }
}
