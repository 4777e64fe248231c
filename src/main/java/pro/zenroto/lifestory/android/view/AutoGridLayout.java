/*
 * Lays out children left to right in rows, starting a new row when the next child would not fit
 * the available width; each row is as tall as its tallest child. onMeasure and onLayout each build
 * a fresh ChildPositionMap. During measurement the map measures each child against the space left
 * in its row, and when the width or height is not fixed by the spec, the layout takes the width of
 * its widest row and the bottom of its last row. During layout the map reuses those measurements
 * and places each child at its recorded slot. Per-child LayoutParams can force a child onto a new
 * row or stretch it to its row's height, and a layout-wide attribute stretches all children.
 */
package pro.zenroto.lifestory.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pro.zenroto.lifestory.android.R;

public class AutoGridLayout extends ViewGroup {
    /**
     * Layout-wide stretch flag, read from XML in init; remeasureHeights combines it with each
     * child's own flag.
     */
    private boolean fillHeightToLine = false;
    @Deprecated
    private boolean priorityParent;
    @Deprecated
    private int minChildWidth = 0;
    @Deprecated
    private int maxViews = Integer.MAX_VALUE;

    public AutoGridLayout(Context context) {
        super(context);
    }

    public AutoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AutoGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutoGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A value of -1 means the size must be derived from the children after they are measured.
        int measuredWidth = measureDimension(widthMeasureSpec, getLayoutParams().width);
        int measuredHeight = measureDimension(heightMeasureSpec, getLayoutParams().height);

        // With wrap_content under AT_MOST 300, measuredWidth is -1 but rows still wrap at 300.
        // Under UNSPECIFIED the limit stays -1, so rows never wrap.
        int widthLimit = measuredWidth == -1 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                ? MeasureSpec.getSize(widthMeasureSpec) : measuredWidth;
        // Passing false makes the map measure every child against these specs.
        ChildPositionMap positionMap = new ChildPositionMap(widthLimit, measuredHeight, widthMeasureSpec, heightMeasureSpec);
        positionMap.initialise(false);

        // For example, rows 240 and 180 wide with the last row ending at 150 give a measured size
        // of 240x150.
        measuredWidth = measuredWidth == -1 ? positionMap.getChildrenWidth() : measuredWidth;
        measuredHeight = measuredHeight == -1 ? positionMap.getChildrenHeight() : measuredHeight;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Maps a spec and this view's own layout param to a fixed size, or to -1 when the size depends
     * on the children. UNSPECIFIED gives -1, and EXACTLY or match_parent gives the spec size. An
     * explicit pixel value is capped by the spec, so 400 against AT_MOST 300 gives 300.
     * wrap_content under AT_MOST falls through to -1.
     */
    private int measureDimension(int measureSpec, int layoutParams) {
        int measuredDimension = -1;
        if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
            measuredDimension = -1;
        } else if (MeasureSpec.getMode(measureSpec) == MeasureSpec.EXACTLY || layoutParams == ViewGroup.LayoutParams.MATCH_PARENT) {
            measuredDimension = MeasureSpec.getSize(measureSpec);
        } else if (layoutParams != ViewGroup.LayoutParams.WRAP_CONTENT) {
            measuredDimension = Math.min(layoutParams, MeasureSpec.getSize(measureSpec));
        }
        return measuredDimension;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        // The specs default to 0, which initialise(true) never reads because it skips measuring.
        // The height bound means rows that would start at or below the bottom edge are not built,
        // so their children get no layout call in this pass.
        ChildPositionMap positionMap = new ChildPositionMap(width, height);
        positionMap.initialise(true);

