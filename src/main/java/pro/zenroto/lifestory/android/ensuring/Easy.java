/*
 * Static helpers that pass to android.util.Log, using either the shared tag or the simple name of
 * a class. It also holds a null assertion and a stopwatch kept per thread.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.util.Log;

/**
 * Short logging helpers. A tag is a class (its simple name) or a string; a two-part message is
 * "first second", or String.format(first, second) when the first part holds a format specifier.
 */
public final class Easy {

    private static final String TAG = "LifeStory";

    /**
     * Start time of the measurement running on each thread, see {@link #start()}.
     */
    private static final ThreadLocal<Long> started = new ThreadLocal<>();

    /**
     * Only static helpers; no instances.
     */
    private Easy() {
    }

    public static void logD(String message) {
        Log.d(TAG, message);
    }

    public static void logD(String first, Object second) {
        Log.d(TAG, join(first, second));
    }

    /**
     * The tag is the class's simple name, not the shared tag.
     */
    public static void logD(Class<?> tag, String message) {
        Log.d(tag.getSimpleName(), message);
    }

    public static void logI(String message) {
        Log.i(TAG, message);
    }

    public static void logI(String first, Object second) {
        Log.i(TAG, join(first, second));
    }

    public static void logI(Class<?> tag, String message) {
        Log.i(tag.getSimpleName(), message);
    }

    public static void logE(String message) {
        Log.e(TAG, message);
    }

    public static void logE(Throwable throwable) {
        // The message is the throwable's toString, or "null" for a null throwable.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logE(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void logE(String first, Object second) {
        Log.e(TAG, join(first, second));
    }

    public static void logE(Class<?> tag, String message) {
        Log.e(tag.getSimpleName(), message);
    }

    /**
     * Throws when the value is set, for states that must not overlap.
     */
    public static void assertNull(Object value) {
        if (value != null)
            throw new IllegalStateException("Expected null, but was " + value);
    }

    /**
     * Starts measuring time on the current thread; {@link #finish(String)} logs it.
     */
    public static void start() {
        // A second start before finish replaces the first time, so measurements on one thread
        // cannot be nested.
        started.set(System.nanoTime());
    }

    /**
     * Logs the message followed by the milliseconds passed since {@link #start()} on this thread.
     */
    public static void finish(String message) {
        Long start = started.get();
        // Removed so that a later finish without a start logs nothing.
        started.remove();
        if (start != null)
            Log.d(TAG, message + (System.nanoTime() - start) / 1000000 + " ms");
    }

    private static String join(String first, Object second) {
        // For example, join("id=%d", 5) gives "id=5", and join("user", 5) gives "user 5".
        if (first != null && first.contains("%"))
            return String.format(first, second);
        return first + " " + second;
    }
}
