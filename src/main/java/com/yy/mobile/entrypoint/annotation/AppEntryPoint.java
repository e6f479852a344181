/*
 * Marks a type as an app entry point tied to a named class; it is kept in class files but is not
 * visible at runtime.
 */
package com.yy.mobile.entrypoint.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AppEntryPoint {

    String className();
}
