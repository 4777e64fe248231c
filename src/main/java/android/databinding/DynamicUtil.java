/*
 * Lets bindings read Integer and Boolean values that may be null: each overload tests for null
 * before unboxing, so no NullPointerException escapes.
 */
package android.databinding;

/**
 * The helper that the data-binding compiler generates into each app: the bindings unbox nullable
 * values with it, null giving the type's default.
 */
public class DynamicUtil {
    public static int safeUnbox(java.lang.Integer boxed) {
        return boxed == null ? 0 : (int)boxed;
    }

    public static boolean safeUnbox(java.lang.Boolean boxed) {
        return boxed == null ? false : (boolean)boxed;
    }
}
