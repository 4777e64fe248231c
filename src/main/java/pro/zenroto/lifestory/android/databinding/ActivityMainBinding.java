/*
 * Inflates or binds activity_main and exposes its views as fields, locating each through the ids
 * in sViewsWithIds. One variable, order, drives one text: when setOrder or invalidateAll marks the
 * binding dirty, executeBindings runs on the next rebind and writes
 * BindingHelper.getCommodity(order) into tvBasketCount. Dirty bits are read and changed only under
 * the binding's lock.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Order;

/**
 * Binding for activity_main, the main screen: drawer, head bar, fragment container, basket and
 * wait overlay.
 * The basket button shows the number of goods in the order.
 */
public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 16 of the bindings array; slots 0 and 1, the root drawer and
     * tvBasketCount, are found by the tags the layout processing gave them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_color_head_container, 2);
        sViewsWithIds.put(R.id.rl_main_head, 3);
        sViewsWithIds.put(R.id.iv_head_left, 4);
        sViewsWithIds.put(R.id.ll_head_right_buttons, 5);
        sViewsWithIds.put(R.id.iv_head_right, 6);
        sViewsWithIds.put(R.id.tv_head_right, 7);
        sViewsWithIds.put(R.id.tv_head_title, 8);
        sViewsWithIds.put(R.id.rl_search, 9);
        sViewsWithIds.put(R.id.iv_close_search, 10);
        sViewsWithIds.put(R.id.et_search, 11);
        sViewsWithIds.put(R.id.fragments, 12);
        sViewsWithIds.put(R.id.btn_basket, 13);
        sViewsWithIds.put(R.id.b_floating, 14);
        sViewsWithIds.put(R.id.fl_main_wait, 15);
        sViewsWithIds.put(R.id.rv_main_drawer, 16);
    }
    // views
    public final FloatingActionButton bFloating;
    public final RelativeLayout btnBasket;
    public final DrawerLayout dlMain;
    public final EditText etSearch;
    public final FrameLayout flColorHeadContainer;
    public final FrameLayout flMainWait;
    public final FrameLayout fragments;
    public final ImageView ivCloseSearch;
    public final ImageView ivHeadLeft;
    public final ImageView ivHeadRight;
    public final LinearLayout llHeadRightButtons;
    public final RelativeLayout rlMainHead;
    public final RelativeLayout rlSearch;
    public final RecyclerView rvMainDrawer;
    public final TextView tvBasketCount;
    public final TextView tvHeadRight;
    public final TextView tvHeadTitle;
    // variables
    private Order mOrder;
    /**
     * Bit 0x1 means order changed and 0x2 means rebind everything; the starting -1 is replaced by
     * 0x2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots: the root plus the sixteen views named below.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.bFloating = (FloatingActionButton) bindings[14];
        this.btnBasket = (RelativeLayout) bindings[13];
        this.dlMain = (DrawerLayout) bindings[0];
        // The binding tag has done its job and is cleared, as on tvBasketCount below.
        this.dlMain.setTag(null);
        this.etSearch = (EditText) bindings[11];
        this.flColorHeadContainer = (FrameLayout) bindings[2];
        this.flMainWait = (FrameLayout) bindings[15];
        this.fragments = (FrameLayout) bindings[12];
        this.ivCloseSearch = (ImageView) bindings[10];
        this.ivHeadLeft = (ImageView) bindings[4];
        this.ivHeadRight = (ImageView) bindings[6];
        this.llHeadRightButtons = (LinearLayout) bindings[5];
        this.rlMainHead = (RelativeLayout) bindings[3];
        this.rlSearch = (RelativeLayout) bindings[9];
        this.rvMainDrawer = (RecyclerView) bindings[16];
        this.tvBasketCount = (TextView) bindings[1];
        this.tvBasketCount.setTag(null);
        this.tvHeadRight = (TextView) bindings[7];
        this.tvHeadTitle = (TextView) bindings[8];
        setRootTag(root);
        // Schedules the first pass, so the basket text is set from the current order, which is
        // null until setOrder runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps setters on other threads from losing bits while executeBindings takes and
        // clears them.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 52 is the id this binding also passes to notifyPropertyChanged for order.
            case 52: // order
                setOrder((Order) variable);
                return true;
        }
        // Unknown ids are refused with false so the caller can see the variable is not in this
        // layout.
        return false;
    }

    public void setOrder(Order order) {
        this.mOrder = order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the binding itself, then schedules executeBindings
        // instead of binding at once.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public Order getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside an Order does not rebind; only
        // setOrder or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together means a setOrder during this pass sets fresh
            // bits and gets its own pass.
            mDirtyFlags = 0;
        }
        Order order = mOrder;
        String commodity = null;
        // Either bit counts: e.g. the constructor leaves 0x2, a setOrder adds 0x1, giving 0x3, and
        // one pass reads getCommodity once.
        if ((dirtyFlags & 0x3L) != 0) {
            // read BindingHelper.getCommodity(order)
            commodity = BindingHelper.getCommodity(order);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvBasketCount, commodity);
        }
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates the layout and creates this binding for it.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent's layout params are applied, then binds the new
        // root.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged by the layout processing for activity_main is accepted; any other
        // view throws.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
