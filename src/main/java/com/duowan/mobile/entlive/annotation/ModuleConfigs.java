/*
 * Source-only type annotation that bundles a config class, a required nested
 * ModuleConfigInitialize and optional diff supplements.
 */
package com.duowan.mobile.entlive.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface ModuleConfigs {

    /**
     * ModuleConfigHelper resolves this member to a qualified name during processing.
     */
    Class configClass();

    ModuleConfigInitialize initialize();

    ModuleConfigDiffSupplement[] diffSupplements() default {};
}
