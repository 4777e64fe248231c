/*
 * Lays the bottom view against the right edge and slides the surface over it with a
 * ViewDragHelper, keeping the surface's shift in surfaceOffset so onLayout can restore it after
 * the frame layout resets the children. Drags and animated moves both report through
 * onViewPositionChanged, which derives the Status from the offset, and setStatus turns status
 * changes into listener calls unless notifyListeners is off. open and close either animate through
 * computeScroll or shift the surface at once.
 */
package com.torrezo.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose last child (the surface) can be dragged to the left to reveal the first child (the
 * bottom view), which sits at the right edge. The drag distance is the bottom view's width.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Middle covers every offset strictly between 0 and minus the drag distance, during a drag or
     * a slide.
     */
    public enum Status {
        Open, Close, Middle
    }

    /**
     * Called from setStatus: onStartOpen when the status leaves Close, onOpen on reaching Open and
     * onClose on reaching Close.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private boolean rightSwipeEnabled = true;
    /**
     * Set by moveTo for the move it starts; an instant move restores true at once, and a smooth
     * one gets it back when the drag helper leaves the settling state.
     */
    private boolean notifyListeners = true;
    /**
     * True only while an ACTION_DOWN is handed to the drag helper, so tryCaptureView refuses it.
     */
    private boolean touchDown;
    private Status status = Status.Close;
    // Left of the surface relative to its closed place, from -dragDistance (open) to 0 (closed).
    private int surfaceOffset;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    /**
     * Turns revealing the bottom view on the right edge on or off; turning it off closes the row.
     */
    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
        if (!enabled && status != Status.Close) {
            close(false, true);
        }
    }

    public Status getOpenStatus() {
        return status;
    }

    public void open(boolean smooth, boolean notify) {
        moveTo(true, smooth, notify);
    }

    /**
     * @param notify whether the swipe listeners hear about the close
     */
    public void close(boolean smooth, boolean notify) {
        moveTo(false, smooth, notify);
    }

    private void moveTo(boolean open, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // Example: a bottom view 120 px wide gives a target of -120 to open and 0 to close.
        int target = open ? -getDragDistance() : 0;
        notifyListeners = notify;
        // smoothSlideViewTo returns false when the surface is already at the target, and the
        // instant path below then just sets the status.
        if (smooth && dragHelper.smoothSlideViewTo(surface, getPaddingLeft() + target, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        // Before the first layout the distance is 0; onLayout then applies the status set here.
        ViewCompat.offsetLeftAndRight(surface, target - surfaceOffset);
        surfaceOffset = target;
        setStatus(open ? Status.Open : Status.Close);
        notifyListeners = true;
    }

    private View getSurfaceView() {
        // The surface is the last child, drawn on top; with one child there is no bottom view, so
        // the drag distance is 0 and the surface never moves.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private void setStatus(Status newStatus) {
        // Repeating the same status never calls listeners, so the many position changes of one
        // drag give one call per status change.
        if (newStatus == status) {
            return;
        }
        Status previous = status;
        status = newStatus;
        if (!notifyListeners) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            // Example: an instant open from Close calls onStartOpen then onOpen, while a drag from
            // Open to Middle calls nothing.
            if (previous == Status.Close) {
                listener.onStartOpen(this);
            }
            if (newStatus == Status.Open) {
                listener.onOpen(this);
            } else if (newStatus == Status.Close) {
                listener.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout puts every child back at its frame-layout place, so the bottom view is
        // moved to the right edge and the surface offset is applied again afterwards.
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int edge = getWidth() - getPaddingRight();
            bottomView.layout(edge - bottomView.getMeasuredWidth(), bottomView.getTop(), edge, bottomView.getBottom());
        }
        View surface = getSurfaceView();
        if (surface != null) {
            int distance = getDragDistance();
            // A Middle offset is kept but limited to the current distance; e.g. -150 with a bottom
            // view now 120 wide becomes -120.
            surfaceOffset = status == Status.Open ? -distance
                    : status == Status.Close ? 0 : Math.max(surfaceOffset, -distance);
            ViewCompat.offsetLeftAndRight(surface, surfaceOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off the layout never intercepts, so the children receive the touches.
        return rightSwipeEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rightSwipeEnabled) {
            return super.onTouchEvent(event);
        }
        // The row is captured only once the touch moves sideways past the slop, so a touch that
        // starts on it can still scroll the list.
        touchDown = event.getActionMasked() == MotionEvent.ACTION_DOWN;
        dragHelper.processTouchEvent(event);
        touchDown = false;
        // Consuming the gesture keeps its later events coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances a smoothSlideViewTo or settleCapturedViewAt animation; the helper
        // moves the surface and calls onViewPositionChanged.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A zero distance, before the first layout or with no bottom view, leaves nothing to
            // drag.
            return !touchDown && rightSwipeEnabled && child == getSurfaceView() && getDragDistance() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int closed = getPaddingLeft();
            // Keeps the surface between open and closed; with padding 0 and a 120 px distance,
            // -150 becomes -120 and 30 becomes 0.
            return Math.max(closed - getDragDistance(), Math.min(closed, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            surfaceOffset = left - getPaddingLeft();
            int distance = getDragDistance();
            setStatus(surfaceOffset == 0 ? Status.Close : surfaceOffset == -distance ? Status.Open : Status.Middle);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float minVelocity = dragHelper.getMinVelocity();
            // A fast fling left opens and a fast fling right closes; otherwise the surface opens
            // if past half the distance, e.g. -70 with 120 (half -60) opens and -50 closes.
            boolean open = xvel < -minVelocity
                    || (xvel <= minVelocity && surfaceOffset < -getDragDistance() / 2);
            int target = getPaddingLeft() + (open ? -getDragDistance() : 0);
            // settleCapturedViewAt returns false when the surface is already there, so no
            // animation frame is asked for.
            if (dragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
                // Keeps the list from taking over the gesture while the row is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Once the settle ends or a new drag starts, a silent move from moveTo no longer
            // silences the listeners.
            if (state != ViewDragHelper.STATE_SETTLING) {
                notifyListeners = true;
            }
        }
    }
}
