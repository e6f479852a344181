/*
 * Groups several InitAttrConfig entries on one type, plus an optional fallback class, for
 * annotation processors.
 */
package com.duowan.mobile.entlive.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface InitAttrConfigs {

    InitAttrConfig[] configs();

    /**
     * Defaults to Void.class when omitted, so comparing against Void.class shows that no fallback
     * was given.
     */
    Class fallbackClass() default Void.class;
}
