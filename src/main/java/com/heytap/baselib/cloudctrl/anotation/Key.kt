/*
 * Marks a function or property accessor with a module id and a sticky flag.
 */
package com.heytap.baselib.cloudctrl.anotation

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Target

/**
 * With no explicit retention, Kotlin's default runtime retention applies.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class Key(
    val moduleId: Long = 0,
    val isSticky: Boolean = false
)