        for (ChildPositionMap.ViewLine.ViewPosition position : positionMap) {
            position.view.layout(position.l(), position.t(), position.r(), position.b());
        }
    }

    /**
     * Only the layout-wide flag is read here. The single-argument constructor skips init, so that
     * flag stays false.
     */
    private void init(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.AutoGridLayout);
        fillHeightToLine = array.getBoolean(R.styleable.AutoGridLayout_fillHeightToLine, false);
        array.recycle();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other types makes ViewGroup convert them through
        // generateLayoutParams(ViewGroup.LayoutParams).
        return p instanceof AutoGridLayout.LayoutParams;
    }

    @Override
    protected AutoGridLayout.LayoutParams generateDefaultLayoutParams() {
        return new AutoGridLayout.LayoutParams();
    }


    @Override
    public AutoGridLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoGridLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Any other params type is converted, keeping width and height from the source params.
     */
    @Override
    protected AutoGridLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new AutoGridLayout.LayoutParams(p);
    }

    // Deprecated methods

    @Deprecated
    private void onLayoutPriorityParent(boolean changed, int l, int t, int r, int b) {
        // not change anything if we don't have children
        int elements = getChildCount();
        if (elements == 0) {
            return;
        }

        // Splits the box into equal cells. For example, 7 children, 3 columns and a 600x300 box
        // give ceil(7/3) = 3 rows of 200x100 cells, with the last row holding one child.
        int width = (r - l);
        int columns = calculateViewsInLine(width, elements);
        int lines = (int) Math.ceil((double) elements / columns);
        int elWidth = width / columns;
        int elHeight = (b - t) / lines;

        for (int y = 0; y < lines; y++) {
            // The elements counter ends the loop after the last child, so a partial final row
            // leaves its remaining cells empty.
            for (int x = 0; x < columns && elements > 0; x++, elements--) {
                View child = getChildAt(y * columns + x);
                int el = x * elWidth;
                int et = y * elHeight;
                int er = x * elWidth + elWidth;
                int eb = y * elHeight + elHeight;
                child.layout(el, et, er, eb);
            }
        }
    }

    @Deprecated
    private int calculateViewsInLine(int width, int children) {
        // A maxViews of 0 means no cap on columns; if minChildWidth is also 0, every child gets
        // its own column.
        if (maxViews == 0) {
            if (minChildWidth == 0) {
                return children;
            } else {
                // Find the best fit number of columns
                for (int assumptionCount = children; assumptionCount > 1; assumptionCount--) {
                    int assumptionWidth = width / assumptionCount;
                    if (assumptionWidth >= minChildWidth) {
                        return assumptionCount;
                    }
                }
            }
        } else {
            // Find the best fit number of columns
            for (int assumptionCount = Math.min(maxViews, children);
                    assumptionCount > 1; assumptionCount--) {
                int assumptionWidth = width / assumptionCount;
                if (assumptionWidth >= minChildWidth) {
                    return assumptionCount;
                }
            }
        }
        return 1;
    }

    @Deprecated
    public int getMaxViews() {
        return maxViews;
    }

    @Deprecated
    public void setMaxViews(int maxViews) {
        // Zero is accepted and means no cap in calculateViewsInLine.
        if (maxViews < 0) {
            throw new IllegalArgumentException("max views count must be >= 0");
        }
        this.maxViews = maxViews;
    }

    @Deprecated
    public int getMinChildWidth() {
        return minChildWidth;
    }

    @Deprecated
    public void setMinChildWidth(int minChildWidth) {
        if (minChildWidth < 0) {
            throw new IllegalArgumentException("min child width must be >= 0");
        }
        this.minChildWidth = minChildWidth;
    }

    /**
     * Holds the rows built from the children in child order. A maxWidth or maxHeight of -1 means
     * unbounded. The stored specs are the parent's specs, used only to derive child specs while
     * measuring.
     */
    private class ChildPositionMap implements Iterable<ChildPositionMap.ViewLine.ViewPosition> {
        final List<ViewLine> lines = new ArrayList<>();
        final int maxWidth;
        final int maxHeight;
        final int widthSpec;
        final int heightSpec;

        ChildPositionMap(int maxWidth, int maxHeight, int widthSpec, int heightSpec) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.widthSpec = widthSpec;
            this.heightSpec = heightSpec;
        }

        ChildPositionMap(int maxWidth, int maxHeight) {
            this(maxWidth, maxHeight, 0, 0);
        }

        /**
         * Each pass of the outer loop opens a row at the previous row's bottom and feeds children
         * into it until add refuses one. The refused child is not skipped: it becomes the first
         * child tried in the next row.
         */
        void initialise(boolean childrenMeasured) {
            int topPosition = 0;
            for (int i = 0; i < getChildCount() && (maxHeight == -1 || topPosition < maxHeight); ) {
                ViewLine line = new ViewLine(topPosition);
                while (i < getChildCount() && line.add(getChildAt(i), childrenMeasured)) {
                    i++;
                }
                topPosition = line.bottomPosition;
                lines.add(line);

                // The row height is known only once the row is complete, so fill stretching has to
                // wait until this point.
                if (!childrenMeasured) {
                    line.remeasureHeights();
                }
            }
        }

        int getChildrenWidth() {
            int width = 0;
            for (ViewLine line : lines) {
                width = Math.max(width, line.width);
            }
            return width;
        }

        int getChildrenHeight() {
            // With no rows built, for example when there are no children, the height is 0.
            return lines.isEmpty() ? 0 : lines.get(lines.size() - 1).bottomPosition;
        }

        @Override
        public Iterator<ViewLine.ViewPosition> iterator() {
            // Walks the recorded positions row by row. GONE children never get a position, so they
            // are not visited.
            return new Iterator<ViewLine.ViewPosition>() {
                int line;
                int position;

                @Override
                public boolean hasNext() {
                    return lines.size() > line && lines.get(line).positions.size() > position;
                }

                @Override
                public ViewLine.ViewPosition next() {
                    ViewLine.ViewPosition result = lines.get(line).positions.get(position);
                    position++;
                    if (position == lines.get(line).positions.size()) {
                        position = 0;
                        line++;
                    }
                    return result;
                }

                @Override
                public void remove() {
                    lines.get(line).positions.remove(position);
                }
            };
        }

        /**
         * width is the running right edge of the row. bottomPosition grows to the bottom of the
         * tallest child and becomes the next row's top.
         */
        class ViewLine {
            final List<ViewPosition> positions = new ArrayList<>();
            final int topPosition;
            int width;
            int bottomPosition;

            ViewLine(int topPosition) {
                this.topPosition = topPosition;
                this.bottomPosition = topPosition;
            }

            boolean add(View view, boolean measured) {
                boolean added = false;
                // A GONE child counts as consumed, so the loop moves past it, but it takes no
                // space and gets no slot.
                if (view.getVisibility() == GONE) {
                    added = true;
                } else {
                    LayoutParams params = (LayoutParams) view.getLayoutParams();
                    if (!measured) {
                        measureView(view, params, false);
                    }
                    // A startFromNewLine child joins a row only while the row's width is still 0;
                    // otherwise it is refused and opens the next row.
                    if (width <= 0 || !params.startFromNewLine) {
                        // The first child in a line is always accepted, even if it is wider than
                        // maxWidth.
                        if (maxWidth == -1 || positions.isEmpty() || width + view.getMeasuredWidth() <= maxWidth) {
                            // The new slot spans the old right edge to the new one. With maxWidth
                            // 300 and width 240, a child 80 wide would reach 320 > 300 and would
                            // have been refused above.
                            positions.add(new ViewPosition(width, (width += view.getMeasuredWidth()), view));
                            if (bottomPosition < topPosition + view.getMeasuredHeight()) {
                                bottomPosition = topPosition + view.getMeasuredHeight();
                            }
                            added = true;
                        }
                    }
                }
                return added;
            }

            void remeasureHeights() {
                for (ViewPosition viewPosition : positions) {
                    LayoutParams viewParams = (LayoutParams) viewPosition.view.getLayoutParams();
                    boolean fill = viewParams.fillHeightToLine || fillHeightToLine;
                    // In a row spanning 0 to 120, a child 80 tall with the fill flag is measured
                    // again at exactly its slot width by 120.
                    if (fill && viewPosition.view.getMeasuredHeight() < bottomPosition - topPosition) {
                        int widthSpec = MeasureSpec.makeMeasureSpec(viewPosition.right - viewPosition.left, MeasureSpec.EXACTLY);
                        int heightSpec = MeasureSpec.makeMeasureSpec(bottomPosition - topPosition, MeasureSpec.EXACTLY);
                        viewPosition.view.measure(widthSpec, heightSpec);
                    }
                }
            }

            /**
             * The width gets the space left in the row, and the height gets the row's current
             * height as space and the height left below the row's top as max. forceHeightSet is
             * false at its only call.
             */
            void measureView(View view, LayoutParams params, boolean forceHeightSet) {
                int childWidthSpec = getChildMeasureSpec(
                        widthSpec, 0, maxWidth - width, params.width, false, false, 0);
                int childHeightSpec = getChildMeasureSpec(
                        heightSpec, 0, bottomPosition - topPosition, params.height, forceHeightSet, true, maxHeight - topPosition);
                view.measure(childWidthSpec, childHeightSpec);
            }

            private int getChildMeasureSpec(int spec, int padding, int space, int childDimension, boolean exactly, boolean fit, int max) {
                if (childDimension == LayoutParams.MATCH_PARENT) {
                    // Height uses fit, so match_parent fills the remaining height maxHeight -
                    // topPosition, unless the parent spec is UNSPECIFIED or maxHeight is unknown.
                    if (fit && MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED && max >= 0) {
                        return MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
                    }
                    exactly = true;
                }
                if (exactly) {
                    // For a match_parent width with maxWidth 300 and a row already 100 wide, this
                    // gives EXACTLY 200. When the space is 0 or negative (an unbounded maxWidth of
                    // -1, a full row, or a still-empty row's height), the child is measured as
                    // wrap_content instead.
                    if (space > 0) {
                        return MeasureSpec.makeMeasureSpec(space, MeasureSpec.EXACTLY);
                    } else {
                        return ViewGroup.getChildMeasureSpec(spec, padding, LayoutParams.WRAP_CONTENT);
                    }
                } else {
                    return ViewGroup.getChildMeasureSpec(spec, padding, childDimension);
                }
            }

            class ViewPosition {
                final int left;
                final int right;
                final View view;

                private ViewPosition(int left, int right, View view) {
                    this.left = left;
                    this.right = right;
                    this.view = view;
                }

                public int l() {
                    return left;
                }

                public int r() {
                    return right;
                }

                public int t() {
                    return topPosition;
                }

                public int b() {
                    // Only the child's own flag is checked here. A child stretched by the
                    // layout-wide flag alone already has the row height as its measured height
                    // after remeasureHeights.
                    return ((LayoutParams) view.getLayoutParams()).fillHeightToLine ? bottomPosition : topPosition + view.getMeasuredHeight();
                }
            }
        }
    }

    /**
     * Both flags default to false. Only the XML and copy constructors, plus the three-argument
     * constructor for startFromNewLine, set them; the generic ViewGroup.LayoutParams conversion
     * leaves both false.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        boolean startFromNewLine;
        boolean fillHeightToLine;

        public LayoutParams() {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public LayoutParams(int width, int height, boolean startFromNewLine) {
            this(width, height);
            this.startFromNewLine = startFromNewLine;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray array = c.obtainStyledAttributes(attrs, R.styleable.AutoGridLayout);
            startFromNewLine = array.getBoolean(R.styleable.AutoGridLayout_startFromNewLine, false);
            fillHeightToLine = array.getBoolean(R.styleable.AutoGridLayout_fillHeightToLine, false);
            array.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            this.startFromNewLine = source.startFromNewLine;
            this.fillHeightToLine = source.fillHeightToLine;
        }
    }
}
