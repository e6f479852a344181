package com.duowan.mobile.jsannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Says what the JS bridge passes for a parameter of a @JsMethod.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Param {

    ParamType type() default ParamType.JSON_PARAM;

    /**
     * The short form @Param(ParamType.X) names the same thing as type.
     */
    ParamType value() default ParamType.JSON_PARAM;
}
