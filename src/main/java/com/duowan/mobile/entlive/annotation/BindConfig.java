/*
 * Marker for types that names one ModuleConfig subtype as its value. It is kept in source only, so
 * only annotation processors can read it.
 */
package com.duowan.mobile.entlive.annotation;

import com.duowan.mobile.entlive.domain.ModuleConfig;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface BindConfig {

    /**
     * Bind which config.
     */
    Class<? extends ModuleConfig> value();
}
