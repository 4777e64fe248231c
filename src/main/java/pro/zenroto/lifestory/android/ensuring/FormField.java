/*
 * Kept at runtime and allowed only on fields, so ErrorHandler can find it by reflection on the
 * form object's class chain.
 */
package pro.zenroto.lifestory.android.ensuring;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a text field with the names of the request fields it holds; ErrorHandler shows the
 * server's message for an invalid field of that name on it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FormField {
    /**
     * Several names fit an input that holds several request fields; only the first name with a
     * message is shown.
     */
    String[] value();
}
