package com.yy.mobile.util

/**
 * Marks a Kotlin extension that adds syntax sugar (so, Try, isVisible, ...); it changes nothing
 * at run time.
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_GETTER
)
annotation class SyntaxExtend
