/*
 * Declares a field-only annotation holding one string, retained at runtime so reflection can read
 * it.
 */
package dev.mivonor.cloud_sdk.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface SpeakeasyMetadata {
    String value() default "";
}
