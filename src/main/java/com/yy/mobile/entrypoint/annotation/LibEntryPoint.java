/*
 * Marks a type as a library entry point with an ordering priority that defaults to 0; it is kept
 * only at class-file level.
 */
package com.yy.mobile.entrypoint.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface LibEntryPoint {

    int priority() default 0;
}
