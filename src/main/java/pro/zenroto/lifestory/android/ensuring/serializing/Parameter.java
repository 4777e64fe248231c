/*
 * Runtime-visible annotation that attaches a name to a method parameter, so it can be read back
 * through reflection.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Parameter {
	String value();
}
