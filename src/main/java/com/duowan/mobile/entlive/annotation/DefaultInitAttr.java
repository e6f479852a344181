/*
 * Type annotation kept in source that carries one init level for the annotated type, and is also
 * declared @Inherited.
 */
package com.duowan.mobile.entlive.annotation;

import com.duowan.mobile.entlive.domain.InitLevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface DefaultInitAttr {

    /**
     * If the annotation is written without arguments, the level is VERY_LOW.
     */
    InitLevel defaultLevel() default InitLevel.VERY_LOW;
}
