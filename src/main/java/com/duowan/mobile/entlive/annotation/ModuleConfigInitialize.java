/*
 * Source-only type annotation listing init classes, empty when omitted. It is also used nested
 * inside ModuleConfigs.
 */
package com.duowan.mobile.entlive.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface ModuleConfigInitialize {

    Class[] initTypes() default {};
}
