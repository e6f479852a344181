package com.teldafen.mobile.spdt.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * One name per class, given as clsName or, in some factories, as name; binary retention, so
 * reflection cannot read it.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class SpdtIndex(
    val clsName: String = "",
    val name: String = ""
)
