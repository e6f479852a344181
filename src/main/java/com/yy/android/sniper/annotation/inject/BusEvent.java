package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that a generated $$EventBinder calls when an event of its parameter type is
 * posted. busType 0 is the app's default bus, busType 1 the bus named busName (EventApi).
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BusEvent {

    boolean mainThread() default true;

    boolean sync() default false;

    String busName() default "";

    int busType() default 0;

    int scheduler() default 0;
}
