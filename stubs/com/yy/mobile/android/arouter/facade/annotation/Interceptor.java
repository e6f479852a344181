// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a route interceptor; lower priorities run first. */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Interceptor {
    int priority();

    String name() default "Default";
}
