/*
 * Binds the basket footer layout to an Order and a credits count. Each setter marks a bit in
 * mDirtyFlags and requests a rebind, and executeBindings later reads those bits to decide which
 * views to refresh. The sum text is the order's additions total, or "0" when the order, its
 * additions list or the list's contents are missing. The switch mirrors order.payCredits, the
 * switch's row is shown according to BindingHelper.canPayCredits(order, credits), and the credits
 * text comes from BindingHelper.getCreditsString. The static inflate and bind methods create
 * instances, and bind rejects a root whose tag belongs to another layout.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.view.RoubleTextView;

public class ItemAdditionsBasketFooterBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that carry only an id are found through this table and placed in slots 5 to 7 of
        // the bindings array; they receive no bound values, so the constructor leaves their tags
        // alone.
        sViewsWithIds.put(R.id.rl_totals, 5);
        sViewsWithIds.put(R.id.tv_totals, 6);
        sViewsWithIds.put(R.id.tv_rouble_sum, 7);
    }
    // views
    public final SwitchCompat payWithScores;
    public final RelativeLayout payWithScoresRl;
    public final RelativeLayout rlCreditssum;
    public final RelativeLayout rlTotals;
    public final TextView tvCredits;
    public final RoubleTextView tvRoubleSum;
    public final TextView tvSum;
    public final TextView tvTotals;
    // variables
    private Event mEvent;
    private Integer mCredits;
    private Order mOrder;

    /**
     * Pending-work bits: 0x2 means the order changed, 0x4 the credits changed and 0x8 everything
     * is invalid. Higher bits (0x10 to 0x200) are set only on the local copy in executeBindings,
     * to record which branch of the null and empty checks was taken.
     */
    private long mDirtyFlags = -1L;

    public ItemAdditionsBasketFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns its eight views by binding slot; the tagged
        // views in slots 0 to 4 have their tags cleared, so only the root keeps a tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.payWithScores = (android.support.v7.widget.SwitchCompat) bindings[3];
        this.payWithScores.setTag(null);
        this.payWithScoresRl = (android.widget.RelativeLayout) bindings[2];
        this.payWithScoresRl.setTag(null);
        this.rlCreditssum = (android.widget.RelativeLayout) bindings[0];
        this.rlCreditssum.setTag(null);
        this.rlTotals = (android.widget.RelativeLayout) bindings[5];
        this.tvCredits = (android.widget.TextView) bindings[4];
        this.tvCredits.setTag(null);
        this.tvRoubleSum = (pro.zenroto.lifestory.android.view.RoubleTextView) bindings[7];
        this.tvSum = (android.widget.TextView) bindings[1];
        this.tvSum.setTag(null);
        this.tvTotals = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x8 alone matches every mask in
                // executeBindings (0xe, 0xa, 0xc), so a full pass follows.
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
        boolean variableSet = true;
            if (24 == variableId) {
                setEvent((Event) variable);
            }
            else if (19 == variableId) {
                setCredits((Integer) variable);
            }
            else if (52 == variableId) {
                setOrder((Order) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setEvent(Event Event) {
        this.mEvent = Event;
    }
    public Event getEvent() {
        return mEvent;
    }
    public void setCredits(Integer Credits) {
        // Sets only the credits bit, so the next pass refreshes the credits text and the row
        // visibility but leaves the switch and the sum untouched.
        this.mCredits = Credits;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public Integer getCredits() {
        return mCredits;
    }
    public void setOrder(Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public Order getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so edits made inside an
        // Order never trigger a rebind; only the setters do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String creditsString = null;
        java.lang.Boolean orderPayCredits = null;
        boolean orderPayCreditsUnboxed = false;
        java.lang.String ordersAdditionsTotalPrice = null;
        boolean orderNull = false;
        boolean canPayCreditsOrderCredits = false;
        ArrayList<Addition> orderAdditions = null;
        boolean orderAdditionsNull = false;
        boolean orderNullOrAdditionsNull = false;
        boolean orderAdditionsIsEmpty = false;
        boolean noAdditions = false;
        java.lang.String tvSumText = null;
        pro.zenroto.lifestory.android.network.Order order = mOrder;
        java.lang.Integer credits = mCredits;

        // Runs when the order, the credits or everything changed; canPayCredits is recomputed in
        // every one of these cases because it depends on both values.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (order != null) {
                    // read order.payCredits
                    orderPayCredits = order.payCredits;
                }
                // Sets 0x20 for a null order and 0x10 otherwise; the 0x10 bit gates the read of
                // order.additions below.
                orderNull = order == null;
                if ((dirtyFlags & 0xaL) != 0) {
                    if (orderNull) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // A null payCredits, or a null order, unboxes to false, so the switch is left
                // unchecked.
                orderPayCreditsUnboxed = DynamicUtil.safeUnbox(orderPayCredits);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // read getCreditsString(credits)
                creditsString = BindingHelper.getCreditsString(credits);
            }
            // read canPayCredits(order, credits)
            canPayCreditsOrderCredits = BindingHelper.canPayCredits(order, credits);
        }

        if ((dirtyFlags & 0x10L) != 0) {
            if (order != null) {
                // read order.additions
                orderAdditions = order.additions;
            }
            orderAdditionsNull = orderAdditions == null;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // Short-circuits on a null order. The result selects 0x80 when the order or its list
            // is missing, or 0x40 when the list exists, and only 0x40 allows isEmpty() to be
            // called.
            orderNullOrAdditionsNull = orderNull ? true : orderAdditionsNull;
            if ((dirtyFlags & 0xaL) != 0) {
                if (orderNullOrAdditionsNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {
            if (order != null) {
                orderAdditions = order.additions;
            }
            if (orderAdditions != null) {
                // read order.additions.isEmpty()
                orderAdditionsIsEmpty = orderAdditions.isEmpty();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // Example: an order with an empty additions list gives orderNullOrAdditionsNull false
            // and isEmpty true, so noAdditions is true and 0x200 is set; the total price is never
            // computed, and the sum shows "0". A non-empty list sets 0x100 instead.
            noAdditions = orderNullOrAdditionsNull ? true : orderAdditionsIsEmpty;
            if ((dirtyFlags & 0xaL) != 0) {
                if (noAdditions) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {
            if (order != null) {
                // read order.getAdditionsTotalPrice()
                ordersAdditionsTotalPrice = order.getAdditionsTotalPrice();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // no additions means a zero sum
            tvSumText = noAdditions ? "0" : ordersAdditionsTotalPrice;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // Both views change only when the order changed or everything was invalidated;
            // changing the credits alone leaves them as they are.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.payWithScores, orderPayCreditsUnboxed);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSum, tvSumText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.payWithScoresRl, canPayCreditsOrderCredits);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCredits, creditsString);
        }
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketFooterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketFooterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketFooterBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_additions_basket_footer, root, attachToRoot, bindingComponent);
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketFooterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketFooterBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container; the result still goes through bind for the tag check.
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_additions_basket_footer, null, false), bindingComponent);
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketFooterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketFooterBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string; a view from another layout, or one
        // whose tag was already cleared, throws a RuntimeException instead of being bound.
        if (!"layout/item_additions_basket_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketFooterBinding(bindingComponent, view);
    }
}
