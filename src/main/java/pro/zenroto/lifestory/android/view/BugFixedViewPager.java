/*
 * Passes touch handling to ViewPager but catches any IllegalArgumentException that the superclass
 * throws while handling the event. When that happens, both methods return true instead of letting
 * the exception propagate.
 */
package pro.zenroto.lifestory.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BugFixedViewPager extends ViewPager {
    public BugFixedViewPager(Context context) {
        super(context);
    }

    public BugFixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ignore) {
            // swallowed; the event is reported as handled
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of this default, a failed call claims the gesture for the pager, and under
        // Android's intercept rules its children stop receiving that gesture's events.
        boolean result = true;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ignore) {
            // swallowed; the event is reported as intercepted
        }
        return result;
    }
}
