/*
 * Runs FragmentStack inside a small activity whose only content is a container with the fragments
 * id. It checks push, pop, replace and popReturnArgs against the real FragmentManager's back
 * stack. Screen fragments record their arguments at each resume, and one can pop itself when
 * resumed with a result, so the test can follow a result through an intermediate screen. Each pop
 * is followed by draining the main looper so the resume it triggers has run before the checks.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.zenroto.lifestory.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screen navigation as BaseActivity and BaseFragment use it, over a real FragmentManager. */
@RunWith(RobolectricTestRunner.class)
public class FragmentStackTest {

    /**
     * The container is made in code with the same id the stack is given, so the stack has a place
     * for fragments without a layout file.
     */
    public static class StackActivity extends Activity {
        FragmentStack stack;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragments);
            setContentView(container);
            stack = new FragmentStack(getFragmentManager(), R.id.fragments);
        }
    }

    /** Records the arguments it had when resumed; popOnResult acts like SocialAlbumsFragment. */
    public static class Screen extends Fragment {
        /**
         * Copy of the arguments at the last resume, taken so later merges do not change what was
         * recorded.
         */
        Bundle resumedWith;
        boolean popOnResult;

        public Screen() {
            // Starts with an empty bundle, so every later setArguments call merges into it instead
            // of replacing it.
            setArguments(new Bundle());
        }

        @Override
        public void setArguments(Bundle args) {
            // Merges as BaseFragment does.
            if (getArguments() == null) super.setArguments(args);
            else getArguments().putAll(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getActivity());
        }

        @Override
        public void onResume() {
            super.onResume();
            resumedWith = new Bundle(getArguments());
            // When resumed with the flag the stack sets on a returned result, this screen pops
            // itself, passing control one screen further down.
            if (popOnResult && getArguments().getBoolean("SAVE_TAG_FOR_ARGUMENTS")) {
                ((StackActivity) getActivity()).stack.pop();
            }
        }
    }

    private StackActivity activity;
    private FragmentStack stack;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so the stack exists and
        // pushed fragments can resume.
        activity = Robolectric.buildActivity(StackActivity.class).setup().get();
        stack = activity.stack;
    }

    @Test
    public void pushStacksOverTheRootThatBackThenShowsAgainAndReplaceClearsAll() {
        Screen root = new Screen();
        Screen second = new Screen();
        // replace places the root with no back stack entry and push adds one, so two screens give
        // a count of 1.
        stack.replace(root);
        stack.push(second);
        assertSame(second, stack.peek());
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());

        // pop shows the root again, and draining the looper lets it resume.
        stack.pop();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(root, stack.peek());
        assertTrue(root.isResumed());

        stack.push(new Screen());
        Screen other = new Screen();
        // replace after a push empties the back stack, so the count is 0 and Back has nothing to
        // pop and finishes the activity.
        stack.replace(other);
        assertSame(other, stack.peek());
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popReturnArgsReachesTheScreenBelowBeforeItResumes() {
        Screen caller = new Screen();
        Screen albums = new Screen();
        albums.popOnResult = true;
        Screen photos = new Screen();
        // The stack from the bottom is a root, caller, albums and photos, and the result is
        // returned from photos.
        stack.replace(new Screen());
        stack.push(caller);
        stack.push(albums);
        stack.push(photos);
        Bundle result = new Bundle();
        result.putBoolean("selected", true);
        // The result reaches albums merged into its arguments along with the flag. albums then
        // pops itself on resume, so caller ends on top without the result key.
        stack.popReturnArgs(result);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(albums.resumedWith.getBoolean("selected"));
        assertTrue(albums.resumedWith.getBoolean("SAVE_TAG_FOR_ARGUMENTS"));
        assertSame(caller, stack.peek());
        assertFalse(caller.resumedWith.containsKey("selected"));
    }
}
