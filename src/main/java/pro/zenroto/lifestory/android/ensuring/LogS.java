/*
 * Writes verbose log lines whose tag is the caller's simple class name and whose text starts with
 * the caller's method name and line number.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.util.Log;

/**
 * Verbose trace log: each line is tagged with the calling class and method, so a bare
 * {@code LogS.v()} marks that the method was reached.
 */
public final class LogS {

    private LogS() {
    }

    public static void v() {
        v("");
    }

    public static void v(String message) {
        // The first frame outside this class is the caller.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        StackTraceElement caller = trace[1];
        for (StackTraceElement element : trace) {
            if (!element.getClassName().equals(LogS.class.getName())) {
                caller = element;
                break;
            }
        }
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        Log.v(tag, caller.getMethodName() + "(" + caller.getLineNumber() + ") " + message);
    }
}
