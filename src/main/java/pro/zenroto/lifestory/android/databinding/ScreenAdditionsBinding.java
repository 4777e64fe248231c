/*
 * Binds an event and order screen layout to three variables (an image URL, an Event and an Order)
 * and pushes their values into the inflated views. Each setter stores its value, ORs its own bit
 * into mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the lock and refreshes only the views whose inputs changed. The order drives the date text and
 * chooses between showing the "no additions" text or the indicator and pager; the event supplies
 * the name and the URL feeds the rounded image. Instances come from the inflate and bind
 * factories, which check the root view's layout tag.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;

public class ScreenAdditionsBinding extends ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 7 to 9 of the bindings array filled in the constructor; these
     * are views that executeBindings never updates.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv_present_full, 7);
        sViewsWithIds.put(R.id.ll_price_all, 8);
        sViewsWithIds.put(R.id.ll_aditions_group, 9);
    }
    // views
    public final ImageView ivEvents;
    public final LinearLayout llAditionsGroup;
    public final RelativeLayout llPriceAll;
    private final RelativeLayout rootLayout;
    public final ScrollView svPresentFull;
    public final TextView textView16;
    public final TextView tvDate;
    public final TextView tvIndicator;
    public final TextView tvName;
    public final ViewPager vpAdditions;
    // variables
    private String mImageUrl;
    private Event mEvent;
    private Order mOrder;

    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits in one locked step, so a setter racing with this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;
        Event event = mEvent;
        Order order = mOrder;
        ArrayList<Addition> orderAdditions = null;
        Date orderStartDate = null;
        boolean orderIsOnlyDate = false;
        boolean orderEqualsNull = false;
        boolean orderAdditionsEqualsNull = false;
        boolean orderOrAdditionsNull = false;
        boolean orderAdditionsIsEmpty = false;
        int noAdditionsVisibleOtherwiseGone = 0;
        int noAdditionsGoneOtherwiseVisible = 0;
        String eventName = null;
        String readableDate = null;

        // Bit 0x2 comes from setEvent and 0x8 from invalidateAll, so mask 0xa rereads the name on
        // either.
        if ((dirtyFlags & 0xaL) != 0) {
                if (event != null) {
                    // read event.name
                    eventName = event.name;
                }
        }
        // Mask 0xc covers setOrder (0x4) and invalidateAll (0x8). A null order leaves startDate
        // null and isOnlyDate false, and the date string is still formatted from those defaults.
        if ((dirtyFlags & 0xcL) != 0) {
                if (order != null) {
                    // read order.startDate
                    orderStartDate = order.getStartDate();
                    // read order.isOnlyDate
                    orderIsOnlyDate = order.isOnlyDate;
                }
            // read order == null
            orderEqualsNull = (order) == (null);
            // Records the outcome of the null test in local bits 0x20 and 0x10; 0x10 then gates
            // the read of order.additions.
            if ((dirtyFlags & 0xcL) != 0) {
                if (orderEqualsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            readableDate = BindingHelper.getReadableDate(orderStartDate, tvDate.getResources().getString(R.string.in), tvDate.getResources().getString(R.string.unknown), orderIsOnlyDate);
        }
        // Runs only for a non-null order, so additions is never read through a null reference;
        // otherwise orderAdditionsEqualsNull stays false, and orderEqualsNull alone decides the
        // next test.
        if ((dirtyFlags & 0x10L) != 0) {
                if (order != null) {
                    // read order.additions
                    orderAdditions = order.additions;
                }
            // read order.additions == null
            orderAdditionsEqualsNull = (orderAdditions) == (null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read (order == null) || (order.additions == null)
            orderOrAdditionsNull = (orderEqualsNull) ? (true) : (orderAdditionsEqualsNull);
            // Bit 0x400 means the order and its additions list are both non-null, the only case in
            // which isEmpty() is called below.
            if ((dirtyFlags & 0xcL) != 0) {
                if (orderOrAdditionsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
                if (order != null) {
                    // read order.additions
                    orderAdditions = order.additions;
                }
                // Example: a non-null order whose additions is an empty list takes 0x10, then
                // 0x400, and reads isEmpty() as true, so it counts as having no additions.
                if (orderAdditions != null) {
                    // read order.additions.isEmpty()
                    orderAdditionsIsEmpty = orderAdditions.isEmpty();
                }
        }
        // noAdditions is true for a null order, a null list or an empty list. The two visibility
        // values below are always opposite, so the message and the pager are never shown together.
        if ((dirtyFlags & 0xcL) != 0) {
            // read (order == null) || (order.additions == null) || (order.additions.isEmpty())
            boolean noAdditions = (orderOrAdditionsNull) ? (true) : (orderAdditionsIsEmpty);
            if ((dirtyFlags & 0xcL) != 0) {
                if (noAdditions) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            noAdditionsVisibleOtherwiseGone = (noAdditions) ? (View.VISIBLE) : (View.GONE);
            noAdditionsGoneOtherwiseVisible = (noAdditions) ? (View.GONE) : (View.VISIBLE);
        }
        // Only the URL bit or a full invalidation reloads the image; the placeholder drawable and
        // gray color are resolved from the image view's resources on each reload.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingHelper.loadImageRoundedCorner(this.ivEvents, imageUrl, getDrawableFromResource(ivEvents, R.drawable.placeholder_narrow), 8, getColorFromResource(ivEvents, R.color.bg_presents_gray));
        }
        // The date text and the three visibility changes share the order mask, so they update
        // together from the values computed above.
        if ((dirtyFlags & 0xcL) != 0) {
            this.textView16.setVisibility(noAdditionsVisibleOtherwiseGone);
            TextViewBindingAdapter.setText(this.tvDate, readableDate);
            this.tvIndicator.setVisibility(noAdditionsGoneOtherwiseVisible);
            this.vpAdditions.setVisibility(noAdditionsGoneOtherwiseVisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvName, eventName);
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll overwrites this with 0x8 before any
     * binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScreenAdditionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a ten-slot array: index 0 is the root, 1 to 6 are the bound views whose tags are
        // cleared below, and 7 to 9 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivEvents = (ImageView) bindings[1];
        this.ivEvents.setTag(null);
        this.llAditionsGroup = (LinearLayout) bindings[9];
        this.llPriceAll = (RelativeLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.svPresentFull = (ScrollView) bindings[7];
        this.textView16 = (TextView) bindings[4];
        this.textView16.setTag(null);
        this.tvDate = (TextView) bindings[3];
        this.tvDate.setTag(null);
        this.tvIndicator = (TextView) bindings[6];
        this.tvIndicator.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.vpAdditions = (ViewPager) bindings[5];
        this.vpAdditions.setTag(null);
        // Tagging the root and then invalidating schedules the first full pass, with every mask
        // matching through bit 0x8.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the bits rather than ORing them. 0x8 alone matches every mask in
        // executeBindings, so all bound views refresh.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one left by a setter after the last pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to the typed setter; the ids are the same ones each setter
     * passes to notifyPropertyChanged. An unknown id returns false, and a value of the wrong type
     * fails the cast with a ClassCastException.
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
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its own dirty bit under the lock,
     * notify listeners, then request a rebind, so the next pass sees the new value together with
     * its bit.
     */
    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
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
    /**
     * No observable fields are registered (the constructor passes 0), so there is nothing to react
     * to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The inflate variants that take a parent delegate to DataBindingUtil with the
     * screen_additions layout, using the default component when none is given.
     */
    public static ScreenAdditionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenAdditionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ScreenAdditionsBinding) DataBindingUtil.inflate(inflater, R.layout.screen_additions, root, attachToRoot, bindingComponent);
    }
    public static ScreenAdditionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then binds the result through the tag-checked
     * bind below.
     */
    public static ScreenAdditionsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.screen_additions, null, false), bindingComponent);
    }
    public static ScreenAdditionsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenAdditionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker, including a view with no
        // tag, before any binding is created.
        if (!"layout/screen_additions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenAdditionsBinding(bindingComponent, view);
    }
}
