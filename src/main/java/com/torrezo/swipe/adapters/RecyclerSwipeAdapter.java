/*
 * Puts the swipe bookkeeping behind the adapter itself: every SwipeItemMangerInterface method
 * forwards to mItemManger, and the manager calls back through SwipeAdapterInterface for the layout
 * id and for rebinding.
 */
package com.torrezo.swipe.adapters;

import android.support.v7.widget.RecyclerView;

import com.torrezo.swipe.SwipeItemMangerImpl;
import com.torrezo.swipe.SwipeLayout;
import com.torrezo.swipe.interfaces.SwipeAdapterInterface;
import com.torrezo.swipe.interfaces.SwipeItemMangerInterface;
import com.torrezo.swipe.util.Attributes;

import java.util.List;

/**
 * RecyclerView adapter whose rows hold a SwipeLayout; subclasses call mItemManger.bindView for each
 * swipeable row they bind.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SwipeItemMangerInterface, SwipeAdapterInterface {

    /**
     * Built in a field initializer with this, before the subclass constructor runs; the manager
     * only keeps the reference until it calls back.
     */
    protected SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    @Override
    public void notifyDatasetChanged() {
        // Bridges the interface's spelling to RecyclerView's notifyDataSetChanged, which rebinds
        // the rows so they restore their swipe state in bindView.
        super.notifyDataSetChanged();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        // Changing the mode also closes every item, as the manager does.
        mItemManger.setMode(mode);
    }

    @Override
    public Attributes.Mode getMode() {
        return mItemManger.getMode();
    }

    @Override
    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }

    @Override
    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }
}
