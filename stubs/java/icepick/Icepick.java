/*
 * Stand-in for Icepick 2's entry point (the library is not served): finds the generated
 * Class$$Icicle of the target's class, or of the nearest superclass that has one, and lets it
 * save or restore the target's @Icicle fields.
 */
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {
    private static final Map<Class<?>, StateHelper<Bundle>> HELPERS = new HashMap<>();

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle outState) {
        helperFor(target.getClass()).saveInstanceState(target, outState);
    }

    public static void restoreInstanceState(Object target, Bundle savedInstanceState) {
        helperFor(target.getClass()).restoreInstanceState(target, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private static synchronized StateHelper<Bundle> helperFor(Class<?> cls) {
        StateHelper<Bundle> helper = HELPERS.get(cls);
        if (helper != null) {
            return helper;
        }
        try {
            // Unlike Icepick, which returns NO_OP at once for android. and java. classes, this
            // stub tries a Class.forName lookup for every superclass up to Object.
            helper = (StateHelper<Bundle>) Class.forName(cls.getName() + "$$Icicle", true, cls.getClassLoader()).newInstance();
        } catch (ClassNotFoundException e) {
            Class<?> parent = cls.getSuperclass();
            helper = parent == null ? (StateHelper<Bundle>) StateHelper.NO_OP : helperFor(parent);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create the state helper of " + cls.getName(), e);
        }
        HELPERS.put(cls, helper);
        return helper;
    }
}
