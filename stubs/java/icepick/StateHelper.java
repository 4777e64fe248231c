/*
 * Stand-in for Icepick 2's StateHelper (the library is not served): what each generated
 * Class$$Icicle implements; NO_OP ends the chain of superclass helpers.
 */
package icepick;

public interface StateHelper<T> {

    @SuppressWarnings("rawtypes")
    StateHelper NO_OP = new StateHelper() {
        @Override public Object restoreInstanceState(Object target, Object state) {
            return state;
        }

        @Override public Object saveInstanceState(Object target, Object state) {
            return state;
        }
    };

    T restoreInstanceState(Object target, T state);

    T saveInstanceState(Object target, T state);
}
