/*
 * Marks a class; it is kept in class files but invisible to runtime reflection.
 */
package com.teldafen.mobile.spdt.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class SpdtApp
