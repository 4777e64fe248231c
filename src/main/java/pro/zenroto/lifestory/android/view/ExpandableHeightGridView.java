/*
 * Makes a GridView report the full height of all its rows, so the enclosing scroller does the
 * scrolling instead of the grid.
 */
package pro.zenroto.lifestory.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that takes the height of all its rows instead of scrolling, so it can sit inside a
 * scrolling parent or list row.
 */
public class ExpandableHeightGridView extends GridView {

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a measure spec can carry, so every row is measured in.
        int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        // Only the height spec is replaced; the width spec passes through, so column count and
        // widths still follow the parent.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
