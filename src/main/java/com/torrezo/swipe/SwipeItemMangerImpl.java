/*
 * Keeps the open state per adapter position, not per view, in openPositions, and maps every
 * SwipeLayout it has bound to its current position. bindView adds one shared listener to each new
 * layout and snaps the layout to the stored state without notifying, while the listener updates
 * openPositions from real swipes. openItem and closeItem only edit the set and ask the adapter to
 * rebind, so the views catch up in bindView.
 */
package com.torrezo.swipe;

import android.view.View;

import com.torrezo.swipe.interfaces.SwipeAdapterInterface;
import com.torrezo.swipe.interfaces.SwipeItemMangerInterface;
import com.torrezo.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Remembers which adapter positions are open, so a recycled row shows the swipe state of the
 * position it is bound to. In Single mode opening one row closes the others.
 */
public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

    private final SwipeAdapterInterface adapter;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new HashSet<>();
    // Each shown layout with the position it is bound to.
    private final Map<SwipeLayout, Integer> shownLayouts = new HashMap<>();

    /**
     * Shared by every bound layout and keyed through shownLayouts, so callbacks from a layout
     * never bound here, or one dropped by removeShownLayouts, change nothing.
     */
    private final SwipeLayout.SwipeListener listener = new SwipeLayout.SwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            Integer position = shownLayouts.get(layout);
            if (position != null) {
                if (mode == Attributes.Mode.Single) {
                    // Single mode keeps at most one position in the set; the other rows are
                    // already closing from onStartOpen.
                    openPositions.clear();
                }
                openPositions.add(position);
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            Integer position = shownLayouts.get(layout);
            if (position != null) {
                openPositions.remove(position);
            }
        }
    };

    public SwipeItemMangerImpl(SwipeAdapterInterface adapter) {
        this.adapter = adapter;
    }

    /**
     * Binds the swipe layout found in the row to the position and opens or closes it to match.
     */
    public void bindView(View view, int position) {
        SwipeLayout layout = (SwipeLayout) view.findViewById(adapter.getSwipeLayoutResourceId(position));
        // put returns the position the recycled layout showed before, or null the first time,
        // which is when the listener is added, so each layout gets it once.
        Integer previous = shownLayouts.put(layout, position);
        if (previous == null) {
            layout.addSwipeListener(listener);
        } else if (layout.getOpenStatus() == SwipeLayout.Status.Close) {
            // A row closed without notifying still leaves its former position open otherwise.
            openPositions.remove(previous);
        }
        // notify is false in both calls, so the listener does not run and the snap cannot change
        // openPositions.
        if (openPositions.contains(position)) {
            layout.open(false, false);
        } else {
            layout.close(false, false);
        }
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        closeAllItems();
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        // Rows change only when the adapter rebinds them through bindView.
        adapter.notifyDatasetChanged();
    }

    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
        adapter.notifyDatasetChanged();
    }

    @Override
    public void closeAllItems() {
        openPositions.clear();
        // closeAllExcept(null) skips no layout; the smooth closes finish later, and their onClose
        // calls find the set already empty.
        closeAllExcept(null);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    @Override
    public List<Integer> getOpenItems() {
        // A copy in the set's hash order, not sorted by position.
        return new ArrayList<>(openPositions);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout layout : shownLayouts.keySet()) {
            if (layout.getOpenStatus() == SwipeLayout.Status.Open) {
                open.add(layout);
            }
        }
        return open;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        // Iterates a snapshot of the keys, so shownLayouts may change while the closes run.
        for (SwipeLayout shown : new ArrayList<>(shownLayouts.keySet())) {
            // Middle counts too, so a half-swiped row also slides shut, with notify on so onClose
            // clears its position.
            if (shown != layout && shown.getOpenStatus() != SwipeLayout.Status.Close) {
                shown.close(true, true);
            }
        }
    }
}
