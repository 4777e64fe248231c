package com.torrezo.swipe.interfaces;

import com.torrezo.swipe.SwipeLayout;
import com.torrezo.swipe.util.Attributes;

import java.util.List;

public interface SwipeItemMangerInterface {

    /***
     * set the mode of this adapter
     * @param mode
     */
    public void setMode(Attributes.Mode mode);


    /***
     * get the mode of this adapter
     * @return current mode
     */
    public Attributes.Mode getMode();

    /***
     * open the item at position
     * @param position
     */
    public void openItem(int position);

    /***
     * close the item at position.
     * @param position
     */
    public void closeItem(int position);

    /***
     * close all item, include currently opened items.
     */
    public void closeAllItems();


    /***
     * judge whether an item at position is opened.
     * @param position
     * @return
     */
    boolean isOpen(int position);

    /**
     * Returns the positions of the items that are currently open.
     */
    List<Integer> getOpenItems();

    /**
     * Returns the swipe layouts that are currently open, as opposed to their positions.
     */
    List<SwipeLayout> getOpenLayouts();

    /**
     * Drops the given layout from the set of layouts being tracked as shown.
     */
    void removeShownLayouts(SwipeLayout layout);

    /**
     * Closes every open layout except the one given, so that layout can stay open.
     */
    void closeAllExcept(SwipeLayout layout);

}
