package com.teldafen.mobile.spdt.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

/**
 * Names the flavors a class implements, given positionally, as values, as flavors or as one
 * flavor; none means DefaultFlavor. Invisible to runtime reflection.
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class SpdtActual(
    vararg val value: KClass<out SpdtFlavor>,
    val values: Array<KClass<out SpdtFlavor>> = [],
    val flavors: Array<KClass<out SpdtFlavor>> = [],
    val flavor: KClass<out SpdtFlavor> = SpdtFlavor::class
)
