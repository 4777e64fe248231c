/*
 * Stand-in for Icepick 2's @Icicle annotation (the library is not served): marks a field whose value
 * the generated Class$$Icicle helper saves to and restores from the instance-state Bundle.
 */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Icicle {
}
