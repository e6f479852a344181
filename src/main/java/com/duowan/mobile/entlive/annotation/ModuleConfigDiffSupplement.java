/*
 * Source-only type annotation with a required module name and two class arrays, includes and
 * excludes.
 */
package com.duowan.mobile.entlive.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface ModuleConfigDiffSupplement {

    String moduleName();

    /**
     * Both includes and excludes are empty when omitted.
     */
    Class[] includes() default {};

    Class[] excludes() default {};
}
