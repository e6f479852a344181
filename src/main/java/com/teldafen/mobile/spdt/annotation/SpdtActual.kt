package com.teldafen.mobile.spdt.annotation

import com.teldafen.mobile.spdt.api.DefaultFlavor
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

/**
 * Names the flavors a class implements, falling back to DefaultFlavor; invisible to runtime
 * reflection.
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class SpdtActual(
    val flavors: Array<KClass<out SpdtFlavor>> = [],
    val value: KClass<out SpdtFlavor> = DefaultFlavor::class
)
