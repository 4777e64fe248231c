/*
 * A LinearLayout that reports soft keyboard visibility while it is measured. On each measure pass,
 * the height it is offered is compared with its current laid-out height. A smaller offer counts as
 * the keyboard showing and anything else as hidden, so the listener may hear the same value many
 * times. The check is skipped before the first layout, while the height is still 0.
 */
package pro.zenroto.lifestory.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SoftKeyboardListenedLinearLayout extends LinearLayout {

    private SoftKeyboardListenedInterface mSoftKeyboardListener;

    /**
     * The four-argument LinearLayout constructor exists only from Lollipop.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SoftKeyboardListenedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SoftKeyboardListenedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SoftKeyboardListenedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboardListenedLinearLayout(Context context) {
        super(context);
    }


    /**
     * Receives true when the layout was squeezed and false when it was not.
     */
    public interface SoftKeyboardListenedInterface {
        void onKeyboardVisibilityChanged(boolean isVisible);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        // The height from the last layout pass. For example, 1200 against an offered 700 reports
        // visible.
        int actualHeight = getHeight();

        // A measured height smaller than the current one means the soft keyboard took space
        if (actualHeight != 0) {
            if (actualHeight > proposedheight) {
                // onMeasure calls the listener without a null check, so setSoftKeyboardListener
                // must be called before the first measure after layout.
                mSoftKeyboardListener.onKeyboardVisibilityChanged(true);
            } else {
                mSoftKeyboardListener.onKeyboardVisibilityChanged(false);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSoftKeyboardListener(SoftKeyboardListenedInterface listener) {
        mSoftKeyboardListener = listener;
    }
}
