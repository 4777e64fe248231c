/*
 * Binds one invitation row. A view holder inflates or binds the layout, then passes an
 * OrderedEvent through setOrder or setVariable. The change is recorded in mDirtyFlags and a rebind
 * is requested. executeBindings later takes those flags under the instance lock. It reads the
 * user, event, start date and going state, with a null check on each. It then writes every row
 * view in one pass. Bit 0x1 marks a new order and 0x2 a full invalidation, and either one causes
 * all views to be rewritten.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.MicroEvent;
import pro.zenroto.lifestory.android.network.OrderedEvent;
import pro.zenroto.lifestory.android.network.ShortUserObject;

public class ItemInvitationBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the views located by id instead of by binding tag. Each number is the view's slot in
     * the array that mapBindings returns. Slots 0 to 7 hold the tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_price_all, 8);
        sViewsWithIds.put(R.id.tv_label, 9);
        sViewsWithIds.put(R.id.fl_satatus_container, 10);
    }
    // views
    public final android.widget.Button bAccept;
    public final android.widget.FrameLayout flSatatusContainer;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivEvents;
    public final android.widget.RelativeLayout llPriceAll;
    private final LinearLayout mboundView0;
    public final TextView tvDate;
    public final TextView tvGoing;
    public final TextView tvLabel;
    public final TextView tvName;
    public final TextView tvUsername;
    // variables
    private OrderedEvent mOrder;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemInvitationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 11 slots. Slots 0 to 7 come from views with binding tags, and slots 8 to 10 come
        // from the ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        bAccept = (Button) bindings[6];
        // The binding tag is cleared once the view is captured. The views in slots 8 to 10 were
        // found by id, so their tags are not touched.
        bAccept.setTag(null);
        flSatatusContainer = (FrameLayout) bindings[10];
        ivAvatar = (ImageView) bindings[4];
        ivAvatar.setTag(null);
        ivEvents = (ImageView) bindings[1];
        ivEvents.setTag(null);
        llPriceAll = (RelativeLayout) bindings[8];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        tvDate = (TextView) bindings[3];
        tvDate.setTag(null);
        tvGoing = (TextView) bindings[7];
        tvGoing.setTag(null);
        tvLabel = (TextView) bindings[9];
        tvName = (TextView) bindings[2];
        tvName.setTag(null);
        tvUsername = (TextView) bindings[5];
        tvUsername.setTag(null);
        setRootTag(root);
        // Schedules a first bind so the row is filled even if setOrder is never called. With no
        // order, every value falls back to null, false or 0.
        invalidateAll();
    }

    // getters
    public OrderedEvent getOrder() {
		return mOrder;
	}
    // setters
    public void setOrder(OrderedEvent Order) {
        // The flag is set under the same lock that executeBindings uses to read and clear it. The
        // views are not updated here; requestRebind defers that work to a later executeBindings.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 52, that setVariable routes to this setter.
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    // methods
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag instead of ORing it in. 0x2 alone is enough because every view
                // update below tests the mask 0x3.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 52, which tells the caller this binding has no such
        // variable.
        switch(variableId) {
            case 52 :
                setOrder((OrderedEvent) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field listeners are registered, so changes inside an order do not trigger a rebind.
        // Only setOrder or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setOrder that arrives during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean orderIsOnlyDate = false;
        String userName = null;
        String userAvatar = null;
        String eventName = null;
        String eventImage = null;
        String tvDateString = null;
        OrderedEvent order = mOrder;
        ShortUserObject orderUser = null;
        MicroEvent orderEvent = null;
        Date orderStartDate = null;
        Boolean orderGoing = null;
        boolean goingKnown = false;
        boolean goingUnknown = false;
        boolean notGoing = false;
        String goingText = null;
        int goingColor = 0;

        // Every read below is null-guarded. A missing order, user or event leaves the matching
        // locals null, and the views are written with those nulls.
        if ((dirtyFlags & 0x3L) != 0) {
            if (order != null) {
                orderIsOnlyDate = order.isOnlyDate;
                orderUser = order.user;
                orderStartDate = order.startDate;
                orderGoing = order.going;
                orderEvent = order.event;
            }
            if (orderUser != null) {
                // read order.user.name
                userName = orderUser.name;
                // read order.user.avatar
                userAvatar = orderUser.avatar;
            }
            // The helper is given the R.string.in and R.string.unknown texts and the only-date
            // flag. It receives a null date when the order is null.
            tvDateString = BindingHelper.getReadableDate(orderStartDate, tvDate.getResources().getString(R.string.in),tvDate.getResources().getString(R.string.unknown), orderIsOnlyDate);

            goingKnown = orderGoing != null;
            goingUnknown = orderGoing == null;
            // Bit 0x10 records that going holds a value, and it gates the unboxing below. Bit 0x20
            // records that going is null.
            if (goingUnknown) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }

            if (orderEvent != null) {
                // read order.event.name
                eventName = orderEvent.name;
                // read order.event.image
                eventImage = orderEvent.image;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // read !order.going
            notGoing = !DynamicUtil.safeUnbox(orderGoing);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // accepted only when order.going is set and true
            boolean accepted = !(goingUnknown ? true : notGoing);
            if (accepted) {
                dirtyFlags = dirtyFlags | 0x8L | 0x80L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x4L | 0x40L;
            }

            // read order.going ? @string/status_invations_accepted : @string/status_invations_rejected
            goingText = accepted ? tvGoing.getResources().getString(R.string.status_invations_accepted) : tvGoing.getResources().getString(R.string.status_invations_rejected);
            // read order.going ? @color/bg_green : @color/t_middle
            goingColor = accepted ? getColorFromResource(tvGoing, R.color.bg_green) : getColorFromResource(tvGoing, R.color.t_middle);
        }
            // All views are written together under the one 0x3 mask. Any rebind therefore
            // refreshes every field of the order, not just the one that changed.
            if ((dirtyFlags & 0x3L) != 0) {
                // read order.going == null
                BindingHelper.setVisibility(bAccept, goingUnknown);
                // read order.user.avatar
                BindingHelper.loadImage(ivAvatar, userAvatar, getDrawableFromResource(ivAvatar, R.drawable.avatar_placeholder_circle), true);
                // read order.event.image
                BindingHelper.loadImageRoundedCorner(ivEvents, eventImage, getDrawableFromResource(ivEvents, R.drawable.placeholder_narrow), 8, getColorFromResource(ivEvents, R.color.bg_presents_gray));
                // read date
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, tvDateString);
                // read order.going != null
                BindingHelper.setVisibility(tvGoing, goingKnown);
                // read order.going ? @color/bg_green : @color/t_middle
                this.tvGoing.setTextColor(goingColor);
                // read order.going ? @string/status_invations_accepted : @string/status_invations_rejected
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoing, goingText);
                // read order.event.name
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, eventName);
                // read order.user.name
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, userName);
            }
    }

    public static ItemInvitationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInvitationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id and returns the common base
        // type, so the result is cast.
        return (ItemInvitationBinding) DataBindingUtil.inflate(inflater, R.layout.item_invitation, root, attachToRoot,
                bindingComponent);
    }

    public static ItemInvitationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInvitationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the root through bind, which
        // checks its tag.
        return bind(inflater.inflate(R.layout.item_invitation, null, false), bindingComponent);
    }

    public static ItemInvitationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInvitationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. A view inflated from any other layout
        // fails here with a RuntimeException.
        if (!"layout/item_invitation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInvitationBinding(bindingComponent, view);
    }
}
