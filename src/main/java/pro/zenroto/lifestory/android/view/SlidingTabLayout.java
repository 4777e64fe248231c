/*
 * Shows one tab per ViewPager page in a horizontal scroller and keeps a coloured bar under the
 * selected tab. setViewPager fills the inner TabStrip from the pager's adapter and registers a
 * PageListener. That listener feeds scroll positions to TabStrip.onPageScrolled, which stores them
 * and redraws the bar, and to scrollToTab, which moves the scroller. Tab look and sizing settings
 * are read only while tabs are built, so they must be set before setViewPager.
 */
package pro.zenroto.lifestory.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager: a tap on a tab selects its page, and a bar under the selected tab
 * follows the pager while it scrolls. Tab views come from the TabInflater, else from the custom
 * tab layout, else a plain TextView with the page title.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Takes over tab creation entirely: this class gives the returned view no title text, only a
     * click listener, selection state and optional even sizing.
     */
    public interface TabInflater {
        View inflate(int position, ViewGroup container);
    }

    private final TabStrip tabStrip;
    /**
     * 24 dp in pixels, e.g. 72 at density 3; used as the default tab padding, half on each side,
     * and as the gap left before a tab when scrolling to it.
     */
    private final int titleOffset;
    private ViewPager viewPager;
    private TabInflater tabInflater;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the scroller's width, which weighted,
        // evenly distributed tabs need in order to get any width.
        setFillViewport(true);
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setTabInflater(TabInflater tabInflater) {
        this.tabInflater = tabInflater;
    }

    /**
     * @param textViewId the id of the title TextView in the layout, or 0 when the root is it
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Colours of the selected-tab bar, used in turn by page position.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.colors = colors;
        tabStrip.invalidate();
    }

    /**
     * Builds one tab per page of the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped, so repeated calls rebuild the strip rather than append to it.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new PageListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = createTab(i, adapter);
            if (distributeEvenly) {
                // The view has no parent yet; a layout inflated against tabStrip carries
                // LinearLayout params, while a bare TextView carries none.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                }
                // Width 0 and weight 1 split the strip's width equally, e.g. three tabs on a 900
                // px strip get 300 px each.
                params.width = 0;
                params.weight = 1;
                tab.setLayoutParams(params);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tab.setSelected(i == current);
            tabStrip.addView(tab);
        }
        // Puts the bar under the pager's current page with no slide offset.
        tabStrip.onPageScrolled(current, 0);
    }

    private View createTab(int position, PagerAdapter adapter) {
        if (tabInflater != null) {
            return tabInflater.inflate(position, tabStrip);
        }
        View tab;
        TextView title;
        if (tabViewLayoutId != 0) {
            // attachToRoot is false so that populateTabStrip can add the view after setting its
            // params and listener.
            tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            // Whichever view is picked must be a TextView for the cast.
            title = (TextView) (tabViewTextViewId != 0 ? tab.findViewById(tabViewTextViewId) : tab);
        } else {
            title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(titleOffset / 2, titleOffset / 2, titleOffset / 2, titleOffset / 2);
            tab = title;
        }
        title.setText(adapter.getPageTitle(position));
        return tab;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int position, int positionOffset) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // positionOffset is in pixels here: the slide fraction times the tab width, e.g. 0.5
            // of a 200 px tab adds 100.
            int x = tab.getLeft() + positionOffset;
            // Only the first tab at rest scrolls to 0; any other case, e.g. a tab at left 400 with
            // titleOffset 72, scrolls to 328.
            if (position > 0 || positionOffset > 0) {
                // Leaves part of the previous tab in sight.
                x -= titleOffset;
            }
            scrollTo(x, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Skips pages that have no tab, e.g. when the adapter has more pages than tabs were
            // built for.
            if (position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onPageScrolled(position, positionOffset);
            View tab = tabStrip.getChildAt(position);
            scrollToTab(position, (int) (positionOffset * tab.getWidth()));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // While the pager drags or settles, onPageScrolled keeps moving the bar; only in the
            // idle state is the bar jumped here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageScrolled(position, 0);
                scrollToTab(position, 0);
            }
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
        }
    }

    /**
     * Holds the tabs and draws the selected-tab bar along its bottom edge.
     */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int thickness;
        private int[] colors = {0xFF33B5E5};
        private int position;
        /**
         * Fraction from 0 to 1 of the way from the tab at position to the next one.
         */
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, and the bar is drawn there, so drawing is
            // turned on.
            setWillNotDraw(false);
            thickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void onPageScrolled(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View selected = getChildAt(position);
            if (selected == null) {
                return;
            }
            float left = selected.getLeft();
            float right = selected.getRight();
            View next = getChildAt(position + 1);
            // With offset 0.5, a bar from 0 to 100 and a next tab spanning 100 to 250 is drawn
            // from 50 to 175.
            if (offset > 0 && next != null) {
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            // Colours repeat by page: with two colours, pages 0, 2 and 4 use the first.
            paint.setColor(colors[position % colors.length]);
            // The bar fills the bottom thickness pixels of the strip, e.g. 3 dp is 9 px at density
            // 3.
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
        }
    }
}
