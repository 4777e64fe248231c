/*
 * push and replace run pending transactions at once, so peek and the back-stack count are current
 * right after them, while pop is queued. The listener is registered with the manager and is also
 * called directly by replace.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * The screens of an activity as a stack in one container. The bottom screen is not on the
 * FragmentManager's back stack, so back on it leaves the activity; every pushed screen is. Each
 * fragment is tagged with its depth, which finds the screen under the top one for popReturnArgs.
 */
public class FragmentStack {

    private final FragmentManager manager;
    private final int containerId;
    /**
     * Kept so that the previous registration can be removed when a new listener is set.
     */
    private FragmentManager.OnBackStackChangedListener listener;

    public FragmentStack(FragmentManager manager, int containerId) {
        this.manager = manager;
        this.containerId = containerId;
    }

    /**
     * Shows the fragment over the current one; on an empty stack it becomes the bottom screen.
     */
    public void push(Fragment fragment) {
        // Runs queued transactions first so that peek and the count reflect every earlier call.
        manager.executePendingTransactions();
        if (peek() == null) {
            replace(fragment);
            return;
        }
        // The tag equals the back-stack count after this commit. For example, with only the bottom
        // screen "0" the first push is tagged "1", and the next one "2".
        String depth = String.valueOf(manager.getBackStackEntryCount() + 1);
        manager.beginTransaction()
                .replace(containerId, fragment, depth)
                .addToBackStack(depth)
                .commit();
        manager.executePendingTransactions();
    }

    /**
     * Drops every screen and shows the fragment as the only one, then tells the listener, since
     * committing a bottom screen changes no back stack.
     */
    public void replace(Fragment fragment) {
        // A null name with INCLUSIVE pops every back-stack entry, leaving only the bottom screen,
        // which is then replaced.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction()
                .replace(containerId, fragment, "0")
                .commit();
        manager.executePendingTransactions();
        if (listener != null) listener.onBackStackChanged();
    }

    /**
     * Closes the top screen. Queued, so it may be called from the lifecycle of a screen that is
     * being shown.
     */
    public void pop() {
        // Asynchronous, so peek called right after still returns the old top.
        manager.popBackStack();
    }

    /**
     * Closes the top screen and hands args to the screen under it: BaseFragment.setArguments merges
     * them into its arguments, and the flag makes its onResume call onFragmentResult.
     */
    public void popReturnArgs(Bundle args) {
        // The top screen is tagged with the count and the one under it with count - 1. With one
        // pushed screen this finds "0", the bottom. With no pushed screen it looks for "-1", finds
        // nothing, and args are dropped.
        Fragment previous = manager.findFragmentByTag(String.valueOf(manager.getBackStackEntryCount() - 1));
        if (previous != null) {
            args.putBoolean("SAVE_TAG_FOR_ARGUMENTS", true);
            previous.setArguments(args);
        }
        pop();
    }

    /**
     * The screen on top, or null while the stack is empty.
     */
    public Fragment peek() {
        return manager.findFragmentById(containerId);
    }

    public void setOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener listener) {
        // Only one listener at a time; the old one is removed from the manager first.
        if (this.listener != null) {
            manager.removeOnBackStackChangedListener(this.listener);
        }
        this.listener = listener;
        manager.addOnBackStackChangedListener(listener);
    }
}
