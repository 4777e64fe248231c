/*
 * Layers everything inside one FrameLayout, holder, which is the only child the swipe layout adds
 * itself. The content sits at the bottom, with the spinner, empty text and error text above it.
 * showState makes the given view visible and the rest INVISIBLE, and every public state change
 * ends in it. canChildScrollUp lets a pull begin only when the visible content is at its top.
 */
package pro.zenroto.lifestory.android.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import pro.zenroto.lifestory.android.R;

/**
 * Wraps a list (or a whole screen) with pull-to-refresh and its loading, empty and error states. A
 * spinner shows until setLoadingFinished or setLoadingError is called; then the content shows, or
 * the empty text when there is nothing, or the error text when loading failed with nothing to
 * show. Tapping the error text retries through the refresh listener. A child given in a layout
 * becomes the content.
 */
public class EmptyView extends SwipeRefreshLayout {

    private final FrameLayout holder;
    private final ProgressBar progress;
    private final TextView emptyText;
    private final TextView errorText;
    /**
     * Null until setContent or a layout child supplies it. showState and canChildScrollUp skip it
     * while it is null.
     */
    private View content;
    /**
     * Kept here so the error text can call the same listener that pulling calls.
     */
    private OnRefreshListener refreshListener;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = new FrameLayout(context);
        addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        holder.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyText = addText(context);
        errorText = addText(context);
        errorText.setText(R.string.error_occurred);
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing. With one, the centred spinner shows
                // before onRefresh starts loading; the pull indicator itself is not turned on.
                if (refreshListener != null) {
                    showState(progress);
                    refreshListener.onRefresh();
                }
            }
        });
        // Pulling does nothing until a refresh listener is set.
        setEnabled(false);
        // content is still null at this point, so only the spinner is shown.
        showState(progress);
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        // This is 16 dp converted to pixels and cut to an int: density 2.0 gives 32, and density
        // 1.5 gives 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        holder.addView(text, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return text;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout come after the holder; the first of them is the content.
        int index = indexOfChild(holder) + 1;
        // Only the first such child is taken. If there is none, content stays null until
        // setContent is called.
        if (index < getChildCount()) {
            View child = getChildAt(index);
            removeView(child);
            setContent(child);
        }
    }

    public void setContent(View view) {
        // The new content inherits whether the old one was showing, so swapping it keeps the
        // current state. The first content starts INVISIBLE until loading finishes.
        boolean shown = content != null && content.getVisibility() == VISIBLE;
        if (content != null) {
            holder.removeView(content);
        }
        content = view;
        // Index 0 places the content beneath the spinner and texts, so those draw on top.
        holder.addView(view, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        refreshListener = listener;
        setEnabled(listener != null);
    }

    /**
     * @param hasContent false shows the empty text instead of the content
     */
    public void setLoadingFinished(boolean hasContent) {
        setRefreshing(false);
        // If no content was ever set and hasContent is true, every state view ends up hidden.
        showState(hasContent ? content : emptyText);
    }

    public void setLoadingFinished(List<?> items) {
        // A null or empty list counts as nothing to show: 0 items give the empty text, and 3 items
        // give the content.
        setLoadingFinished(items != null && !items.isEmpty());
    }

    /**
     * @param nothingToShow true shows the error text; false keeps the content that is already there
     */
    public void setLoadingError(boolean nothingToShow) {
        setRefreshing(false);
        showState(nothingToShow ? errorText : content);
    }

    public void setLoadingError(List<?> items) {
        // Only a null or empty list shows the error text; a list with items shows the content.
        setLoadingError(items == null || items.isEmpty());
    }

    /**
     * Hides the pull-to-refresh spinner, e.g. when the screen is paused during a refresh.
     */
    public void freeRefreshing() {
        setRefreshing(false);
    }

    private void showState(View shown) {
        for (View view : new View[]{content, progress, emptyText, errorText}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : INVISIBLE);
            }
        }
    }

    /**
     * Pull-to-refresh starts only when the content (or a list inside it) is scrolled to the top.
     */
    @Override
    public boolean canChildScrollUp() {
        // While the spinner, empty text or error text is showing, this returns false, so a pull
        // can always start.
        return content != null && content.getVisibility() == VISIBLE && canScrollUp(content);
    }

    private static boolean canScrollUp(View view) {
        // -1 asks about scrolling toward the top. Visible children are searched depth first, so a
        // list nested in a wrapper is still found: a FrameLayout holding a RecyclerView that is
        // scrolled down returns true through its child.
        if (ViewCompat.canScrollVertically(view, -1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }
}
