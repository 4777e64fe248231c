/*
 * Robolectric tests that drive SwipeLayout and SwipeItemMangerImpl through real touch events. row
 * builds a laid-out row and records listener calls in events. touch feeds single events at
 * mid-height. settle lets the settling animation finish by stepping the main looper and
 * computeScroll frame by frame.
 */
package com.torrezo.swipe;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.torrezo.swipe.interfaces.SwipeAdapterInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwipeLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the listener in row; JUnit makes a fresh test instance per method, so each test
     * starts with it empty.
     */
    private final List<String> events = new ArrayList<>();

    /** A 300 x 100 row: a 96 px delete button under a full-width surface, as in item_comment. */
    private SwipeLayout row() {
        SwipeLayout layout = new SwipeLayout(context, null);
        // Child 0 is the bottom view; child 1 is the surface that surfaceLeft reads.
        layout.addView(new View(context), new FrameLayout.LayoutParams(96, 100));
        layout.addView(new View(context), new FrameLayout.LayoutParams(300, 100));
        // Measured and laid out by hand because the view is never attached to a window, so the
        // children have positions for the drag.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 100);
        layout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override public void onStartOpen(SwipeLayout layout) { events.add("start"); }
            @Override public void onOpen(SwipeLayout layout) { events.add("open"); }
            @Override public void onClose(SwipeLayout layout) { events.add("close"); }
        });
        return layout;
    }

    private static void settle(SwipeLayout layout) {
        // 100 frames of 16 ms give the animation about 1.6 s to finish.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
    }

    private static void touch(SwipeLayout layout, int action, float x) {
        // y 50 is half the row's 100 px height.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int surfaceLeft(SwipeLayout layout) {
        return layout.getChildAt(1).getLeft();
    }

    @Test
    public void draggingLeftRevealsTheBottomViewAndCloseHidesItQuietly() {
        SwipeLayout layout = row();

        touch(layout, MotionEvent.ACTION_DOWN, 250);
        // Moves 10 px at a time to x 150, 100 px in all, which is more than the 96 px bottom view.
        for (int x = 240; x >= 150; x -= 10) {
            touch(layout, MotionEvent.ACTION_MOVE, x);
        }
        touch(layout, MotionEvent.ACTION_UP, 150);
        settle(layout);
        assertEquals(SwipeLayout.Status.Open, layout.getOpenStatus());
        // The surface stops at minus the bottom view's width.
        assertEquals(-96, surfaceLeft(layout));

        // As after tapping delete: the row closes without telling the listeners.
        layout.close(true, false);
        settle(layout);
        assertEquals(SwipeLayout.Status.Close, layout.getOpenStatus());
        assertEquals(0, surfaceLeft(layout));
        // Only the drag's events are recorded.
        assertEquals("[start, open]", events.toString());
    }

    @Test
    public void swipeDisabledRowDoesNotOpen() {
        SwipeLayout layout = row();
        // With this off, the same leftward drag as in the first test leaves the surface where it
        // was.
        layout.setRightSwipeEnabled(false);

        touch(layout, MotionEvent.ACTION_DOWN, 250);
        touch(layout, MotionEvent.ACTION_MOVE, 150);
        touch(layout, MotionEvent.ACTION_UP, 150);
        settle(layout);

        assertEquals(0, surfaceLeft(layout));
    }

    /** A recycled row shows the swipe state of the position it is bound to. */
    @Test
    public void itemManagerRestoresOpenStateOfRecycledRow() {
        // The same value is returned as the swipe layout resource id and set as the row's view id,
        // so the manager finds the row by it.
        final int id = 0x7f0a0001;
        SwipeItemMangerImpl manager = new SwipeItemMangerImpl(new SwipeAdapterInterface() {
            @Override public int getSwipeLayoutResourceId(int position) { return id; }
            @Override public void notifyDatasetChanged() { }
        });
        SwipeLayout layout = row();
        layout.setId(id);

        manager.bindView(layout, 1);
        // Opens at once, so the state holds without settle.
        layout.open(false, true);
        manager.bindView(layout, 2);
        // Position 2 has no open state, so binding the row to it closes the row.
        assertEquals(SwipeLayout.Status.Close, layout.getOpenStatus());
        manager.bindView(layout, 1);
        // Binding back to position 1 restores its open state.
        assertEquals(SwipeLayout.Status.Open, layout.getOpenStatus());
    }
}
