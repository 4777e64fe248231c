package com.torrezo.swipe.interfaces;

public interface SwipeAdapterInterface {

    /***
     * return the layout resource id of specified item.
     * you should implement this method if have more than one item layout.
     *
     *
     * @param position
     * @return
     */
    int getSwipeLayoutResourceId(int position);

    /**
     * Tells the adapter to refresh its rows after the data changes, so the swipe state can be kept
     * in step with the list.
     */
    void notifyDatasetChanged();
}
