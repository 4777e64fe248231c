/*
 * Checks how EmptyView switches between its content, an empty-list text and an error text.
 * findText locates the text views that EmptyView builds itself by the strings they show. The tests
 * cover the state sequence after loading, a retry by tapping the error, and a content child
 * declared inside the tag in a layout.
 */
package pro.zenroto.lifestory.android.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import pro.zenroto.lifestory.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmptyViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string exactly, returning null when none matches; contentEquals also matches a styled
     * CharSequence.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden, and the parents'
     * visibility is not checked.
     */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** As in the list screens: content hidden while loading, then content, empty text or error. */
    @Test
    public void showsContentEmptyTextOrErrorAfterLoading() {
        EmptyView emptyView = new EmptyView(context);
        View list = new View(context);
        emptyView.setContent(list);
        emptyView.setEmptyText("No friends");
        TextView empty = findText(emptyView, "No friends");
        // The error view is found by the text of R.string.error_occurred, so it exists before any
        // error is set.
        TextView error = findText(emptyView, context.getString(R.string.error_occurred));
        // The content is hidden as soon as it is set, before any load result.
        assertFalse(shown(list));

        // An empty result shows the empty text.
        emptyView.setLoadingFinished(Collections.emptyList());
        assertTrue(shown(empty));
        assertFalse(shown(list));

        // A single item is enough to switch to the content.
        emptyView.setLoadingFinished(Arrays.asList("a"));
        assertTrue(shown(list));
        assertFalse(shown(empty));

        // A failed refresh keeps the items already shown; with nothing loaded it shows the error.
        emptyView.setLoadingError(Arrays.asList("a"));
        assertTrue(shown(list));
        // The boolean form with true brings up the error over the content.
        emptyView.setLoadingError(true);
        assertTrue(shown(error));
        assertFalse(shown(list));
    }

    @Test
    public void tappingTheErrorRetriesThroughTheRefreshListener() {
        EmptyView emptyView = new EmptyView(context);
        emptyView.setContent(new View(context));
        // A one-element array lets the anonymous listener count its calls.
        final int[] refreshes = {0};
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }
        });
        // An empty list with an error has nothing to keep, so the error is shown.
        emptyView.setLoadingError(Collections.emptyList());
        TextView error = findText(emptyView, context.getString(R.string.error_occurred));

        error.performClick();

        assertEquals(1, refreshes[0]);
        // After a tap the error view is hidden again while the refresh runs.
        assertFalse(shown(error));
    }

    /** FriendsFragment's page layout: the list inside the EmptyView tag is its content. */
    @Test
    public void childFromLayoutBecomesTheContent() {
        // Inflated without a parent, so only the handling of the child inside the tag matters
        // here.
        View page = LayoutInflater.from(context).inflate(R.layout.view_recycler_and_wait, null);
        EmptyView emptyView = (EmptyView) page.findViewById(R.id.ev_friends_followers);
        View list = page.findViewById(R.id.rv_search);
        assertFalse(shown(list));

        // Finishing the load reveals the list that the layout placed inside the tag.
        emptyView.setLoadingFinished(true);

        assertTrue(shown(list));
    }
}
