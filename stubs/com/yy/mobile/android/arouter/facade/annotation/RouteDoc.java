// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Documentation of a route; read by no code. */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface RouteDoc {
    String desc() default "";

    String eg() default "";

    String minVer() default "";
}
