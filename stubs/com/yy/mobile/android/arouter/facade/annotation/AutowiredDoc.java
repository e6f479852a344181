// Stand-in for the com.yy fork of ARouter (com.yy.mobile.android.arouter), which no registry serves.
package com.yy.mobile.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Documentation of an autowired field; read by no code. */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface AutowiredDoc {
    String desc() default "";

    String eg() default "";

    String limit() default "";

    String minVer() default "";
}
