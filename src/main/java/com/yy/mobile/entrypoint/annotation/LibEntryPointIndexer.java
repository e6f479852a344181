/*
 * Class-level index annotation that records a library entry point's class name and its priority;
 * both values are required.
 */
package com.yy.mobile.entrypoint.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface LibEntryPointIndexer {

    String className();

    int priority();

}
