/*
 * Source-only type annotation with three required members: an init level, an integer priority and
 * a handler class.
 */
package com.duowan.mobile.entlive.annotation;

import com.duowan.mobile.entlive.domain.InitLevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface InitAttrConfig {

    InitLevel level();
    /**
     * No range is enforced here, so any int compiles, including negatives.
     */
    int priority();
    Class handlerClass();
}
