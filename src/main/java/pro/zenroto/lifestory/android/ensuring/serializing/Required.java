/*
 * Marks public fields that StrongGsonConverter rejects with a ConversionException if they are
 * still null after parsing.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {}
